/*
 * Debounced click handler that leaves edit mode by calling setEditMode(false) on the
 * CityListManagerActivity it was built with; CityListEnableListener does the opposite.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;

public class CityListDisableListener extends DebouncedClickListener {

    public final CityListManagerActivity activity;

    public CityListDisableListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.setEditMode(false);
    }
}
