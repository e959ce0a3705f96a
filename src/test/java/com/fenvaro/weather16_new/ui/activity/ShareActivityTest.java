/*
 * Builds ShareActivity for position 0, the Lisbon city added first, and checks the poster's title
 * and temperature against WeatherServer for the next whole hour. It then taps cardOne and inspects
 * the chooser it starts. The inner intent's stream must be a content URI under the package's
 * authority, and the picture must exist, non-empty, in the cache directory.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.ui.binding.DetailBinding;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The share poster shows the city's weather; its share button offers the saved picture through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void posterOfTheCityIsSharedAsAPicture() {
        City city = MainScreen.addCity("Lisbon");
        Intent intent = new Intent().putExtra("position", 0); // as the main menu's share item puts it
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        MainScreen.settle();
        DetailBinding poster = (DetailBinding) share.binding;
        // Same next-whole-hour rounding the server uses for its first hour, e.g. 10:20 gives
        // 11:00.
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        assertEquals(city.cityName, poster.titleMarquee.getText().toString());
        // The poster shows the rounded temperature with no degree sign.
        assertEquals(String.valueOf(Math.round(WeatherServer.temperature(new WeatherServer.Place(city.latitude, city.longitude), hour))),
                poster.labelTwo.getText().toString());

        MainScreen.assertShown(poster.cardOne);
        MainScreen.assertShown(share.findViewById(R.id.dialog_daily_push_iv_temp_max_icon));
        poster.cardOne.performClick();
        // Half a second of looper time lets the picture be written and the chooser start.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, which carries the picture in
        // EXTRA_STREAM.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + share.getPackageName() + "/share/WEATHER_SHARE_IMAGE_img.png", picture.toString());
        // With the URI check above, this ties the shared share/ path to a real file under the
        // cache's Fenvaro directory.
        assertTrue(new File(share.getCacheDir(), "Fenvaro/WEATHER_SHARE_IMAGE_img.png").length() > 0);
    }
}
