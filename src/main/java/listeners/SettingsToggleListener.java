package listeners;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * A tap on the layer panel's background closes the panel.
 */
public class SettingsToggleListener implements View.OnClickListener {
    public final _JmaMapWebView view;

    public SettingsToggleListener(_JmaMapWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.isReady();
    }
}
