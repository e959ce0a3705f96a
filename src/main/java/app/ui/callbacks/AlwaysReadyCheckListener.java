/*
 * Switch listener for SettingsAlwaysReadyActivity. A check change shows or hides sectionOne at
 * once and schedules the activity's saveCoatShow task on its handler.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.fenvaro.weather16_new.ui.activity.SettingsAlwaysReadyActivity;

import app.ui.binding.SettingsBinding;

public class AlwaysReadyCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsAlwaysReadyActivity activity;

    public AlwaysReadyCheckListener(SettingsAlwaysReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            ((SettingsBinding) activity.binding).sectionOne.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            // restart the delayed task
            activity.handler.removeCallbacks(activity.saveCoatShow);
            // Because the pending task is removed before it is posted again, three toggles within
            // 250 ms run saveCoatShow only once, 250 ms after the last toggle.
            activity.handler.postDelayed(activity.saveCoatShow, 250L);

    }

}
