/*
 * On a debounced tap, opens EveryDayWeatherActivity with the card's current adapter position and
 * the id of the DailyForecast given at construction. The position is looked up at click time,
 * while the forecast stays the one the listener was built with.
 */
package app.forecast.cards;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.EveryDayWeatherActivity;

import app.ui.click.DebouncedClickListener;
import model.DailyForecast;

public class DayWeatherDetailListener extends DebouncedClickListener {

    public final CurrentWeatherCard holder;
    /**
     * Fixed for this listener's lifetime, so a rebound card needs a new listener to send a
     * different day's id.
     */
    public final DailyForecast item;

    public DayWeatherDetailListener(CurrentWeatherCard holder, DailyForecast item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        EveryDayWeatherActivity.startWithDailyId(holder.itemView.getContext(),
                holder.findPosition(),
                item.id);
    }
}
