/*
 * Implements TabIndicatorController.ScrollTarget for EveryHourWeatherListActivity, keeping only a
 * reference to that activity and declaring no methods of its own.
 */
package app.ui.callbacks;

import app.weather.ui.TabIndicatorController;
import com.fenvaro.weather16_new.ui.activity.EveryHourWeatherListActivity;

public class CityPickerCallback implements TabIndicatorController.ScrollTarget {

    public final EveryHourWeatherListActivity activity;

    public CityPickerCallback(EveryHourWeatherListActivity activity) {
        this.activity = activity;
    }


}
