/*
 * Handles a tap on the daily card's first tab. The selected tab lives in the int preference
 * "mFragment.dailyTabPosition", which the second-tab listener shares. When the preference is
 * already 0 the tap does nothing; otherwise the two date-format transitions run over 150 ms, the
 * tab animator restarts, the daily list is shown and 0 is stored.
 */
package app.forecast.cards;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import app.weather.ui.WeatherSettings;
import utils.WeatherUtils;

import com.fenvaro.weather16_new.Weather16Application;

public class DailyFirstTabClickListener extends DebouncedClickListener {
    public final DailyForecastCard holder;

    public DailyFirstTabClickListener(DailyForecastCard holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        Boolean isC = WeatherSettings.celsius;
        int tabPosition = WeatherUtils.getIntPref(Weather16Application.instance2, "mFragment.dailyTabPosition", 0);
        if (tabPosition == 0) {
            return;
        }
        holder.dateFormatHour.startTransition(150);
        holder.dateFormatDay.reverseTransition(150);
        holder.tabAnimator.cancel();
        holder.tabAnimator.start();
        holder.showDaily();
        WeatherUtils.putIntPref(Weather16Application.instance2, "mFragment.dailyTabPosition", 0);
    }
}
