/*
 * Moves the web map to the view's stored coordinates. Unless the tap is throttled, and only when
 * locationName is set, it builds a script that calls this.map.weatherMap.flyToLocation. It passes
 * a two-element array of yCoordinate then xCoordinate, plus the arguments false, true and null.
 * The script then calls retrieveCurTime through the map's handlers.
 */
package app.radar.card;

import android.view.View;

import text.StringUtils;
import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public  class MsnFlyToLocationClick implements View.OnClickListener {
    public final _MsnRadarMapWebView msnMapView;

    public MsnFlyToLocationClick(_MsnRadarMapWebView msnMapView) {
        this.msnMapView = msnMapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        if (msnMapView.locationName != null) {
            // For example, yCoordinate 10 and xCoordinate 20 make the array part read [10,20]; y
            // comes first.
            String script = StringUtils.newBuilder("javascript:(function(){ this.map.weatherMap.flyToLocation([")
                            .append(msnMapView.yCoordinate)
                            .append(",")
                            .append(msnMapView.xCoordinate)
                            .append("],false,true,null);")
                            .append("this.map.weatherMap.props.handlers.retrieveCurTime();")
                            .append("})();")
                            .toString();
            msnMapView.loadJavaScript(script);
        }
    }
}
