/*
 * Abstract base for presenter activities that fetch the device location. checkLocationPermission
 * goes straight to requestLocation when both fine and coarse permissions are held; otherwise it
 * shows LocationTipsDialog and requests only after the user confirms. requestLocation creates the
 * shared LocationPermissionRequester on first use, stamps its startTime and hands the work to it.
 * onRequestPermissionsResult later retries through that same helper or reports the outcome to its
 * callback, and onDestroy cancels the helper's pending timeout.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.fenvaro.weather.base.application.BaseApplication;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.base.BasePresenterActivity;
import mvp.BasePresenter;
import app.location2.LocationCallback2;
import app.location2.LocationPermissionRequester;
import app.location2.LocationTipsDialog;
import app.location2.TipsListener;
import util.Logger;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

public abstract class LocationPermissionActivity<V extends ViewBinding, P extends BasePresenter> extends BasePresenterActivity<P, V> implements LocationCallback2 {
    public LocationPermissionRequester locationHelper;
    private Handler handler = new Handler();

    /**
     * Builds an intent that opens this app's details page in system settings, addressing the
     * package through a "package" scheme Uri. It throws NullPointerException until requestLocation
     * has created locationHelper.
     */
    public Intent createAppSettingsIntent() {
        LocationPermissionRequester locationPermissionRequester = locationHelper;
        Objects.requireNonNull(locationPermissionRequester);
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", BaseApplication.instance.getPackageName(), (String) null));
        return intent;
    }

    /**
     * True only when a helper exists and its last request started less than 500 ms away in either
     * direction; for example, 300 ms gives true and 800 ms gives false.
     */
    public boolean wasCheckedRecently() {
        LocationPermissionRequester helper = this.locationHelper;
        if (helper != null) {
            long timeCheck = Math.abs(System.currentTimeMillis() - helper.startTime);
            return timeCheck < 500;
        }

        return false;
    }


    /**
     * The helper is created once and then reused, so later calls and the permission result handler
     * share the same instance.
     */
    public void requestLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationPermissionRequester(this);
        }
        LocationPermissionRequester locationHelper = LocationPermissionActivity.this.locationHelper;
        Objects.requireNonNull(locationHelper);
        locationHelper.startTime = System.currentTimeMillis();
        locationHelper.requestLocation(LocationPermissionActivity.this);
    }

    public void checkLocationPermission() {
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            LocationTipsDialog dialog = new LocationTipsDialog();
            // Cancelling the dialog requests nothing; only onConfirm starts a request.
            dialog.callback = new TipsListener() {
                @Override
                public void onConfirm() {
                    requestLocation();
                }

                @Override
                public void cancel() {

                }
            };

            dialog.show(getSupportFragmentManager(), "location");
        }

    }


    @Override
    public void onDenied() {

    }

    @Override
    public void onResult(boolean status) {
        showToast(R.string.co_open_app_settings);
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            // Removing the helper's pending timeout task keeps it from running against a destroyed
            // activity.
            locationHelper.handler.removeCallbacks(locationHelper.timeoutTask);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null) {
            LocationPermissionRequester helper = this.locationHelper;
            Objects.requireNonNull(helper);
            // Only request code 1000 is handled, and nothing happens before requestLocation has
            // created the helper.
            if (requestCode == 1000) {
                if (grantResults.length > 1) {
                    Logger.log("locationActivity", new StringBuilder("Fine = ").append(grantResults[0]).append(",COARSE =  ").append(grantResults[1]).toString());
                }

                // A granted fine permission is checked first; failing that, a granted coarse
                // permission alone also retries the location request, as with [DENIED, GRANTED].
                // An empty grantResults array, as after an interrupted request, matches no branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    helper.requestLocation(this);
                    androidx.preference.a_2.z(0);
                } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    helper.requestLocation(this);

                    androidx.preference.a_2.z(0);
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    int locationRefuseTimes = WeatherUtils.getInt(androidx.preference.a_2.a_5, "key_refuse_location_permission_times", 0);
                    // After at least one earlier refusal, the callback gets false when no
                    // rationale can be shown; every other denial gets true.
                    if (locationRefuseTimes > 0) {
                        String permission = permissions[0];
                        // before API 23 no rationale can be shown
                        if (Build.VERSION.SDK_INT >= 23 ? !shouldShowRequestPermissionRationale(permission) : true) {
                            if (helper.callback != null) {
                                helper.callback.onResult(false);
                            }
                            androidx.preference.a_2.z(locationRefuseTimes + 1);
                            // Returning here keeps the count from being passed on twice, so each
                            // denial passes locationRefuseTimes + 1 exactly once.
                            return;
                        }
                    }

                    if (helper.callback != null) {
                        helper.callback.onResult(true);
                    }

                    androidx.preference.a_2.z(locationRefuseTimes + 1);
                }
            }
        }
    }
}
