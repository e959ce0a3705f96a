/*
 * Opens EarthQuakeDetailActivity from the earthquake card with a shared-element transition on the
 * card layout. The click builds an intent that carries the holder's list position under "position"
 * and passes it, together with the transition options, to IntentGate.runStarter.
 */
package app.forecast.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.launch.ActivityStarter;
import app.launch.IntentGate;
import app.ui.binding.EarthQuakeCardBinding;
import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.EarthQuakeDetailActivity;

import weather.forecast.radar.channel.R;

public class EarthquakeClickListener extends DebouncedClickListener {
    public final EarthquakeViewHolder holder;
    public final EarthQuakeCardBinding binding;

    public EarthquakeClickListener(EarthquakeViewHolder holder, EarthQuakeCardBinding binding) {
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public void onDebouncedClick(View target) {
        // Pairs the card layout with the transition name string, so the detail screen can match
        // its shared element by that name.
        Pair<View, String> childPair = new Pair<>(binding.cardLayout, this.holder.getString2(R.string.setting_transition_name_item));
        Context context = holder.itemView.getContext();
        int position = holder.findPosition();
        Intent intent = new Intent(context, EarthQuakeDetailActivity.class);
        intent.putExtra("position", position);
        // The cast needs the item view's context to be an Activity; any other context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, childPair);
        IntentGate.runStarter(activity, new ActivityStarter(activity, intent, options));
    }
}
