package bindings;

import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

/** Views of the radar map card and page layouts. */
public final class RadarCardBinding implements ViewBinding {
    public final _HelperRootView rootView;
    public final _GoWeatherMapView mapView;
    /** 0 for the card layout, 1 for the page layout. */
    public final int variant;

    public RadarCardBinding(_HelperRootView rootView, _GoWeatherMapView mapView, int variant) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.variant = variant;
    }

    @Override
    public _HelperRootView getRoot() {
        return rootView;
    }
}
