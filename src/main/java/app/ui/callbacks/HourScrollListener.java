/*
 * Keeps the hourly screen's day header in step with a horizontally scrolling list. Each scroll
 * maps the first two visible positions to day indexes through dayIndexMap, then updates the header
 * title and background, toggles the date labels on the items, and slides frameContainer while a
 * day boundary is on screen. previousDayIndex carries the last day seen from one callback to the
 * next, so day-change work runs once per change.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.activity.EveryHourWeatherListActivity;

import java.util.List;

import app.ui.binding.HomeHeaderBinding;
import app.ui.binding.HourlyItemBinding;
import model.HourlyForecast;
import weather.forecast.radar.channel.R;

public class HourScrollListener extends RecyclerView.OnScrollListener {

    public final EveryHourWeatherListActivity activity;
    public final LinearLayoutManager layoutManager;
    public final List hours;
    /**
     * Starts at -1 so that the first callback always counts as a day change.
     */
    public int previousDayIndex = -1;

    public int firstPosition;

    public HourScrollListener(EveryHourWeatherListActivity activity, LinearLayoutManager layoutManager, List hours) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.hours = hours;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        firstPosition = layoutManager.findFirstVisibleItemPosition();
        int nextPosition = firstPosition + 1;
        // Both positions must be present in the map; otherwise the callback returns before it
        // touches the header or previousDayIndex.
        if (activity.dayIndexMap.get(firstPosition) == null || activity.dayIndexMap.get(nextPosition) == null){
            return;
        }
        int day = activity.dayIndexMap.get(firstPosition);
        int day2 = activity.dayIndexMap.get(nextPosition);

        activity.adapter.nowPosition = firstPosition;

        // Day 0 always shows the today string. Later days reformat the title only when the day
        // differs from the last callback, using the time of the first visible hour.
        if (day == 0) {
            ((HomeHeaderBinding) activity.binding).titleMarquee.setText(R.string.co_today);
        } else if (day != previousDayIndex) {
            ((HomeHeaderBinding) activity.binding).titleMarquee.setText(activity.dateFormat.format(((HourlyForecast) hours.get(activity.adapter.nowPosition)).time));
        }

        if (day == day2) {
            //正在滚动
            if (previousDayIndex == day) {
                ((HomeHeaderBinding) activity.binding).frameContainer.setTranslationX(0);
            } else {
                ((HomeHeaderBinding) activity.binding).frameContainer.setTranslationX(0);

                Log.d("HourWeatherListAc","data = 0");
                ((HomeHeaderBinding) activity.binding).titleMarquee.setBackground(activity.adapter.dayBackground(day));
                // On entering a new day, the date label of the first visible item is made
                // invisible while keeping its space, because the header now carries that day.
                HourlyItemBinding bindingLast = HourlyItemBinding.bind(recyclerView.getLayoutManager()
                        .findViewByPosition(firstPosition));
                bindingLast.dateMarquee.setVisibility(View.INVISIBLE);
            }
        } else {
            //滚到下一天
            HourlyItemBinding binding = HourlyItemBinding.bind(recyclerView.getLayoutManager()
                    .findViewByPosition(firstPosition + 1));
            if (binding.dateMarquee.getVisibility() != View.VISIBLE) {
                ((HomeHeaderBinding) activity.binding).titleMarquee.setBackground(activity.adapter.dayBackground(day));
                binding.dateMarquee.setVisibility(View.VISIBLE);
            }
            int scroll = ((HomeHeaderBinding) activity.binding).recycler.computeHorizontalScrollOffset();
            // Gives the left edge of the first visible item relative to the list, provided every
            // item is itemWidth wide. For example, position 5, itemWidth 120 and offset 650 give
            // 600 - 650 = -50, which shifts the header 50 px left.
            int data = (int) (firstPosition * activity.scrollHelper.itemWidth - scroll);
            Log.d("HourWeatherListAc","data = " + data);
            ((HomeHeaderBinding) activity.binding).frameContainer.setTranslationX(data);
        }

        previousDayIndex = day;
    }
}
