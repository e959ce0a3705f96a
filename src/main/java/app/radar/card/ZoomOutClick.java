/*
 * Handles a tap on the zoom-out button. Unless WeatherUiApi.isThrottled() reports true, it loads
 * javascript:zoom_out() into the map view's WebView, which calls that page function.
 */
package app.radar.card;

import android.view.View;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class ZoomOutClick implements View.OnClickListener {
    public final _GoWeatherMapView mapView;

    public ZoomOutClick(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        mapView.webView.loadUrl("javascript:zoom_out()");
    }
}
