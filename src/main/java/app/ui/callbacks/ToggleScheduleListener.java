/*
 * Debounces saving after a compound button toggles: each change cancels any pending
 * saveUmbrellaType and posts it again 250 ms later, so rapid toggles lead to a single save.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import com.fenvaro.weather16_new.ui.activity.SettingsAlwaysReadyActivity;

public class ToggleScheduleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsAlwaysReadyActivity activity;

    public ToggleScheduleListener(SettingsAlwaysReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.handler.removeCallbacks(activity.saveUmbrellaType);
        activity.handler.postDelayed(activity.saveUmbrellaType, 250);
    }
}
