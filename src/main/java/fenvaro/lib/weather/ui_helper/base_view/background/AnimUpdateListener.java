/*
 * Drives a target's fade: each animation frame copies the 0-to-1 progress into the target's alpha
 * and asks for a repaint on the main thread.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.animation.ValueAnimator;

public class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PicGlideHelper.LocalGlideTarget target;

    public AnimUpdateListener(PicGlideHelper.LocalGlideTarget target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.alpha = animation.getAnimatedFraction();
        // Removing before posting keeps at most one refresh queued, however many frames arrive
        // before it runs.
        target.owner.handler2.removeCallbacks(target.owner.refreshTask);
        target.owner.handler2.post(target.owner.refreshTask);
    }
}
