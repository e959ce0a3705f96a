/*
 * Redraws a WeatherEffectView on every ValueAnimator update by calling invalidate, so each
 * animation tick schedules a new draw of that view.
 */
package ui.weather.effect;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.fenvaro.weather16_new.ui.weather_bg.WeatherEffectView;

/** Listener animator effect: vẽ lại view mỗi lần cập nhật. */
public class EffectAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The view to invalidate. The listener holds it for its whole lifetime, so the view stays
     * reachable while the listener is attached to an animator.
     */
    public final WeatherEffectView view;

    public EffectAnimatorListener(@NonNull WeatherEffectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        view.invalidate();
    }
}
