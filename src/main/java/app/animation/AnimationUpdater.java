/*
 * Listener that copies each animated value into the owning view's fraction and invalidates that
 * view, so its next onDraw uses the new value.
 */
package app.animation;

import android.animation.ValueAnimator;

public class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView owner;

    public AnimationUpdater(AnimatedView view) {
        owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.fraction = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
