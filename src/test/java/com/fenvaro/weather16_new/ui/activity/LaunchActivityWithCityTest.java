/*
 * Saves a city by searching WeatherServer for Lisbon and running that city's refresh directly. It
 * then marks the splash as not to be shown again and launches from the launcher intent. One second
 * of main-looper time lets the splash timer fire, and the first started activity must be the main
 * screen.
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

/** With a city saved and the terms accepted, the splash timer opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityWithCityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private LaunchActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    @Test
    public void timerOpensTheMainScreenWhenACityIsSaved() {
        WeatherServer.pointAppAt(context);
        @SuppressWarnings("unchecked")
        ArrayList<City> found = WeatherDataManager.CitySearcher.searchCityByName(false, "Lisbon", "en");
        City city = found.get(0);
        // run() is called on the test thread, so the city's refresh has finished before the splash
        // is built.
        new CityRefreshTask(city, false, new WeatherDataManager.LoadTask(city, null)).run();
        // commit() writes synchronously, so the flag is in place when the splash reads it. The
        // assertion below confirms the terms panel is skipped.
        context.getSharedPreferences("music_share_date", Context.MODE_PRIVATE).edit()
                .putBoolean("is_splash_show_again", false).commit();

        LaunchActivity splash = launch();
        assertFalse(splash.showTerms);
        // The timer runs on the main looper's clock, so advancing that clock one second lets it
        // fire without any real waiting.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
