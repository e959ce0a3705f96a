/*
 * Handles a tap on the pressure button. Unless WeatherUiApi.isThrottled() reports true, it passes
 * the map view and the layer key "pressure-layout" to the static setLayerAndRefresh.
 */
package app.radar.card;

import android.view.View;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class PressureLayerClick implements View.OnClickListener {
    public final _GoWeatherMapView mapView;

    public PressureLayerClick(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        _GoWeatherMapView.setLayerAndRefresh(mapView, "pressure-layout");
    }
}
