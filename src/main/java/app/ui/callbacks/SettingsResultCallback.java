/*
 * Handles a returned activity result by running the SettingsActivity's pendingAction if one is
 * set; the result code and data are not inspected, so a cancelled result runs it too.
 */
package app.ui.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fenvaro.weather16_new.ui.activity.SettingsActivity;

public class SettingsResultCallback implements ActivityResultCallback {
    public final SettingsActivity activity;

    public SettingsResultCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result1) {
        ActivityResult result = (ActivityResult) result1;
        if (activity.pendingAction != null) {
            activity.pendingAction.run();
        }
    }
}
