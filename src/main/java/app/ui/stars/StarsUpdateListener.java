package app.ui.stars;

import android.animation.ValueAnimator;

import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

/**
 * handle stars twinkled view
 */
public class StarsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StarsTwinkledView view;

    public StarsUpdateListener(StarsTwinkledView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The phase is stored on every update, even when no redraw follows, so the next draw uses
        // the latest value.
        this.view.alpha = animation.getAnimatedFraction();

        long now = System.currentTimeMillis();
        // Redraws at most once per 16 ms. time is reset only after a redraw.
        if (now - view.time > 16) {
            this.view.invalidate();
            view.time = System.currentTimeMillis();
        }
    }
}
