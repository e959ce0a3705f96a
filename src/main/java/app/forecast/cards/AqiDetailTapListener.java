/*
 * Opens AqiDetailActivity on a debounced tap, passing the holder's context and the adapter
 * position it has at that moment. The code is the same as AqiDetailListener.
 */
package app.forecast.cards;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.AqiDetailActivity;

import app.ui.click.DebouncedClickListener;

public class AqiDetailTapListener extends DebouncedClickListener {

    public final AqiViewHolder holder;

    public AqiDetailTapListener(AqiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        AqiDetailActivity.startWithPosition(holder.itemView.getContext(),
                holder.findPosition());
    }
}
