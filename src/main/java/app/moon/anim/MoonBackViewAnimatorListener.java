/*
 * Drives MoonBlackBackView's animation by copying the animator's fraction into the view's
 * animProgress on every frame and redrawing it.
 */
package app.moon.anim;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonBlackBackView;

public class MoonBackViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    @NonNull
    public final MoonBlackBackView view;

    public MoonBackViewAnimatorListener(@NonNull MoonBlackBackView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        view.animProgress = animation.getAnimatedFraction();
        // invalidate asks for a redraw after the new progress is stored.
        view.invalidate();
    }
}
