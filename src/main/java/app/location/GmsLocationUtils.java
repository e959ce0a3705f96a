/*
 * Wraps the Google Play services fused location client as one location source. start() requests
 * updates on the main looper, at a request level chosen by the granted permission, and arms a 10 s
 * timeout. The callback passes the first location of each update to the listener. An empty update,
 * a missing permission or the timeout all end in timeoutTask, which stops updates and reports
 * failure.
 */
package app.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import compat.ColorCompat;
import app.res.WeatherDataApi;

public class GmsLocationUtils extends LocationProvider {
    public final FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(WeatherDataApi.application);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * After a location is passed on, updates and the 10 s timer stay active until stop() or the
     * timer ends them.
     */
    public final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Failure is posted rather than run here, so timeoutTask runs after this callback
            // returns.
            if (locationResult.getLocations().isEmpty()) {
                GmsLocationUtils.this.handler.post(timeoutTask);
                return;
            }
            Location location = locationResult.getLocations().get(0);
            if (location == null) {
                GmsLocationUtils.this.handler.post(timeoutTask);
            } else if (GmsLocationUtils.this.listener != null) {
                GmsLocationUtils.this.listener.onResult(GmsLocationUtils.this, location);
            }
        }
    };
    /**
     * Shared by the timeout, empty updates and the missing-permission path. It removes its own
     * pending posts, so a posted copy and the delayed copy cannot both report failure.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            GmsLocationUtils.this.running = false;
            GmsLocationUtils.this.handler.removeCallbacks(timeoutTask);
            GmsLocationUtils.this.client.removeLocationUpdates(callback);
            GmsLocationUtils.this.notifyFailed();
        }
    };
    public boolean running = false;

    @Override
    public void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.timeoutTask);
        this.client.removeLocationUpdates(this.callback);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void start() {
        if (!this.running) {
            this.running = true;
            this.handler.removeCallbacks(this.timeoutTask);
            // A check result of 0 is taken as granted. Fine permission gets a request with
            // priority 100, which the log names high accuracy, and that request waits for an
            // accurate fix.
            if (ColorCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                LocationRequest request = LocationRequest.create().setPriority(100).setWaitForAccurateLocation(true);
                this.client.requestLocationUpdates(request, this.callback, Looper.getMainLooper());
                this.handler.postDelayed(this.timeoutTask, 10000L);
                Log.d("b", "_GmsLocationUtils.startLocating: PRIORITY_HIGH_ACCURACY");
            } else if (ColorCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                LocationRequest request = LocationRequest.create();
                this.client.requestLocationUpdates(request, this.callback, Looper.getMainLooper());
                this.handler.postDelayed(this.timeoutTask, 10000L);
                Log.d("b", "_GmsLocationUtils.startLocating: getPriority=" + request.getPriority());
            } else {
                // Without either permission the source fails at once, posted so the listener hears
                // of it after start() returns.
                this.handler.post(this.timeoutTask);
                Log.d("b", "_GmsLocationUtils.startLocating: failed because !hasPermission");
            }
        }
    }

    @Override
    public String toString() {
        return "_GmsLocationUtils-PRIORITY_HIGH_ACCURACY";
    }
}
