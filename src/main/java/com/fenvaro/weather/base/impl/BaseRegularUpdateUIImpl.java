/*
 * Lifecycle observer that calls updateUi on the hour while its owner is resumed. On resume it
 * updates at once if an hour has passed since the last resume or the hour of day has changed. It
 * then posts updateTask for the next whole hour, and the task reposts itself every hour after
 * that. Pause and destroy remove the pending task, so no updates run in the background.
 */
package com.fenvaro.weather.base.impl;

import android.os.Handler;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Calendar;

public abstract class BaseRegularUpdateUIImpl implements LifecycleObserver {
    public long lastResumeTime = 0;
    public int  lastHour       = 0;
    public final Handler  handler    = new Handler();
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateUi();
            handler.postDelayed(updateTask, DateUtils.HOUR_IN_MILLIS);
        }
    };

    public abstract void updateUi();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        handler.removeCallbacks(updateTask);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        handler.removeCallbacks(updateTask);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        long curTime = System.currentTimeMillis();
        // A lastResumeTime of 0 means there was no earlier resume, so the first resume skips the
        // elapsed-time check.
        if (Math.abs(curTime - lastResumeTime) >= DateUtils.HOUR_IN_MILLIS && lastResumeTime != 0) {
            updateUi();
        } else {
            int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // A lastHour of 0 counts as no earlier hour, so this branch does not update when the
            // previous hour was 0.
            if (curHour != lastHour && lastHour != 0) {
                updateUi();
            }
            lastHour = curHour;
        }
        lastResumeTime = curTime;

        // Schedule the next update at the start of the next hour
        long hhmmss = (curTime / 1000) % (60 * 60);
        long waitSeconds = 60 * 60 - hhmmss;
        // Removing first keeps only one pending task, even if resume runs twice without a pause.
        handler.removeCallbacks(updateTask);
        handler.postDelayed(updateTask, waitSeconds * 1000);
    }
}
