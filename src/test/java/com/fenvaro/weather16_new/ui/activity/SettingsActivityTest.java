package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import model.City;
import server.WeatherServer;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

/** J19: a unit chosen in the settings is stored where the app reads it, and the app's values follow it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class SettingsActivityTest {

    private static void tap(View units, int row, int choice) {
        units.findViewById(row).findViewById(choice).performClick();
    }

    @Test
    public void changedUnitsAreStoredAndUsed() {
        MainScreen.addCity("Lisbon");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MainScreen.settle();
        RecyclerView list = settings.findViewById(R.id.ac_settings_rv);
        View units = list.getLayoutManager().findViewByPosition(3);

        tap(units, R.id.settings_item_radio_temp_unit, R.id.settings_layout_radio_tv_radio_start);
        tap(units, R.id.settings_item_radio_wind_speed_unit, R.id.settings_layout_radio_tv_radio_center);
        assertFalse(WeatherUtils.getBooleanPref(settings, "tmpC", true));
        assertEquals("68°", WeatherUtils.formatTemp(20));
        assertEquals("10.0 m/s", WeatherUtils.formatWindSpeed(36));
    }

    @Test
    public void visibilityAndDateFollowTheSettings() {
        City city = MainScreen.addCity("Lisbon");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MainScreen.settle();
        RecyclerView list = settings.findViewById(R.id.ac_settings_rv);
        View units = list.getLayoutManager().findViewByPosition(3);

        assertEquals("16.1 km", WeatherUtils.formatVisibility(16.09344)); // km is picked until a tap picks miles
        tap(units, R.id.settings_item_radio_visibility_unit, R.id.settings_layout_radio_tv_radio_start);
        assertEquals("10.0 mi", WeatherUtils.formatVisibility(16.09344));

        tap(list.getLayoutManager().findViewByPosition(4), R.id.settings_item_radio_date_format, R.id.settings_layout_radio_tv_radio_center);
        MainActivity main = MainScreen.open(null);
        SimpleDateFormat dayMonth = new SimpleDateFormat("dd/MM", Locale.getDefault());
        dayMonth.setTimeZone(TimeZone.getTimeZone(city.timezoneName));
        long tomorrow = WeatherServer.localMidnight(new WeatherServer.Place(city.latitude, city.longitude), System.currentTimeMillis()) + 31 * 3600000L;
        assertEquals(dayMonth.format(new Date(tomorrow)),
                ((TextView) main.findViewById(R.id.top_holder_div_daily_3).findViewById(R.id.tv_title)).getText().toString());
    }
}
