/*
 * Click listener that stores an int selector alongside LaunchQuickSettingActivity. Case 0 and the
 * default branch both call onBackPressed, so every selector value results in a back press.
 */
package app.ui.callbacks;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.LaunchQuickSettingActivity;

public final class LaunchQuickSettingClickListener implements View.OnClickListener {

    public final int field;
    public final LaunchQuickSettingActivity activity;

    public LaunchQuickSettingClickListener(LaunchQuickSettingActivity launchQuickSettingActivity, int i) {
        this.field = i;
        this.activity = launchQuickSettingActivity;
    }


    @Override
    public final void onClick(View v) {
        switch (field) {
            case 0:
                activity.onBackPressed();
                break;


            default:
                activity.onBackPressed();
                break;
        }
    }
}
