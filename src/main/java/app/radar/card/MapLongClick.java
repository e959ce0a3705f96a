/*
 * Reloads the map through loadMap on a long press, with no throttle check. It returns true so
 * Android treats the long press as consumed.
 */
package app.radar.card;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public class MapLongClick implements View.OnLongClickListener {
    public final _GoWeatherMapView mapView;

    public MapLongClick(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onLongClick(View view) {
        mapView.loadMap();
        return true;
    }
}
