/*
 * Handles a tap on the refresh button by calling the map view's loadMap, unless
 * WeatherUiApi.isThrottled() reports true. MapLongClick reloads the same way but does not check
 * the throttle.
 */
package app.radar.card;

import android.view.View;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class MapRefreshClick implements View.OnClickListener {
    public final _GoWeatherMapView mapView;

    public MapRefreshClick(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        mapView.loadMap();
    }
}
