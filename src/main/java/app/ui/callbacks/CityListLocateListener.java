/*
 * Debounced click handler that hands each accepted tap to checkLocationPermission on the
 * CityListManagerActivity it was built with; it keeps no state of its own.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;

public class CityListLocateListener extends DebouncedClickListener {

    public final CityListManagerActivity activity;

    public CityListLocateListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.checkLocationPermission();
    }

}
