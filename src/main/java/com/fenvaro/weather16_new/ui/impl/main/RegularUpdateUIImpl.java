package com.fenvaro.weather16_new.ui.impl.main;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * While the main screen is in front, refreshes the bound weather cards once a minute, so times
 * and "updated ... ago" texts stay current; also at once when it comes to the front, so settings
 * changed on another screen (units, time format) show on return.
 */
public class RegularUpdateUIImpl implements LifecycleEventObserver {
    public static final long INTERVAL = 60000L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean active;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!active) {
                return;
            }
            LiveEventBus.get("notifi_weather_fragment_change_not_ads").post("regular update");
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            active = true;
            handler.removeCallbacks(tick);
            handler.post(tick);
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            active = false;
            handler.removeCallbacks(tick);
        }
    }
}
