/*
 * The permissions are granted, but no provider is enabled and no fix is simulated. The tap on OK
 * must still end in the failure message and a main-screen start within the shared wait's 60 s of
 * looper time. Building that main screen must then start the city list at once, and the city list
 * stays open.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weather.forecast.radar.channel.R;

/** With the permission but no fix, locating gives up and the app goes on without a city. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLocationActivityTimeoutTest {

    @Test
    public void withoutAFixTheMainScreenOpensAndSendsToTheCityList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LaunchLocationActivityTest.PERMISSIONS);
        LaunchLocationActivity activity = LaunchLocationActivityTest.open();

        activity.findViewById(R.id.btn_ok).performClick();
        Intent next = LaunchLocationActivityTest.waitForNextScreen(activity);

        assertEquals(activity.getString(R.string.co_locating_failure), ((TextView) activity.findViewById(R.id.tv_location_state)).getText().toString());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With no city saved, setting up the main screen starts the city list as its next
        // activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CityListManagerActivity.class.getName(), list.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(CityListManagerActivity.class, list).setup().get().isFinishing());
    }
}
