/*
 * Turns a tap on one of the layer rows into the name of that layer's loading call. The name is
 * passed to setType, and the view's isReady is called after it.
 */
package listeners;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * A layer row of the JMA map's panel shows that layer and closes the panel.
 */
public class LayerClickListener implements View.OnClickListener {
    public final _JmaMapWebView view;

    public LayerClickListener(_JmaMapWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String layer;
        // Matches by identity against each row binding's root, so this listener must be set on
        // those root views and not on their children.
        if (v == view.binding.btnTypeWarning.getRoot()) {
            layer = "loadWarningData";
        } else if (v == view.binding.btnTypeHimawari.getRoot()) {
            layer = "loadHimawariData";
        } else if (v == view.binding.btnTypeTide.getRoot()) {
            layer = "loadTideLevelData";
        } else if (v == view.binding.btnTypeVolcano.getRoot()) {
            layer = "loadVolcanoData";
        } else if (v == view.binding.btnTypeEarthquake.getRoot()) {
            layer = "loadEarthquakeData";
        } else {
            // Any view that matches none of the five roots, the typhoon row among them, falls to
            // the typhoon layer.
            layer = "loadTyphoonData";
        }
        // The type is set before isReady, so isReady already sees the new layer.
        view.setType(layer);
        view.isReady();
    }
}
