package listeners;

import android.view.View;

import app.weatherui.WeatherUiApi;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * The fullscreen button of the JMA map shows it in a dialog.
 */
public class FullscreenClickListener implements View.OnClickListener {
    public final _JmaMapWebView view;

    public FullscreenClickListener(_JmaMapWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!WeatherUiApi.isThrottled()) {
            view.showDialog();
        }
    }
}
