/*
 * Debounced click handler for the current-weather card's video icon. It opens the country weather
 * video page for the card's city, passing the country id as an intent extra and starting it
 * through IntentGate.
 */
package app.forecast.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather16_new.ui.activity.CountryWeatherVideoActivity;

import app.launch.IntentGate;
import app.ui.click.DebouncedClickListener;

public class CountryVideoClickListener extends DebouncedClickListener {
    public final CurrentWeatherCard card;

    public CountryVideoClickListener(CurrentWeatherCard card) {
        this.card = card;
    }

    @Override
    public void onDebouncedClick(View view) {
        Context context = card.itemView.getContext();
        // The country id is read from the card's item at click time, so it follows whatever item
        // the card holds when tapped, not when the listener was made.
        String countryId = card.item.cityInfo.countryId;
        Intent intent = new Intent(context, CountryWeatherVideoActivity.class);
        intent.putExtra("key_country_id", countryId);
        IntentGate.startIntentGated(context, intent);
    }
}
