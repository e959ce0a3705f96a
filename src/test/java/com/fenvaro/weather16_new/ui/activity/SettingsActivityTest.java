/*
 * Robolectric tests of SettingsActivity. Its RecyclerView's sections are reached by adapter
 * position, going by the ids each test finds there: 0 for the theme, 1 for the temperature
 * reminder, 2 for the daily push, 3 for units and 4 for the display rows. press asserts that a
 * view is shown, clicks it and settles. dialog() reads the latest popup window from the
 * application shadow, and turn scrolls a wheel by pixels. Each test then reads the stored result
 * back through WeatherUtils, WeatherSettings or WeatherDataManager.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;
import com.fenvaro.weather16_new.ui.widgets.WheelRvView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.res.WeatherDataManager;
import app.weather.ui.WeatherSettings;
import model.City;
import server.WeatherServer;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

/** A unit chosen in the settings is stored where the app reads it, and the app's values follow it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class SettingsActivityTest {

    /**
     * Lookup goes row first, then choice, because every radio row reuses the same choice ids
     * (start, center); searched from the whole section, those ids would match the first row
     * holding them.
     */
    private static void tap(View units, int row, int choice) {
        press(units.findViewById(row).findViewById(choice));
    }

    /**
     * Adds Lisbon before building the activity, so the settings have a city to work with.
     */
    private static SettingsActivity open() {
        MainScreen.addCity("Lisbon");
        // the user taps a window that has the focus
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().windowFocusChanged(true).get();
        MainScreen.settle();
        return settings;
    }

    /**
     * findViewByPosition only returns rows the layout manager has laid out; a position not on
     * screen gives null.
     */
    private static View section(SettingsActivity settings, int position) {
        return ((RecyclerView) settings.findViewById(R.id.ac_settings_rv)).getLayoutManager().findViewByPosition(position);
    }

    /** Taps the visible view (a settings row, a radio, OK) and lets what it starts finish. */
    private static void press(View view) {
        // The visibility check comes first, so a hidden or off-screen view fails here rather than
        // being clicked.
        MainScreen.assertShown(view);
        view.performClick();
        MainScreen.settle();
    }

    /** The dialog that the last tap opened. */
    private static View dialog() {
        // Returns the latest popup, so call it after the press that opened the dialog. Repeated
        // calls give the same popup until another opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Turns the wheel by the rows and a quarter of a row more, as a finger stops between rows, and lets it come to rest. */
    private static void turn(View dialog, int wheel, int rows) {
        WheelRvView view = dialog.findViewById(wheel);
        MainScreen.assertShown(view);
        // A row is taken as a third of the wheel's height, so with a height of 300 px and 3 rows
        // the scroll is 300 + 25 = 325 px. Negative rows scroll back.
        view.smoothScrollBy(0, rows * view.getHeight() / 3 + view.getHeight() / 12);
        // Three seconds of main-looper time let the smooth scroll end and the wheel come to rest
        // before its value is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void changedUnitsAreStoredAndUsed() {
        SettingsActivity settings = open();
        View units = section(settings, 3);

        // The start radio of the temperature row picks Fahrenheit: tmpC turns false and 20 formats
        // as 68°.
        tap(units, R.id.settings_item_radio_temp_unit, R.id.settings_layout_radio_tv_radio_start);
        // The center radio picks metres per second; 36 passed in gives 36 / 3.6 = 10.0 m/s.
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
        View units = section(settings, 3);

        // 16.09344 km is exactly 10 miles, so the same input checks both units.
        assertEquals("16.1 km", WeatherUtils.formatVisibility(16.09344)); // km is picked until a tap picks miles
        tap(units, R.id.settings_item_radio_visibility_unit, R.id.settings_layout_radio_tv_radio_start);
        assertEquals("10.0 mi", WeatherUtils.formatVisibility(16.09344));

        // The center radio of the date-format row is expected to give day/month, as checked on the
        // main screen below.
        tap(section(settings, 4), R.id.settings_item_radio_date_format, R.id.settings_layout_radio_tv_radio_center);
        MainActivity main = MainScreen.open(null);
        SimpleDateFormat dayMonth = new SimpleDateFormat("dd/MM", Locale.getDefault());
        dayMonth.setTimeZone(TimeZone.getTimeZone(city.timezoneName));
        // Local midnight plus 31 hours is 07:00 the next local day. That is far from both day
        // edges, so an hour's clock change still lands on tomorrow's date.
        long tomorrow = WeatherServer.localMidnight(new WeatherServer.Place(city.latitude, city.longitude), System.currentTimeMillis()) + 31 * 3600000L;
        assertEquals(dayMonth.format(new Date(tomorrow)),
                ((TextView) main.findViewById(R.id.top_holder_div_daily_3).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The data source from the settings: the dialog's radios are one group, and OK switches to the checked source. */
    @Test
    public void dataSourceDialogSwitchesToTheCheckedSource() {
        SettingsActivity settings = open();
        View display = section(settings, 4);
        // Each pair holds a radio id and the data-source code expected once OK is tapped: online
        // gives 2, bit gives 3.
        int[][] picks = {{R.id.radio_weather_online, 2}, {R.id.radio_weather_bit, 3}};
        for (int[] pick : picks) {
            press(display.findViewById(R.id.settings_item_data_source));
            View dialog = dialog();
            MainScreen.assertShown(dialog.findViewById(R.id.dialog_uv_level_info_tv_title));
            press(dialog.findViewById(pick[0]));
            // Counts the checked radios among all three; exactly one must be checked for them to
            // act as a single group.
            int checked = 0;
            for (int radio : new int[]{R.id.radio_weather_accu, R.id.radio_weather_online, R.id.radio_weather_bit}) {
                checked += ((RadioButton) dialog.findViewById(radio)).isChecked() ? 1 : 0;
            }
            assertEquals(1, checked);
            press(dialog.findViewById(R.id.tv_ok));
            MainScreen.settle();
            assertEquals(pick[1], WeatherDataManager.getDataSource());
        }
    }

    /** The theme rows, the temperature reminder's wheels and the daily push's wheels store what is picked. */
    @Test
    public void themeReminderAndPushStoreThePicks() {
        // The overlay and exact-alarm permissions are granted through the shadows before the
        // activity opens.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The 12-hour format gives the push dialog its AM/PM wheel, used below.
        WeatherSettings.setTimeFormat(WeatherSettings.HOUR_FORMAT_12);
        SettingsActivity settings = open();

        View theme = section(settings, 0);
        press(theme.findViewById(R.id.settings_theme_dark));
        // The dark theme row stores 1 and the light row stores 2, and only the light radio stays
        // checked.
        assertEquals(1, WeatherSettings.getTheme());
        press(theme.findViewById(R.id.settings_theme_light));
        assertEquals(2, WeatherSettings.getTheme());
        assertTrue(((RadioButton) theme.findViewById(R.id.settings_theme_light_RadioButton)).isChecked());
        assertFalse(((RadioButton) theme.findViewById(R.id.settings_theme_dark_RadioButton)).isChecked());

        View remind = section(settings, 1).findViewById(R.id.settings_item_selector_heat_cold_remind);
        press(remind);
        // The wheels start at 0: turning up 3 rows and down 5 rows stores 3 and 5.
        turn(dialog(), R.id.dialog_settings_temp_remind_WheelView_up, 3);
        turn(dialog(), R.id.dialog_settings_temp_remind_WheelView_down, 5);
        press(dialog().findViewById(R.id.dialog_settings_temp_remind_tv_ok));
        assertEquals(3, WeatherSettings.getNotifyHighTemp());
        assertEquals(5, WeatherSettings.getNotifyLowTemp());
        press(remind);
        // The dialog reopens at the stored values: 3 + 2 = 5 high, and 5 − 4 = 1 low.
        turn(dialog(), R.id.dialog_settings_temp_remind_WheelView_up, 2);
        turn(dialog(), R.id.dialog_settings_temp_remind_WheelView_down, -4);
        press(dialog().findViewById(R.id.dialog_settings_temp_remind_tv_ok));
        assertEquals(5, WeatherSettings.getNotifyHighTemp());
        assertEquals(1, WeatherSettings.getNotifyLowTemp());

        // the push starts at 08:00 PM
        View push = section(settings, 2).findViewById(R.id.settings_item_selector_daily_push);
        press(push);
        // From 08:00 PM, one hour row gives 9 PM and fifteen minute rows give 15, stored in
        // 24-hour form as 21:15.
        turn(dialog(), R.id.dialog_settings_daily_push_WheelView_hour, 1);
        turn(dialog(), R.id.dialog_settings_daily_push_WheelView_minute, 15);
        press(dialog().findViewById(R.id.dialog_settings_daily_push_tv_ok));
        assertEquals("21:15", WeatherSettings.getPushTime());
        press(push);
        // From 9:15 PM, two hours back gives 7, thirty more minute rows give 45, and one AM/PM row
        // back gives AM, so 07:45.
        turn(dialog(), R.id.dialog_settings_daily_push_WheelView_hour, -2);
        turn(dialog(), R.id.dialog_settings_daily_push_WheelView_minute, 30);
        turn(dialog(), R.id.dialog_settings_daily_push_WheelView_am_pm, -1);
        press(dialog().findViewById(R.id.dialog_settings_daily_push_tv_ok));
        assertEquals("07:45", WeatherSettings.getPushTime());
    }
}
