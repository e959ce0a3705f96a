/*
 * Handles a tap on the web map's refresh button by calling refresh on the map view, unless
 * WeatherUiApi.isThrottled() reports true.
 */
package app.radar.card;

import android.view.View;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public  class MsnRefreshClick implements View.OnClickListener {
    public final _MsnRadarMapWebView msnMapView;

    public MsnRefreshClick(_MsnRadarMapWebView msnMapView) {
        this.msnMapView = msnMapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        msnMapView.refresh();
    }
}
