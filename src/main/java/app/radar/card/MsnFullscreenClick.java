/*
 * Handles a tap on the web map's fullscreen button. Unless WeatherUiApi.isThrottled() reports
 * true, it asks the map view to open its dialog through showDialog.
 */
package app.radar.card;

import android.view.View;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public class MsnFullscreenClick implements View.OnClickListener {
    public final _MsnRadarMapWebView msnMapView;

    public MsnFullscreenClick(_MsnRadarMapWebView msnMapView) {
        this.msnMapView = msnMapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        msnMapView.showDialog();
    }
}
