/*
 * On each animator frame, copies the animated fraction into the view and requests a redraw, so
 * drawing reads the latest progress.
 */
package ui.pathprogress;

import android.animation.ValueAnimator;

public class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PathProgressView view;

    public FractionUpdateListener(PathProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.fraction = animation.getAnimatedFraction();
        // Without this the view would keep showing the previous frame until something else
        // invalidated it.
        view.invalidate();
    }
}
