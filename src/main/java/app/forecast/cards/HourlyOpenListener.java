/*
 * Debounced click handler for the hourly card's header button. It opens the hourly forecast list
 * screen through IntentGate.startIntentGated, passing the position from holder.findPosition and an
 * empty hourlyId extra.
 */
package app.forecast.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.launch.IntentGate;
import app.ui.click.DebouncedClickListener;

import com.fenvaro.weather16_new.ui.activity.EveryHourWeatherListActivity;

public class HourlyOpenListener extends DebouncedClickListener {
    public final HourlyListHolder holder;

    public HourlyOpenListener(HourlyListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The context comes from the card's own item view, so no separate context is stored.
        Context context = holder.itemView.getContext();
        int position = holder.findPosition();
        Intent intent = new Intent(context, EveryHourWeatherListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("hourlyId", "");
        IntentGate.startIntentGated(context, intent);
    }
}
