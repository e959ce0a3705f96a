/*
 * Asks for location permission, starts locating once permission is granted, and reports progress
 * to a LocationCallback2. requestLocation registers a StateObserver on the shared location status,
 * then either requests permissions or starts locating and posts a 40-second timeout. StateObserver
 * removes that timeout on some status changes; if it is still pending when it runs, timeoutTask
 * resets locating and reports onTimeout.
 */
package app.location2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import compat.PermissionCompat;
import app.res.WeatherDataManager;
import app.location.WeatherLocatingHelper;
import permission.PermissionRequester;
import app.util.CollectionUtils;

public class LocationPermissionRequester {

    /**
     * Static and shared by all instances, so the ask-first branch below runs at most once per
     * process.
     */
    public static boolean askFirst = true;

    /**
     * Keeps requestLocation from adding a second observer to the status LiveData.
     */
    public boolean observing = false;

    public LocationCallback2 callback;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * requester.
     */
    public Handler handler = new Handler();

    public long startTime = 0;

    public LocationPermissionRequester(LocationCallback2 callback) {
        this.callback = callback;
    }

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            MutableLiveData<Integer> status = WeatherDataManager.StatusHolder.status;
            WeatherLocatingHelper.reset();
            notifyTimeout();
        }
    };

    public void notifyTimeout() {
        if (callback != null) {
            callback.onTimeout();
        }
    }

    public final void requestLocation(final FragmentActivity fragment) {

        if (!observing) {
            WeatherDataManager.StatusHolder.status.observe(fragment, new StateObserver(this));
            observing = true;
        }
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean locateNow;

        // Example: a first call with fine location missing requests both permissions with code
        // 1000 and does not locate; a later call with only coarse granted skips the request and
        // locates.
        if (askFirst && PermissionCompat.checkPermission(fragment, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            askFirst = false;
            locateNow = false;
            PermissionRequester.request(fragment, permissions, 1000);
        } else {
            locateNow = true;
            // After the first ask, a request is made only when both fine and coarse are missing.
            if (PermissionCompat.checkPermission(fragment, permissions[0]) != PackageManager.PERMISSION_GRANTED && PermissionCompat.checkPermission(fragment, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.request(fragment, permissions, 1000);
                locateNow = false;
            }
        }

        if (locateNow) {
            // A fragment that is not added reports onTimeout at once and posts no timeout.
            if (!CollectionUtils.isFragmentAdded(fragment)) {
                notifyTimeout();
                return;
            } else {
                if (PermissionCompat.checkPermission(fragment, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || PermissionCompat.checkPermission(fragment, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    MutableLiveData<Integer> status = WeatherDataManager.StatusHolder.status;
                    WeatherLocatingHelper.startLocating();
                }
                if (callback != null) {
                    callback.onShowWaiting();
                }
                // 40 * 1000 ms is 40 seconds; each locating call posts another copy, and
                // removeCallbacks clears every copy.
                handler.postDelayed(timeoutTask, 40 * 1000);
            }
        }
    }
}
