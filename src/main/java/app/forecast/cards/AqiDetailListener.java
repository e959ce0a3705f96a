/*
 * On a debounced tap, opens AqiDetailActivity for the holder's card. The adapter position is read
 * at click time, not when the listener is made, so it follows moves in the list.
 */
package app.forecast.cards;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.AqiDetailActivity;

import app.ui.click.DebouncedClickListener;

/**
 * Reads nothing but holder, so one instance per AqiViewHolder is enough.
 */
public class AqiDetailListener extends DebouncedClickListener {

    public final AqiViewHolder holder;

    public AqiDetailListener(AqiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        AqiDetailActivity.startWithPosition(holder.itemView.getContext(),
                holder.findPosition());
    }
}
