/*
 * Mirrors the first-tab listener for the second tab. When the shared preference
 * "mFragment.dailyTabPosition" already holds 1 the tap is ignored. Otherwise the two date-format
 * transitions run in the opposite direction over 150 ms, the slide animator restarts, the hourly
 * list is shown and 1 is stored.
 */
package app.forecast.cards;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import app.weather.ui.WeatherSettings;
import utils.WeatherUtils;

import com.fenvaro.weather16_new.Weather16Application;

public class DailySecondTabClickListener extends DebouncedClickListener {
    public final DailyForecastCard holder;

    public DailySecondTabClickListener(DailyForecastCard holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        Boolean isC = WeatherSettings.celsius;
        int tabPosition = WeatherUtils.getIntPref(Weather16Application.instance2, "mFragment.dailyTabPosition", 0);
        if (tabPosition == 1) {
            return;
        }
        holder.dateFormatDay.startTransition(150);
        holder.dateFormatHour.reverseTransition(150);
        holder.slideAnimator.cancel();
        holder.slideAnimator.start();
        holder.showHourly();
        WeatherUtils.putIntPref(Weather16Application.instance2, "mFragment.dailyTabPosition", 1);
    }
}
