/*
 * Both tests build the location screen from a plain intent after pointing the app at
 * WeatherServer. The first grants location permissions, enables GPS and feeds a fix after the
 * locating message appears. It then steps the looper and real time until the app has named the
 * place through one reverse lookup, added a single located city and opened the main screen. The
 * second refuses the permission request twice, follows the dialog to the app's settings page, then
 * uses Add city to go on. The timeout test reuses open, waitForNextScreen and PERMISSIONS.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather16_new.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.res.WeatherData;
import app.util.ClickThrottle;
import app.res.WeatherDataManager;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** First run without a city: locate me (and add the city there), or go on and add one. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLocationActivityTest {
    /**
     * Fine and coarse location, the same array used for the grant and for the result callbacks.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        // the app drops a screen change within half a second of the last one: no earlier tap here
        ClickThrottle.lastClickTime = 0;
    }

    static LaunchLocationActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        WeatherServer.pointAppAt(context);
        return Robolectric.buildActivity(LaunchLocationActivity.class, new Intent(context, LaunchLocationActivity.class)).setup().get();
    }

    /** Runs the main looper in small steps while the worker threads look up and fetch the city. */
    static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Runs at most 600 rounds, each advancing 100 ms of looper time and sleeping 20 ms so
        // worker threads can post back. That allows up to 60 s of looper time and about 12 s of
        // real sleep. peek leaves the intent queued for the final get, which returns null if
        // nothing started in time.
        for (int i = 0; i < 600 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void okLocatesAndAddsTheCityAtThatPlace() throws Exception {
        shadowOf(context).grantPermissions(PERMISSIONS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.7223);
        fix.setLongitude(-9.1393);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LaunchLocationActivity activity = open();

        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(context.getString(R.string.co_locating), ((TextView) activity.findViewById(R.id.tv_location_state)).getText().toString());
        // Runs the work queued by the tap before the fix is simulated.
        ShadowLooper.idleMainLooper();
        shadowOf(locationManager).simulateLocation(fix);
        Intent next = waitForNextScreen(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1, WeatherDataManager.cityCount());
        WeatherData city = WeatherDataManager.cities.get(0);
        // the server names the place; the city keeps the exact fix
        assertEquals(Integer.valueOf(1), WeatherServer.hits.get("/accuweather/latlon"));
        // The name comes from the server's lookup and is rounded to two decimals with a hemisphere
        // letter, so -9.1393 becomes 9.14W. The stored coordinates match the fix to within 1e-9.
        assertEquals("Place 38.72N 9.14W", city.cityInfo.name);
        assertTrue(city.cityInfo.isLocated);
        assertEquals(38.7223, city.cityInfo.latitude, 1e-9);
        assertEquals(-9.1393, city.cityInfo.longitude, 1e-9);
        // A non-empty daily forecast shows that weather was fetched for the new city, not only its
        // name.
        assertTrue(!city.getDailyForecasts().isEmpty());
    }

    @Test
    public void aSecondRefusalOffersTheAppSettingsAndAddCityGoesOnWithout() {
        LaunchLocationActivity activity = open();
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        activity.findViewById(R.id.btn_ok).performClick();
        // Robolectric shows no permission dialog, so the answer is delivered by calling the
        // callback with the request code the tap used.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1000, PERMISSIONS, refused);
        // the first refusal leaves the screen ready to ask again
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.btn_ok).performClick();
        activity.onRequestPermissionsResult(1000, PERMISSIONS, refused);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Earlier starts are cleared so the next get returns the activity started by the dialog's
        // positive button.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The opened page is this app's own details page, named by a package URI.
        assertEquals("package:" + context.getPackageName(), settings.getDataString());

        activity.findViewById(R.id.btn_add_city).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
