package app.launch;

import android.app.Activity;
import android.content.Intent;

import compat.ActivityOptionsProvider;

import pending.PendingAction;

public class ActivityStarter implements PendingAction {
    public final Activity activity;
    public final Intent intent;
    public final compat.ActivityOptionsProvider options;

    public ActivityStarter(Activity activity, Intent intent, compat.ActivityOptionsProvider options) {
        this.activity = activity;
        this.intent = intent;
        this.options = options;
    }

    @Override
    public void launch() {
        // Does nothing when the activity is null or already destroyed; options must be non-null
        // because toBundle() is called on it.
        if (activity != null && !activity.isDestroyed()) {
            activity.startActivity(intent, options.toBundle());
        }
    }
}
