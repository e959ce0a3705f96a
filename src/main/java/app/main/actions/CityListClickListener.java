/*
 * Opens the city list manager screen from the main activity when a click passes the debounce in
 * DebouncedClickListener. The launch goes through IntentGate.startClassGated, with the held
 * activity as context.
 */
package app.main.actions;

import android.view.View;

import app.launch.IntentGate;
import app.ui.click.DebouncedClickListener;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;

public class CityListClickListener extends DebouncedClickListener {
    public final MainActivity activity;

    public CityListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        IntentGate.startClassGated(this.activity, CityListManagerActivity.class);
    }


}
