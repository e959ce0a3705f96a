/*
 * Base Service that runs a subclass's periodic work on a java.util.Timer. scheduleStart posts
 * start and stop runnables on the ServiceKeeper handler, with delays chosen from available memory.
 * onCreate calls initialize, clears the static stopped flag, schedules the timer when the period
 * is positive, and sets the keeper's checking flag. onDestroy reverses this: it removes the
 * pending runnables, clears checking, sets stopped, then releases resources and cancels the timer.
 */
package com.fenvaro.weather.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvaro.weather.base.application.BaseApplication;

import text.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import app.ServiceKeeper;

import util.Logger;

import app.util.CrashReporter;
import app.util.DeviceUtil;

public abstract class WeatherBaseService extends Service {
    /**
     * Static, so it is shared by all instances; it is cleared only after initialize succeeds in
     * onCreate and set again in onDestroy.
     */
    public static boolean   stopped   = true;
    /**
     * A cancelled Timer cannot take new tasks, so each service instance starts with its own Timer
     * and task.
     */
    public        Timer     timer     = new Timer();
    public        TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            onTimerTick();
        }
    };

    /**
     * Posts the delayed start and stop tasks; the delays depend on the available memory.
     *
     * @param clz Service class
     */
    public static void scheduleStart(Class<?> clz) {
        ServiceKeeper serviceKeeper = ServiceKeeper.SingletonHolder.instance;
        serviceKeeper.serviceClass = clz;
        // Needs BaseApplication.instance to be set already.
        int availableMemoryGb = DeviceUtil.getAvailableMemoryGb(BaseApplication.instance);
        StringUtils.logValue("availMemory = ", availableMemoryGb, "WeatherServiceLC");
        // Start delay by available memory: 2 GB or more starts at 1000 ms and stops at 0 + 6000 =
        // 6000 ms, 1 GB starts at 1500 and stops at 7500, and less starts at 3000 and stops at
        // 9000.
        int delay = 6000;
        int duration = 0;
        if (availableMemoryGb >= 2) {
            serviceKeeper.handler.postDelayed(serviceKeeper.startRunnable, 1000);
        } else if (availableMemoryGb >= 1) {
            serviceKeeper.handler.postDelayed(serviceKeeper.startRunnable, duration = 1500);
        } else {
            serviceKeeper.handler.postDelayed(serviceKeeper.startRunnable, duration = 3000);
        }
        serviceKeeper.handler.postDelayed(serviceKeeper.stopRunnable, duration + delay);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("WeatherBaseService", "onCreate()");
        try {
            initialize();
            // If initialize throws, stopped stays true, the timer is not scheduled and checking is
            // left unchanged; the error is only reported.
            stopped = false;
            if (getPeriod() > 0) {
                // getDelay and getPeriod are passed to Timer.schedule as milliseconds; a period of
                // zero or less means no repeating timer.
                timer.schedule(timerTask, getDelay(), getPeriod());
            }
            ServiceKeeper.SingletonHolder.instance.checking = true;
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceKeeper serviceKeeper = ServiceKeeper.SingletonHolder.instance;
        // Removing these keeps a start or stop posted by scheduleStart from running after the
        // service is destroyed.
        serviceKeeper.handler.removeCallbacks(serviceKeeper.startRunnable);
        serviceKeeper.handler.removeCallbacks(serviceKeeper.stopRunnable);
        serviceKeeper.checking = false;
        stopped = true;

        Log.d("WeatherBaseService", "onDestroy()");
        try {
            release();
            timer.cancel();
            timer.purge();
            timerTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("WeatherBaseService", "onStartCommand()");
        if (intent != null && intent.getExtras() != null) {
            // Extras are logged only above API 30, and any error is caught, so the method still
            // returns START_STICKY.
            if (Build.VERSION.SDK_INT > 30) {
                try {
                    Object appWidgetId = intent.getExtras().get("appWidgetId");
                    String from = intent.getStringExtra("base_start");
                    String logStr = "appWid = " + appWidgetId + ", " + from;
                    Logger.log("WeatherBaseService", logStr);
                    CrashReporter.logMessage(logStr);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        // With START_STICKY the system may recreate the service after killing it and pass a null
        // intent, which the null check above handles.
        return START_STICKY;
    }


    /**
     * Initialize the resource to be used
     */
    public abstract void initialize();

    /**
     * Release resources
     */
    public abstract void release();

    /**
     * Timer Callback
     */
    public abstract void onTimerTick();


    public abstract long getPeriod();

    public abstract long getDelay();
}
