// Stand-in for the LiveEventBus library (com.jeremyliao.liveeventbus), which is not on the build
// path: a small working event bus keyed by name. post() delivers on the main thread to the
// observers registered at that time; like the library, a new observer does not receive an event
// posted before it subscribed.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {

    private static final Map<String, Channel<Object>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LiveEventBus() {
    }

    public static Observable<Object> get(String key) {
        return get(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Channel<Object> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new Channel<>();
            CHANNELS.put(key, channel);
        }
        return (Observable<T>) (Observable<?>) channel;
    }

    /**
     * In this version the bus carries only these four calls; the library's own Observable also
     * offers sticky observing and delayed, ordered and cross-process posting, none of which exists
     * here.
     */
    public interface Observable<T> {
        void post(T value);

        void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

        void observeForever(@NonNull Observer<T> observer);

        void removeObserver(@NonNull Observer<T> observer);
    }

    private static final class Channel<T> implements Observable<T> {
        private final MutableLiveData<T> data = new MutableLiveData<>();
        private final Map<Observer<T>, Observer<T>> wrappers = new HashMap<>();
        /** Number of events set so far; read and written on the main thread only. */
        private int version;

        @Override
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                set(value);
            } else {
                MAIN.post(() -> set(value));
            }
        }

        private void set(T value) {
            version++;
            data.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            runOnMain(() -> data.observe(owner, wrap(observer)));
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            runOnMain(() -> data.observeForever(wrap(observer)));
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            runOnMain(() -> {
                Observer<T> wrapper = wrappers.remove(observer);
                if (wrapper != null) {
                    data.removeObserver(wrapper);
                }
            });
        }

        private Observer<T> wrap(Observer<T> observer) {
            Observer<T> old = wrappers.remove(observer);
            if (old != null) {
                data.removeObserver(old);
            }
            final int start = version;
            Observer<T> wrapper = new Observer<T>() {
                private int seen = start;

                @Override
                public void onChanged(T value) {
                    if (seen >= version) {
                        return;
                    }
                    seen = version;
                    observer.onChanged(value);
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }

        private static void runOnMain(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                MAIN.post(runnable);
            }
        }
    }
}
