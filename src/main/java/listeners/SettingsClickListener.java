package listeners;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * The layer button of the JMA map opens the layer panel in place of the button bar.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final _JmaMapWebView view;

    public SettingsClickListener(_JmaMapWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.binding.divBtn.setVisibility(View.GONE);
        view.binding.divSettings.setVisibility(View.VISIBLE);
    }
}
