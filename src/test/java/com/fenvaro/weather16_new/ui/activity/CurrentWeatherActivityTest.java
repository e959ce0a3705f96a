/*
 * Tests the current-conditions screen opened from the main screen's top card. Expected values are
 * rebuilt from the test server's readings for the city's place at the next whole hour and compared
 * as text. A second test reads every detail row once in metric, switches all six unit radios in
 * the settings screen and reopens the detail to compare. An @After step clears the unit caches so
 * the next test starts from stored units.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.util.SpCache;
import app.weather.ui.WeatherSettings;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The current card opens the current conditions, the server's first hour for the city, with its detail rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class CurrentWeatherActivityTest {

    @Test
    public void currentCardOpensTheServersCurrentConditions() {
        // Lisbon is the only stored city, so the main screen's top card belongs to it.
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        CurrentWeatherActivity detail = MainScreen.follow(main, main.findViewById(R.id.top_holder_div_main), CurrentWeatherActivity.class);

        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        // Integer division floors to the current hour in epoch milliseconds, and adding one gives
        // the next whole hour. For example, 10:25 UTC becomes 11:00 UTC. This is the hour whose
        // server reading the screen is expected to show.
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        // The temperature is rounded to a whole number and followed by a degree sign, for example
        // 17.6 shows as "18°".
        assertEquals(Math.round(WeatherServer.temperature(place, hour)) + "°", ((TextView) detail.findViewById(R.id.tv_cur_temp)).getText().toString());
        assertEquals(detail.getColor(R.color.text_color_main), ((TextView) detail.findViewById(R.id.tv_cur_temp)).getCurrentTextColor());
        // The title joins the screen's title string and the city name with a middle dot.
        assertEquals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString(), detail.getString(R.string.w10_CurrentWeather_title) + "·" + city.cityName);
    }

    /** The units chosen in one test stay in the app's static caches: the next test starts from the stored ones. */
    @After
    public void forgetCachedUnits() {
        // Both the shared-preferences cache and the celsius flag are cleared, so units picked here
        // are read again from storage later.
        SpCache.SpCacheHolder.instance.cache.clear();
        WeatherSettings.celsius = null;
    }

    /** The detail rows of the screen, title to value; each row has a title. */
    private static Map<String, String> rows(CurrentWeatherActivity detail) {
        // Only laid-out children are read, which is why the class asks for a 6000dp-tall screen:
        // every row has room to lay out. Titles key a LinkedHashMap, so on-screen order is kept,
        // and a repeated title would keep only its last value.
        RecyclerView list = detail.findViewById(R.id.rv_list);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString();
            assertFalse(title.isEmpty());
            rows.put(title, ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_value)).getText().toString());
        }
        return rows;
    }

    @Test
    public void detailRowsHaveTitlesAndFollowTheUnitsChosenInTheSettings() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        // The metric readings are taken before any setting changes, from the stored default units.
        Map<String, String> metric = rows(MainScreen.follow(main, main.findViewById(R.id.top_holder_div_main), CurrentWeatherActivity.class));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Position 3 of the settings list is taken as the units item. Its six radio groups are
        // each switched to their start option.
        View units = ((RecyclerView) settings.findViewById(R.id.ac_settings_rv)).getLayoutManager().findViewByPosition(3);
        for (int unit : new int[]{R.id.settings_item_radio_temp_unit, R.id.settings_item_radio_wind_speed_unit, R.id.settings_item_radio_precipitation_unit,
                R.id.settings_item_radio_visibility_unit, R.id.settings_item_radio_ceiling_unit, R.id.settings_item_radio_pressure_unit}) {
            units.findViewById(unit).findViewById(R.id.settings_layout_radio_tv_radio_start).performClick(); // F, mph, in, miles, ft, inHg
        }
        // The detail screen is opened again so it reads the new units, and the old detail is not
        // reused.
        CurrentWeatherActivity detail = MainScreen.follow(main, main.findViewById(R.id.top_holder_div_main), CurrentWeatherActivity.class);
        Map<String, String> imperial = rows(detail);

        // Changing units must not add, drop or rename any row.
        assertEquals(metric.keySet(), imperial.keySet());
        for (String title : metric.keySet()) {
            // Only values ending in a digit and a metric unit are checked, and each must end in an
            // imperial one: °C to °F, km/h to mph, km to mi, m to ft, mm to in. Other rows are
            // skipped.
            if (metric.get(title).matches(".*\\d(°C| km/h| km| m| mm)")) {
                assertTrue(title + ": " + imperial.get(title), imperial.get(title).matches(".*\\d(°F| mph| mi| ft| in)"));
            }
        }
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        double wind = WeatherServer.windKmh(place, hour);
        // Visibility is rebuilt as 16 minus a tenth of the precipitation chance, rounded to 0.1.
        // For example, a chance of 40 gives 12.0 km, and 12.0 / 1.609344 shows as "7.5 mi".
        double visibility = Math.round((16 - WeatherServer.precipChance(place, hour) / 10.0) * 10) / 10.0;
        // Real feel is the temperature minus a tenth of the wind, rounded to 0.1. For example, 20°
        // with 15 km/h wind gives 18.5, which converts to 65.3 and shows as "65°F". The same wind
        // shows as "9.3 mph".
        double realFeel = Math.round((WeatherServer.temperature(place, hour) - wind / 10) * 10) / 10.0;
        assertEquals(String.format(Locale.getDefault(), "%.1f km", visibility), metric.get(detail.getString(R.string.co_visibility)));
        // Formatting uses the default locale so the decimal separator matches the app's.
        assertEquals(String.format(Locale.getDefault(), "%.1f mi", visibility / 1.609344), imperial.get(detail.getString(R.string.co_visibility)));
        assertEquals(String.format(Locale.getDefault(), "%.1f mph", wind / 1.609344), imperial.get(detail.getString(R.string.co_wind_speed)));
        assertEquals(Math.round(realFeel * 9 / 5 + 32) + "°F", imperial.get(detail.getString(R.string.co_real_feel)));
    }
}
