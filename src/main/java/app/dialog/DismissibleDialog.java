package app.dialog;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

/**
 * Map event listener of the full-screen radar dialog; DismissClickListener closes outer with it.
 */
public class DismissibleDialog implements _GoWeatherMapView.MapEventListener {

    public final RadarMapDialog outer;

    public DismissibleDialog(RadarMapDialog outer) {
        this.outer = outer;
    }
}
