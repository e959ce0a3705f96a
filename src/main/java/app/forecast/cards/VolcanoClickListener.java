/*
 * Plain, non-debounced click handler for the volcano card's header. It opens the Japan weather
 * info page at the card's current position, passing 1 as the last argument.
 */
package app.forecast.cards;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

public class VolcanoClickListener implements View.OnClickListener {

    public final JpVolcanoEarthquakeCard card;

    public VolcanoClickListener(JpVolcanoEarthquakeCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        JpWeatherInfoActivity.startVolcanoOrTyphoon(card.itemView.getContext(), card.findPosition(), 1);
    }
}
