/*
 * Starts the splash from the package's launcher intent with nothing saved, taps Start, and checks
 * that location setup is the next screen and that the splash finishes. A second launch in the same
 * test must come up without the terms panel, which shows the tap was stored.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather16_new.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.res.CityRefreshTask;
import app.res.WeatherDataManager;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The launcher opens the splash; with no city saved, Start leads to location setup. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private LaunchActivity launch() {
        // This is the intent the home screen sends, so the splash starts the same way it does in
        // use.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    @Test
    public void startOnTheTermsPanelOpensLocationSetupWhenNoCityIsSaved() {
        LaunchActivity splash = launch();
        View start = splash.findViewById(R.id.start_button);
        // With nothing saved yet, the terms panel and its Start button are visible.
        assertTrue(start.isShown());

        start.performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchLocationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Start is remembered: the next launch takes the timer path, without the panel.
        assertFalse(launch().showTerms);
    }
}
