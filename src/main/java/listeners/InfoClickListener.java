package listeners;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * The close button of the layer panel closes the panel.
 */
public class InfoClickListener implements View.OnClickListener {
    public final _JmaMapWebView view;

    public InfoClickListener(_JmaMapWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.isReady();
    }
}
