/*
 * Runs a script in the web map view when tapped, unless the tap is throttled. The script clicks
 * the first button in the first list item of the first element with class
 * buttonsContainer-DS-EntryPoint1-1, then calls window.android._hideBtn.
 */
package app.radar.card;

import android.view.View;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public  class MsnEntryPointClick implements View.OnClickListener {
    public final _MsnRadarMapWebView msnMapView;

    public MsnEntryPointClick(_MsnRadarMapWebView msnMapView) {
        this.msnMapView = msnMapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        msnMapView.loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].getElementsByTagName('li')[0].getElementsByTagName('button')[0].click();window.android._hideBtn();})();");
    }
}
