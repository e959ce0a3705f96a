/*
 * Binds a forecast card that shows the same daily list in one of two ways: a row of ten fixed day
 * views for tab 0, or a horizontal RecyclerView fed by DailyChartAdapter for any other tab.
 * initViews must run before bindData, because bindData drives the tab TransitionDrawables that
 * initViews creates. Each bindData call rebuilds the date formats, day views, adapter and both
 * animators, reads the saved tab and shows the matching view. The listener classes that are given
 * this card read its adapter, binding and dayViews directly.
 */
package app.forecast.cards;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.Weather16Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.WeatherData;
import app.ui.adapter.DailyChartAdapter;
import app.ui.binding.DailyHolderBinding;
import app.weather.ui.WeatherSettings;
import model.DailyForecast;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

public class DailyForecastCard extends BaseCardViewHolder<DailyHolderBinding> {
    public DailyChartAdapter adapter;
    /**
     * Background of the second tab (titleBar.container), built in initViews. Layer 0 is the off
     * image and layer 1 the on image.
     */
    public TransitionDrawable dateFormatDay;
    /**
     * Background of the first tab (titleBar.detail), with the same layer order as dateFormatDay.
     */
    public TransitionDrawable dateFormatHour;
    public SimpleDateFormat dayFormat;
    /**
     * Stays -1 until the first bind finishes, then holds the saved tab. Only the -1 case sets the
     * tab backgrounds.
     */
    public int selectedTab = -1;
    /**
     * Goes from float 0 to 10 over 500 ms. DailyAlphaUpdateListener fades list row i as the value
     * moves from i to i+1, so each row takes about 50 ms.
     */
    public ValueAnimator slideAnimator;
    /**
     * Goes from int 0 to 9 over 250 ms. DailyTabAnimListener starts the animator of day view i
     * when the value reaches i.
     */
    public ValueAnimator tabAnimator;
    public final ArrayList<DailyListItemHolder> dayViews;
    public SimpleDateFormat weekdayFormat;

    public DailyForecastCard(DailyHolderBinding binding) {
        super(binding);
        dayViews = new ArrayList<>(10);
        weekdayFormat = null;
        dayFormat = null;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int itemPos, WeatherData item) {
        weekdayFormat = WeatherUtils.createDateFormat();
        dayFormat = new SimpleDateFormat("EE", Locale.getDefault());
        // The time zone comes from the inherited item field, not the parameter, so that field must
        // already hold the city.
        weekdayFormat.setTimeZone(this.item.cityInfo.timeZone);
        dayFormat.setTimeZone(this.item.cityInfo.timeZone);
        // Cleared first so that a rebind replaces the ten day views instead of appending ten more.
        dayViews.clear();
        LinearLayout dayBox = ((DailyHolderBinding) binding).weekRow;
        for (int i = 0; i < 10; i++) {
            // Wraps child i of weekRow in its own holder, together with both formats and index i.
            EveryDayViewHolder EveryDayViewHolder = new EveryDayViewHolder(this, dayBox.getChildAt(i), weekdayFormat, dayFormat, i);
            dayViews.add(EveryDayViewHolder);
        }
        RecyclerView lineRv = ((DailyHolderBinding) binding).dailyList;
        lineRv.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new DailyChartAdapter(weekdayFormat, dayFormat);
        adapter.itemClickListener = new DailyItemClickListener(this);
        ((DailyHolderBinding) binding).dailyList.setAdapter(adapter);
        slideAnimator = ValueAnimator.ofFloat(0f, 10f).setDuration(500);
        slideAnimator.addUpdateListener(new DailyAlphaUpdateListener(this));
        tabAnimator = ValueAnimator.ofInt(0, 9).setDuration(250);
        tabAnimator.addUpdateListener(new DailyTabAnimListener(this));
        Boolean cel = WeatherSettings.celsius;
        int tab = WeatherUtils.getIntSetting(Weather16Application.instance2, "mFragment.dailyTabPosition", 0);
        // On the first bind the tab backgrounds follow the saved tab.
        if (selectedTab == -1) {
            // The layers are ordered {off, on}. startTransition(0) shows the on layer at once and
            // resetTransition shows the off layer, so tab 0 lights the first tab and any other tab
            // lights the second. Later binds leave the backgrounds as they are.
            if (tab == 0) {
                dateFormatHour.startTransition(0);
                dateFormatDay.resetTransition();
            } else {
                dateFormatHour.resetTransition();
                dateFormatDay.startTransition(1);
            }
        }
        if (tab == 0) {
            showDaily();
        } else {
            showHourly();
        }
        selectedTab = tab;
    }

    @Override
    public void initViews(DailyHolderBinding binding) {
        ((ConstraintLayout) ((DailyHolderBinding) binding).titleBar.secondary).setVisibility(View.GONE);
        ((LinearLayout) ((DailyHolderBinding) binding).titleBar.valueOne).setVisibility(View.VISIBLE);
        ((MyMarqueeText) ((DailyHolderBinding) binding).titleBar.marquee).setText(R.string.w10_Daily_DailyForecast);
        ((DailyHolderBinding) binding).titleBar.getRoot().setBackgroundColor(Weather16Application.instance2.getResources().getColor(R.color.bg_color_ac_main_item));
        Drawable dr1 = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_settings_radio_start_on);
        Drawable dr2 = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_settings_radio_start_off);
        dateFormatHour = new TransitionDrawable(new Drawable[]{dr2, dr1});
        ((LinearLayout) ((DailyHolderBinding) binding).titleBar.detail).setBackground(dateFormatHour);
        dateFormatHour.startTransition(0);
        Drawable dr3 = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_settings_radio_end_on);
        Drawable dr4 = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_settings_radio_end_off);
        dateFormatDay = new TransitionDrawable(new Drawable[]{dr4, dr3});
        ((LinearLayout) ((DailyHolderBinding) binding).titleBar.container).setBackground(dateFormatDay);
        ((LinearLayout) ((DailyHolderBinding) binding).titleBar.detail).setOnClickListener(new DailyFirstTabClickListener(this));
        ((LinearLayout) ((DailyHolderBinding) binding).titleBar.container).setOnClickListener(new DailySecondTabClickListener(this));
    }

    /**
     * Swaps the visible view to the RecyclerView. The adapter receives a subList, which is a view
     * backed by the list that getDailyList returned.
     */
    public final void showHourly() {
        ((DailyHolderBinding) binding).dailyList.setVisibility(View.VISIBLE);
        ((DailyHolderBinding) binding).weekRow.setVisibility(View.GONE);
        List<DailyForecast> forecastList = WeatherUtils.getDailyList(item);
        // Caps the list at seven entries: a 10-day list passes days 0 to 6, and a shorter list
        // passes whole.
        if (forecastList.size() > 7) forecastList = forecastList.subList(0, 7);
        adapter.setItems(forecastList);
    }

    public final void showDaily() {
        ((DailyHolderBinding) binding).dailyList.setVisibility(View.GONE);
        ((DailyHolderBinding) binding).weekRow.setVisibility(View.VISIBLE);
        List<DailyForecast> forecastList = WeatherUtils.getDailyList(item);
        if (forecastList.size() > 7) forecastList = forecastList.subList(0, 7);
        boolean empty = forecastList.isEmpty();
        // After a bind there are ten day views and at most seven forecasts, so views 7 to 9 are
        // always bound with null. With 3 forecasts, views 3 to 9 get null.
        for (int i = 0; i < dayViews.size(); i++) {
            if (i < forecastList.size()) {
                dayViews.get(i).bind(forecastList.get(i));
            } else {
                dayViews.get(i).bind(null);
            }
        }
    }
}
