/*
 * Debounced click handler for the today cell on the current-weather card. It opens the every-day
 * weather page at the card's current position, passing the id of the day the listener was built
 * with.
 */
package app.forecast.cards;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.EveryDayWeatherActivity;

import app.ui.click.DebouncedClickListener;
import model.DailyForecast;

public class EveryDayForecastClickListener extends DebouncedClickListener {

    public final CurrentWeatherCard card;
    /**
     * The forecast is captured at bind time, so its id stays fixed until the next bind replaces
     * the listener.
     */
    public final DailyForecast forecast;

    public EveryDayForecastClickListener(CurrentWeatherCard card, DailyForecast forecast) {
        this.card = card;
        this.forecast = forecast;
    }

    @Override
    public void onDebouncedClick(View view) {
        EveryDayWeatherActivity.startWithDailyId(card.itemView.getContext(),
                card.findPosition(), forecast.id);
    }
}
