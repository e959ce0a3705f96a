/*
 * Blocking pool whose items are made by a subclass's createItem, filled by prepare and drained by
 * take. take waits on the list until an item is present and removes the last one. If that empties
 * the list, take asks prepare for one more. prepare called on the main looper resubmits itself to
 * WeatherUiApi.logger and returns.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;

import app.weatherui.WeatherUiApi;

public abstract class ObjectPool<T> {
    public final ArrayList<T> items = new ArrayList<>();
    public boolean prepared = false;

    public ObjectPool() {
    }

    public T take() {
        if (WeatherUiApi.enabled && !prepared)
            throw new IllegalArgumentException("调用get()之前必须先调用prepareOnWorkThread()");
        synchronized (items) {
            boolean interrupted = false;
            // An interrupt is remembered and restored after the loop, so take keeps waiting until
            // an item arrives instead of returning early.
            while (items.isEmpty()) {
                try {
                    items.wait();
                } catch (InterruptedException ignore) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

            var getter = items.remove(items.size() - 1);

            // Refilling when the list empties means the next caller may find an item ready instead
            // of waiting.
            if (items.isEmpty()) {
                prepare(1);
            }

            return getter;
        }
    }

    public void prepare(int count) {
        if (WeatherUiApi.enabled && count <= 0)
            throw new IllegalArgumentException("prepareOnWorkThread 参数不可以为0");
        prepared = true;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            WeatherUiApi.logger.execute(new Runnable() {
                @Override
                public void run() {
                    prepare(count);
                }
            });
            return;
        }

        for (var i = 0; i < count; ++i) {
            var getter = createItem();
            // Each item is created outside the lock and added under it; each notify wakes one
            // waiting take per added item.
            synchronized (items) {
                items.add(getter);
                items.notify();
            }
        }
    }

    @WorkerThread
    @NonNull
    protected abstract T createItem();
}
