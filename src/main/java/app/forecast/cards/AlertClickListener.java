/*
 * Debounced click handler for the current-weather card's alert panel. It opens the alert list page
 * at the card's adapter position, which is read from the card when the click happens.
 */
package app.forecast.cards;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.AlertListActivity2;

import app.ui.click.DebouncedClickListener;

public class AlertClickListener extends DebouncedClickListener {

    public final CurrentWeatherCard card;

    public AlertClickListener(CurrentWeatherCard card) {
        this.card = card;
    }

    @Override
    public void onDebouncedClick(View view) {
        AlertListActivity2.startWithPosition(card.itemView.getContext(), card.findPosition());
    }
}
