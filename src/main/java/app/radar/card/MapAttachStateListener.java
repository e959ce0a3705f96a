/*
 * Ties the map view's spinner animator to window attachment. The animator starts when the view is
 * attached and is cancelled when it is detached, so it does not keep animating a view that is off
 * the window.
 */
package app.radar.card;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class MapAttachStateListener implements View.OnAttachStateChangeListener {
    public final _GoWeatherMapView mapView;

    public MapAttachStateListener(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        mapView.spinnerAnimator.start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        mapView.spinnerAnimator.cancel();
    }
}
