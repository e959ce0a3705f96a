/*
 * Starts and stops the service named by serviceClass through two runnables posted on a shared
 * handler. The start runnable sends an intent to the application context and tags it with an extra
 * while the base service reports itself stopped. The stop runnable cancels any pending start and
 * stops the service, unless checking is true. Both read serviceClass, so it must be set before
 * either runs, and the application instance must exist by then.
 */
package app;

import util.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.base.service.WeatherBaseService;

import app.util.CrashReporter;

public class ServiceKeeper {

    public Class<?> serviceClass;

    /**
     * Created with no looper, so it binds to the looper of the thread that first loads the holder
     * class; the no-argument Handler constructor throws if that thread has no looper.
     */
    public Handler handler = new Handler();
    public Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Context context = BaseApplication.instance;
                // With no application instance yet, nothing is started and nothing is rescheduled.
                if (context == null) {
                    return;
                }

                Intent intent = new Intent(context, serviceClass);
                // The extra marks a start made while the base service reports itself stopped.
                if (WeatherBaseService.stopped) {
                    intent.putExtra("base_start", "start");

                    int version = Build.VERSION.SDK_INT;
                    // Only the log depends on the API level; the start call below is the same on
                    // every level.
                    if (version > 30) {
                        CrashReporter.logMessage("start first");
                    }
                }
                context.startService(intent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };
    /**
     * While true, the stop runnable skips the stop and only logs.
     */
    public Boolean checking = Boolean.FALSE;
    public final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!checking && serviceClass != null) {
                // Removing queued starts first keeps a pending start from bringing the service
                // back right after this stop.
                handler.removeCallbacks(startRunnable);
                Context context = BaseApplication.instance;
                BaseApplication appContext = BaseApplication.instance;
                context.stopService(new Intent(appContext, serviceClass));

                Logger.log("WeatherServiceLC", "stop by check");
            } else {
                Logger.log("WeatherServiceLC", "check true");
            }
        }
    };

    public static class SingletonHolder {
        public static final ServiceKeeper instance = new ServiceKeeper();
    }
}
