/*
 * Fades the rows of the card's daily list in one after another, reading the card's adapter and
 * list binding on every animation frame.
 */
package app.forecast.cards;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DailyHolderBinding;

public class DailyAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DailyForecastCard dailyCard;

    public DailyAlphaUpdateListener(DailyForecastCard dailyCard) {
        this.dailyCard = dailyCard;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DailyForecastCard dailyVH = dailyCard;
        float alpha = (Float) animation.getAnimatedValue();
        for (int i = 0; i < dailyVH.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = ((DailyHolderBinding) dailyVH.binding).dailyList.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                // Row i becomes visible as the value passes i. At 2.5, rows 0 and 1 are at 1, row
                // 2 at 0.5 and row 3 at 0.
                float v = alpha - i;
                if (v < 0f) v = 0f;
                if (v > 1f) v = 1f;
                holder.itemView.setAlpha(v);
            }
        }
    }
}
