/*
 * Sends the map view's current location to the page in its WebView. It builds a javascript: URL
 * that calls showMarkerAutoSearch with latitude, longitude and the location name, then loads that
 * URL. Nothing is sent when the tap is throttled, the WebView is null or the location is empty.
 */
package app.radar.card;

import android.text.TextUtils;
import android.view.View;

import text.StringUtils;
import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class MarkerAutoSearchClick implements View.OnClickListener {
    public final _GoWeatherMapView mapView;

    public MarkerAutoSearchClick(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        boolean cond1 = mapView.webView != null;
        boolean cond2 = !TextUtils.isEmpty(mapView.location);

        // Both checks are needed because the script is loaded into webView and embeds the location
        // text.
        if (cond1 && cond2) {
            // Escape the name for the single-quoted JS string literal
            String location = mapView.location.replace("\\", "\\\\").replace("'", "\\'");
            // For example, latitude 1.5, longitude 2.5 and the name O'Hare give
            // javascript:showMarkerAutoSearch(1.5,2.5,'O\'Hare');
            String url = StringUtils.newBuilder("javascript:showMarkerAutoSearch(")
                    .append(mapView.latitude)
                    .append(",")
                    .append(mapView.longitude)
                    .append(",'")
                    .append(location)
                    .append("');")
                    .toString();
            mapView.webView.loadUrl(url);
        }
    }
}
