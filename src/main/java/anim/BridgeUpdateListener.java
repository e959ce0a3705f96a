package anim;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;

/**
 * Moves the flowing segment of a _DashBridgeView along its arc as the animator runs.
 */
public class BridgeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final _DashBridgeView view;

    public BridgeUpdateListener(_DashBridgeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.animationFraction = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
