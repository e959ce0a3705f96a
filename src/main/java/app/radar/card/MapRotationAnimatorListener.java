/*
 * Spins the map view's progress bar. On each animator frame, the animated fraction (0 to 1) is
 * multiplied by 360 and set as the bar's rotation in degrees. For example, a fraction of 0.25
 * turns it 90 degrees.
 */
package app.radar.card;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatImageView;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class MapRotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final _GoWeatherMapView mapView;

    public MapRotationAnimatorListener(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((AppCompatImageView) mapView.views.progressBar).setRotation(animation.getAnimatedFraction() * 360);
    }
}
