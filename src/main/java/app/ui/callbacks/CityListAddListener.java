/*
 * Debounced click handler that holds its CityListManagerActivity. Each accepted tap builds an
 * explicit intent for SearchCityActivity, so any result returns to the callback registered for the
 * activity's launcher.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;
import com.fenvaro.weather16_new.ui.activity.SearchCityActivity;

/**
 * Starts SearchCityActivity through the activity's activityResultLauncher.
 */
public class CityListAddListener extends DebouncedClickListener {

    public final CityListManagerActivity activity;

    public CityListAddListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent searchActivity = new Intent(activity, SearchCityActivity.class);
        // Null options means no ActivityOptionsCompat is passed, so the launch uses default
        // options.
        activity.activityResultLauncher.launch(searchActivity, null);
    }
}
