/*
 * Captures an activity, intent and options as a PendingAction whose launch starts that activity
 * later, such as after IntentGate's ad closes.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import pending.PendingAction;

public class ActivityStarter implements PendingAction {
    public final Activity activity;
    public final Intent intent;
    public final ActivityOptionsCompat options;

    public ActivityStarter(Activity activity, Intent intent, ActivityOptionsCompat options) {
        this.activity = activity;
        this.intent = intent;
        this.options = options;
    }

    @Override
    public void launch() {
        // launch may run after a delay, and a null or destroyed activity then starts nothing.
        if (activity != null && !activity.isDestroyed()) {
            activity.startActivity(intent, options.toBundle());
        }
    }
}
