/*
 * Opens the current-weather screen when the weather details card is tapped, passing the card's
 * list position to CurrentWeatherActivity.start; the debounced base class hands the tap to
 * onDebouncedClick.
 */
package app.forecast.cards;

import android.content.Context;
import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.CurrentWeatherActivity;

public class CurrentWeatherClickListener extends DebouncedClickListener {
    public final WeatherDetailsCard holder;

    public CurrentWeatherClickListener(WeatherDetailsCard holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View target) {
        Context context = holder.itemView.getContext();
        CurrentWeatherActivity.start(context, holder.findPosition());
    }
}
