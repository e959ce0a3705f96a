/*
 * Turns on the map view's showSettings flag when the button is tapped. A throttled tap, or a flag
 * that is already true, changes nothing.
 */
package app.radar.card;

import android.view.View;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class FullscreenEnableClick implements View.OnClickListener {
    public final _GoWeatherMapView mapView;

    public FullscreenEnableClick(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        // Testing the flag first means updateLoadingViews runs only when the flag actually flips.
        if (!mapView.showSettings) {
            mapView.showSettings = true;
            mapView.updateLoadingViews();
        }
    }
}
