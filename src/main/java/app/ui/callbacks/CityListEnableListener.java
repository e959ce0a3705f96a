/*
 * Debounced click handler that enters edit mode by calling setEditMode(true) on the
 * CityListManagerActivity it was built with; CityListDisableListener does the opposite.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;

public class CityListEnableListener extends DebouncedClickListener {

    public final CityListManagerActivity activity;

    public CityListEnableListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.setEditMode(true);
    }
}
