/*
 * Closes a dialog on click, unless WeatherUiApi.isThrottled() reports true, in which case the
 * click is dropped.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;

import app.dialog.DismissibleDialog;

import app.weatherui.WeatherUiApi;

public class DismissClickListener implements View.OnClickListener{

    /**
     * This must be a DismissibleDialog by the time of a click, or the cast in onClick throws
     * ClassCastException.
     */
    public final _GoWeatherMapView.MapEventListener dialog;

    public DismissClickListener(_GoWeatherMapView goWeatherMapView, _GoWeatherMapView.MapEventListener onDismissLister) {
        dialog = onDismissLister;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled())
            return;
        ((DismissibleDialog) dialog).outer.dismiss();
    }
}
