/*
 * Copies the animator's current fraction, from 0 to 1, into the view on each frame and invalidates
 * the view so it redraws with the new value.
 */
package widget;

import android.animation.ValueAnimator;

public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedFractionView view;

    public AnimationUpdateListener(AnimatedFractionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.fraction = animation.getAnimatedFraction();
        view.invalidate();
    }
}
