/*
 * Debounced click handler that forwards a tap to the CityListManagerActivity's onBackPressed, so
 * the on-screen button takes the same path as the system back action.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;

public class CityListBackListener extends DebouncedClickListener {

    public final CityListManagerActivity activity;

    public CityListBackListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
