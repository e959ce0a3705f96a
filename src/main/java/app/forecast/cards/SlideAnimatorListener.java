/*
 * Per-frame update for DailyListItemHolder's animator that slides six of the row's views together
 * from off-screen to their laid-out place.
 */
package app.forecast.cards;

import android.animation.ValueAnimator;
import android.view.View;

public class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DailyListItemHolder holder;

    public SlideAnimatorListener(DailyListItemHolder holder) {
        this.holder = holder;
    }

    /**
     * At value 0 the view is pushed past the leading edge by its own edge offset plus tx, and at 1
     * it rests at translation 0. E.g. left 16, tx 300 and value 0.5 in left-to-right give -158.
     */
    public final void slideView(View view, int tx, float value, boolean isRtl) {
        if (isRtl) {
            view.setTranslationX((1 - value) * (view.getRight() + tx));
        } else {
            view.setTranslationX((1 - value) * -(view.getLeft() + tx));
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = animation.getAnimatedFraction();
        // Every view uses the container's width as its extra distance, and the direction follows
        // the root's layout direction.
        int tx = ((View) holder.binding.container).getWidth();
        boolean isRtl = holder.binding.getRoot().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        slideView((View) holder.binding.container, tx, value, isRtl);
        slideView((View) holder.binding.valueOne, tx, value, isRtl);
        slideView((View) holder.binding.valueTwo, tx, value, isRtl);
        slideView((View) holder.binding.marquee, tx, value, isRtl);
        slideView((View) holder.binding.secondary, tx, value, isRtl);
        slideView((View) holder.binding.icon, tx, value, isRtl);
    }
}
