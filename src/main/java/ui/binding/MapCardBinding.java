/*
 * Holds an earthquake map card's root and its map view, both built and handed in by the caller.
 * getRoot narrows its return type to _HelperRootView, so callers get that type without a cast.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * Views of the earthquake map card (_base_view_earthquake_card): the map under a _HelperRootView.
 */
public final class MapCardBinding implements ViewBinding {
    public final _HelperRootView root;
    public final _GmsMapView gmsMapView;

    public MapCardBinding(@NonNull _HelperRootView root, @NonNull _GmsMapView gmsMapView) {
        this.root = root;
        this.gmsMapView = gmsMapView;
    }

    @Override
    @NonNull
    public _HelperRootView getRoot() {
        return root;
    }
}
