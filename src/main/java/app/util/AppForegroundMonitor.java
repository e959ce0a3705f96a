/*
 * Tracks whether any activity of the app is resumed and tells listeners when the app goes to the
 * background or returns. A pause sets paused and schedules a check 600 ms later on the handler; a
 * resume before then cancels it, so moving between activities raises no event. The handler is
 * bound to the Looper of the thread that constructs the monitor, and the flags and pending
 * runnable are shared by the callbacks.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    public static AppForegroundMonitor instance;
    public Handler handler;
    public List<ForegroundListener> listeners;
    /**
     * Starts false, so the first resume raises onForeground; becomes false only when a delayed
     * check still finds paused set.
     */
    public boolean foreground;
    public boolean paused;
    public Runnable checkRunnable;


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.paused = true;
        // At most one check is pending; a second pause restarts the 600 ms window.
        if (this.checkRunnable != null) this.handler.removeCallbacks(this.checkRunnable);
        Handler pauseHandler = this.handler;
        // reports going to background only if no activity resumes within the delay
        class PauseRunnable implements Runnable {
            AppForegroundMonitor monitor;
            PauseRunnable(AppForegroundMonitor monitor) {
                this.monitor = monitor;
            }

            @Override
            public void run() {
                if (monitor.foreground && monitor.paused) {
                    monitor.foreground = false;
                    for (ForegroundListener listener : monitor.listeners) {
                        try {
                            listener.onBackground();
                        } catch (Exception e) {
                            // A throwing listener is logged and skipped so the others still run.
                            Log.i("ForegroundCallbacks", e.getMessage());
                        }
                    }
                }
            }
        }
        PauseRunnable runnable = new PauseRunnable(this);
        this.checkRunnable = runnable;
        pauseHandler.postDelayed((Runnable) runnable, 600);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean wasForeground = this.foreground;
        this.paused = false;
        this.foreground = true;
        if (this.checkRunnable != null) {
            this.handler.removeCallbacks(this.checkRunnable);
        }
        // Only a false-to-true change notifies; e.g. pausing A then resuming B within 600 ms
        // leaves foreground true and fires nothing.
        if (!wasForeground) {
            for (ForegroundListener listener : this.listeners) {
                try {
                    listener.onForeground();
                } catch (Exception e) {
                    Log.i("ForegroundCallbacks", e.getMessage());
                }
            }
        } else {
            return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }

    public AppForegroundMonitor() {
        this.foreground = false;
        this.paused = true;
        this.handler = new Handler();
        this.listeners = new CopyOnWriteArrayList<>();
    }
}
