/*
 * Spins the toolbar's refresh icon about its vertical axis, mapping each animation fraction to
 * degrees; for example, 0.25 gives 90. Updates are skipped while the animator is not started or
 * the toolbar binding is unset.
 */
package weather.main;

import android.animation.ValueAnimator;

public class RotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ToolbarUpdater owner;

    public RotationListener(ToolbarUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.isStarted()) {
            float fraction = animation.getAnimatedFraction();
            if (owner.binding != null)
                owner.binding.icon5.setRotationY(fraction * 360);
        }
    }
}
