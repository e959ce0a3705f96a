/*
 * Application base that stores itself in a static field, rates the device as low-end or not from
 * total memory and CPU level, and routes error hooks to Logcat. In the main process it also
 * registers one shared foreground monitor and adds a lifecycle listener to it. The static string
 * helpers read the stored instance, so they work only after onCreate has run. Subclasses supply
 * extra activity classes, which are appended to the parent's list, and may replace the single
 * global ad source that getModules returns.
 */
package com.fenvaro.weather.base.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adbase.AdPlatform;
import adglobal.GlobalAdSource;
import adprovider.AdSourceProvider;
import adsource.AdSource;

import errors.ErrorHooks;

import app.function.ThrowingConsumer;

import text.StringUtils;

import lifecycle.AppLifecycleListener;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import app.util.AppForegroundMonitor;
import app.util.ProcessorConstants;

public abstract class BaseApplication extends AbstractApplication implements AdSourceProvider {

    public static BaseApplication instance;
    public static boolean lowEnd;

    /**
     * Reads the static instance, so a call before onCreate assigns it throws NullPointerException.
     */
    public static String getStringById(int resId) {
        return instance.getResources().getString(resId);
    }

    /**
     * The app's string named by text, or text itself when no string has that name.
     */
    public static String resolveText(String text) {
        // getIdentifier returns 0 when no string resource has that name, and null or empty text
        // skips the lookup; in both cases text comes back unchanged, e.g. "foo" with no string
        // named foo returns "foo".
        int resId = text == null || text.isEmpty() ? 0 : instance.getResources().getIdentifier(text, "string", instance.getPackageName());
        return resId == 0 ? text : instance.getResources().getString(resId);
    }

    @Override
    public List<AdSource> getModules() {
        List<AdSource> modules = new ArrayList<>();
        AdPlatform platform = GlobalAdSource.platform;
        // The list holds one global ad source.
        modules.add(new GlobalAdSource.Builder().build());
        return modules;
    }

    @Override
    public List<Class<? extends Activity>> getActivityList() {
        // The new ArrayList copies the parent's list, so adding the subclass's classes leaves the
        // list from super untouched.
        List<Class<? extends Activity>> activityClasses = new ArrayList<>(super.getActivityList());
        activityClasses.addAll(getActivityClasses());
        return activityClasses;
    }

    /**
     * Subclasses return their own activities, which getActivityList appends after the parent's.
     */
    public abstract List<Class<? extends Activity>> getActivityClasses();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate(); the static string helpers work only from this point.
        instance = this;
        Log.i("WeatherBase", "base version = 1.0_22-1124");

        int level = ProcessorConstants.performanceLevel;
        int res = -1;
        // Any failure here leaves res at -1, so lowEnd ends up false.
        try {
            // Rate the device from its total memory (MB) and its CPU level
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService("activity");
            activityManager.getMemoryInfo(info);
            // totalMem is in bytes, and dividing by 1048576 gives MB; e.g. 4294967296 bytes gives
            // 4096 MB, which falls in the "<= 6000" band and sets mem to 3.
            long total = info.totalMem / 1048576;

            int mem = 0;
            if (total <= 2000) {
                mem = 0;
            } else if (total <= 3000) {
                mem = 1;
            } else if (total <= 4000) {
                mem = 2;
            } else if (total <= 6000) {
                mem = 3;
            } else if (total > 6000) {
                mem = 4;
            }
            int cpu = ProcessorConstants.getCpuLevel();
            // Tracing the cases: mem 0 or cpu 0 gives 0 (low end); mem 1 with a nonzero cpu
            // matches no branch and stays -1; mem 2 with cpu >= 1 gives 1; mem 3 or 4 gives 2 when
            // cpu > 1, else 1. Only 0 makes lowEnd true.
            if (mem == 0 || cpu == 0) {
                res = 0;
            } else if (mem == 2 && cpu >= 1) {
                res = 1;
            } else if (mem > 2) {
                if (cpu > 1) {
                    res = 2;
                } else {
                    res = 1;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        lowEnd = (res == 0);

        // Any throwable passed to ErrorHooks is logged with its message instead of being rethrown.
        ErrorHooks.errorHandler = (ThrowingConsumer<Throwable>) throwable -> Log.e("BaseApplication", StringUtils.newBuilder("throwable ").append(throwable.getMessage()).toString());
        String mProcessName  = "";
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // This may return null, and the name can also stay empty when no entry matches this pid;
        // either way the main-process check below fails and nothing is registered.
        List<ActivityManager.RunningAppProcessInfo> processInfo = manager.getRunningAppProcesses();
        if (processInfo != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfo) {
                if (appProcess.pid == Process.myPid()) {
                    mProcessName = appProcess.processName;
                    break;
                }
            }
        }

        // Only the main process registers the activity lifecycle monitor
        if (Objects.equals(mProcessName, getPackageName())) {
            // The monitor is created and registered at most once per process, but each run of this
            // block adds one more listener to it.
            if (AppForegroundMonitor.instance == null) {
                registerActivityLifecycleCallbacks(AppForegroundMonitor.instance = new AppForegroundMonitor());
            }
            AppForegroundMonitor monitor = AppForegroundMonitor.instance;
            AppLifecycleListener listener = new AppLifecycleListener(this);
            monitor.listeners.add(listener);
        }

    }
}
