/*
 * Wraps the earthquake scene. bind finds the map view and the quake list under a given root and
 * builds the binding, or throws naming the first one not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import weather.forecast.radar.channel.R;

/**
 * Binding of _base_view_earthquake_scene: the map of the quakes and their list under a
 * _HelperRootView.
 */
public final class EarthquakeSceneBinding implements ViewBinding {
    public final _HelperRootView root;
    public final _GmsMapView gmsMapView;
    public final RecyclerView recyclerView;

    public EarthquakeSceneBinding(_HelperRootView root, _GmsMapView gmsMapView, RecyclerView recyclerView) {
        this.root = root;
        this.gmsMapView = gmsMapView;
        this.recyclerView = recyclerView;
    }

    public static EarthquakeSceneBinding bind(View root) {
        // id always holds the id being looked up, so after a failure it names the missing view:
        // the map when the first lookup fails, the list otherwise.
        int id = R.id.base_google_map_GmsMapView;
        _GmsMapView gmsMapView = root.findViewById(id);
        if (gmsMapView != null) {
            id = R.id.base_earthquake_scene_rv;
            RecyclerView recyclerView = root.findViewById(id);
            if (recyclerView != null) {
                // root must be a _HelperRootView for this cast to succeed.
                return new EarthquakeSceneBinding((_HelperRootView) root, gmsMapView, recyclerView);
            }
        }
        // Reached only when one of the two lookups returned null; the message carries that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
