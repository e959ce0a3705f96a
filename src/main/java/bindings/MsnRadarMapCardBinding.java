package bindings;

import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

/** Views of the MSN radar map card and page layouts. */
public final class MsnRadarMapCardBinding implements ViewBinding {
    public final _HelperRootView rootView;
    public final _MsnRadarMapWebView mapView;
    /** 0 for the card layout, 1 for the page layout. */
    public final int variant;

    public MsnRadarMapCardBinding(_HelperRootView rootView, _MsnRadarMapWebView mapView, int variant) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.variant = variant;
    }

    @Override
    public _HelperRootView getRoot() {
        return rootView;
    }
}
