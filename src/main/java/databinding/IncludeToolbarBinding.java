package databinding;

import android.view.View;

import app.reinstall.SplashActivity;

/**
 * Posted to the splash's terms scroll view (action 5) once its text is set: shows the text from
 * its start.
 */
public final class IncludeToolbarBinding implements Runnable {
    public final SplashActivity activity;
    public final int action;

    public IncludeToolbarBinding(SplashActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 5 && activity.termsScroll != null) {
            activity.termsScroll.fullScroll(View.FOCUS_UP);
        }
    }
}
