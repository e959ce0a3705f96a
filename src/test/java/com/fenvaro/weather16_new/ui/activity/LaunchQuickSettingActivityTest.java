/*
 * With one city saved and the first-run flag set, the main screen's first start must open the
 * quick settings. The test stops the main screen as a real launch would, picks Fahrenheit and the
 * 24-hour clock, taps OK, and resumes the main screen so the city page is drawn with the stored
 * choices. It then checks the stored values, the top temperature against WeatherServer, the hour
 * label's format, and that a new main screen does not open the quick settings again.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;
import com.fenvaro.weather16_new.ui.widgets.QuickSettingItemView16;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.SpHelper;
import model.City;
import server.WeatherServer;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

/** The first main screen opens the quick settings once; the choices made there are what the pages use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LaunchQuickSettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void shownOnceAndItsUnitsAreUsedByTheCityPage() {
        City city = MainScreen.addCity("Lisbon");
        WeatherUtils.putBoolean(context, "wizard", true); // first run: the quick settings were never shown
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen.settle();
        MainActivity main = controller.get();

        Intent wizard = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchQuickSettingActivity.class.getName(), wizard.getComponent().getClassName());
        // The main screen goes to the background as it would when covered by another activity. It
        // comes back through restart, start and resume below, after the choices are stored.
        controller.pause().stop();
        LaunchQuickSettingActivity quick = Robolectric.buildActivity(LaunchQuickSettingActivity.class, wizard).setup().get();
        // the setting names are dark (QuickSettingItemView16): the page behind them is light enough to read them
        assertTrue(Color.luminance(((ColorDrawable) ((View) quick.findViewById(R.id.ll_root_layout).getParent()).getBackground()).getColor()) > 0.25f);
        // degrees Fahrenheit and the 24-hour clock, then OK
        ((QuickSettingItemView16) quick.findViewById(R.id.quick_item_temp)).getSwitchButton().performClick();
        ((QuickSettingItemView16) quick.findViewById(R.id.quick_item_time)).getSwitchButton().performClick();
        quick.findViewById(R.id.btn_ok).performClick();
        assertTrue(quick.isFinishing());
        controller.restart().start().resume();
        MainScreen.settle();

        SharedPreferences settings = SpHelper.getSharedPrefs(context);
        assertFalse(settings.getBoolean("tmpC", true));
        // "tmpC" false is Fahrenheit and "tfm" 1 is the 24-hour clock, the two switches tapped
        // above.
        assertEquals(1, settings.getInt("tfm", 0));
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        // The server's value for the next whole hour is converted as C × 9/5 + 32 and rounded, so
        // 20.4 gives 68.72, shown as "69".
        assertEquals(String.valueOf(Math.round(WeatherServer.temperature(place, hour) * 9 / 5 + 32)), text(main, R.id.top_holder_tv_main_temp));
        RecyclerView hours = main.findViewById(R.id.hourly_holder_rv);
        String firstHour = ((TextView) hours.getChildAt(0).findViewById(R.id.item_rv_hourly_holder_tv_time)).getText().toString();
        // Two digits and ":00" with no AM/PM, as in "14:00", so a 12-hour label fails.
        assertTrue(firstHour, firstHour.matches("\\d\\d:00"));

        Intent again = shadowOf(MainScreen.open(null)).getNextStartedActivity();
        // A second main screen may start nothing or start something else, but not the quick
        // settings.
        assertTrue(again == null || !LaunchQuickSettingActivity.class.getName().equals(again.getComponent().getClassName()));
    }
}
