/*
 * Forwards Android lifecycle events to abstract callbacks. attachLifecycle must run on the main
 * thread. It moves the one shared observer from any lifecycle bound earlier to the new one, and
 * the observer's switch calls the callback matching each event. Because androidx Lifecycle replays
 * missed events to a newly added observer, binding to an already started lifecycle runs the
 * earlier callbacks at once.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Activity或Fragment的检测生命周期的辅助工具
 */
public abstract class _LifecycleHelper {
    public final String tag;
    public Lifecycle lifecycle = null;

    public _LifecycleHelper(boolean enableGuard, String tag) {
        this.tag = tag;
    }

    /**
     * 关联Lifecycle，方法只能在ui线程运行
     *
     * @param lifecycle getLifecycle()
     */
    public void bindLifecycle(Lifecycle lifecycle) {
        Log.d(tag, "LifecycleHelper.bindLifecycle: Lifecycle=" + lifecycle);
        attachLifecycle(lifecycle);
    }

    public final void attachLifecycle(Lifecycle lifecycle) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalThreadStateException("要在主线程中设置bindLifecycle()");
        }
        Lifecycle.State pre = Lifecycle.State.INITIALIZED;

        // Rebinding removes the observer from the old lifecycle first, so callbacks never arrive
        // from two lifecycles at once; the old state is read only for the log line.
        if (this.lifecycle != null) {
            pre = this.lifecycle.getCurrentState();
            this.lifecycle.removeObserver(observer);
        }

        // A null lifecycle fails with NullPointerException on the next line, after the old binding
        // has already been dropped.
        this.lifecycle = lifecycle;
        Lifecycle.State curr = this.lifecycle.getCurrentState();
        Log.d(tag, "LifecycleHelper.bindLifecycle: getCurrentState=" + pre + "->" + curr);


        this.lifecycle.addObserver(observer);
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public final LifecycleEventObserver observer = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Log.d(tag, "LifecycleHelper.onStateChanged: " + event);
            // Events with no case here, such as ON_ANY, are ignored without a callback.
            switch (event) {
                case ON_CREATE -> {
                    Log.d(tag, "LifecycleHelper.postEvent.onCreate(): ");
                    onCreate();
                }
                case ON_START -> {
                    Log.d(tag, "LifecycleHelper.postEvent.onStart(): ");
                    onStart();
                }
                case ON_RESUME -> {
                    Log.d(tag, "LifecycleHelper.postEvent.onResume(): ");
                    onResume();
                }
                case ON_PAUSE -> {
                    Log.d(tag, "LifecycleHelper.postEvent.onPause(): ");
                    onPause();
                }
                case ON_STOP -> {
                    Log.d(tag, "LifecycleHelper.postEvent.onStop(): ");
                    onStop();
                }
                case ON_DESTROY -> {
                    Log.d(tag, "LifecycleHelper.postEvent.onDestroy(): ");
                    onDestroy();
                }
            }
        }
    };
}
