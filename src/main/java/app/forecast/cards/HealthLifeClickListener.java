/*
 * Opens HealthLifeActivity from the title area of the life-index card, passing the card's list
 * position as the "position" extra.
 */
package app.forecast.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.HealthLifeActivity;

public class HealthLifeClickListener extends DebouncedClickListener {
    public final LifeIndexViewHolder holder;

    public HealthLifeClickListener(LifeIndexViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View target) {
        Context context = holder.itemView.getContext();
        int position = holder.findPosition();
        Intent intent = new Intent(context, HealthLifeActivity.class);
        intent.putExtra("position", position);
        // Starts straight from the item view's context instead of going through IntentGate.
        context.startActivity(intent);
    }
}
