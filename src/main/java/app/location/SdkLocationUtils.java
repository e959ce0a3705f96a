/*
 * Wraps one named Android LocationManager provider as a location source. start() asks for a single
 * update on the main looper and arms a 10 s timeout. Whichever comes first, the location in
 * onLocationChanged or timeoutTask, clears running, cancels the other and removes the request
 * before reporting a result or a failure.
 */
package app.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import compat.ColorCompat;
import app.res.WeatherDataApi;

public class SdkLocationUtils extends LocationProvider {
    public final LocationManager locationManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LocationListener listener2 = new LocationListener() {
        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onLocationChanged(Location location) {
            // Cleanup comes before the report so the timeout cannot also report failure for this
            // request.
            SdkLocationUtils.this.running = false;
            SdkLocationUtils.this.handler.removeCallbacks(timeoutTask);
            SdkLocationUtils.this.locationManager.removeUpdates(listener2);
            if (SdkLocationUtils.this.listener != null) {
                SdkLocationUtils.this.listener.onResult(SdkLocationUtils.this, location);
            }
        }
    };
    public final String provider;
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            SdkLocationUtils.this.running = false;
            SdkLocationUtils.this.handler.removeCallbacks(timeoutTask);
            SdkLocationUtils.this.locationManager.removeUpdates(listener2);
            SdkLocationUtils.this.notifyFailed();
        }
    };
    public boolean running = false;

    public SdkLocationUtils(String provider) {
        this.provider = provider;
        // "location" is the Android system service name for LocationManager.
        this.locationManager = (LocationManager) WeatherDataApi.application.getSystemService("location");
    }

    @Override
    public void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.timeoutTask);
        this.locationManager.removeUpdates(this.listener2);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void start() {
        // A second start() while a request is pending does nothing.
        if (!this.running) {
            this.running = true;
            this.handler.removeCallbacks(this.timeoutTask);
            // The provider must be enabled and the matching permission granted
            boolean canRequest = false;
            // "gps" needs fine permission, and any other name, such as network or passive, needs
            // coarse; a check result of 0 counts as granted.
            if (this.locationManager.isProviderEnabled(this.provider) && (this.provider.equals("gps") ? ColorCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_FINE_LOCATION") == 0 : ColorCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
                canRequest = true;
            }
            if (canRequest) {
                // The handler's looper is the main looper, so this callback and the timeout run on
                // the same thread.
                this.locationManager.requestSingleUpdate(this.provider, this.listener2, this.handler.getLooper());
                this.handler.postDelayed(this.timeoutTask, 10000L);
                Log.d("d", "_SdkLocationUtils.startLocating: provider=" + this.provider);
                return;
            }
            // Failure is posted rather than reported inline, so the listener hears of it only
            // after start() has returned, for example after a caller starting several sources in a
            // loop has finished.
            this.handler.post(this.timeoutTask);
            Log.d("d", "_SdkLocationUtils.startLocating: failed because isProviderEnabled=false or !hasPermission, provider=" + this.provider);
        }
    }

    @Override
    public String toString() {
        return "_SdkLocationUtils-" + this.provider;
    }
}
