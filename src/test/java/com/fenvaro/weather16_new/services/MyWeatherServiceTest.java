/*
 * Robolectric tests of the weather service that the main screen starts: the ongoing notification
 * it posts, the alarms it arms and the dialogs those alarms push. Each test saves one city through
 * MainScreen.addCity, which clears the app's static city list, then builds the service and hands
 * it the saved intents of its alarms, read back through the shadow AlarmManager. Expected texts
 * and icons come from the same WeatherServer functions that feed the app, taken for the next full
 * hour.
 */
package com.fenvaro.weather16_new.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.theme3.WeatherIcons;
import app.weather.parse.WeatherCodes;
import app.weather.ui.WeatherSettings;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

@RunWith(RobolectricTestRunner.class)
public class MyWeatherServiceTest {
    /**
     * The Robolectric application: its shadow records started services, and its system services
     * hold the notifications and alarms that the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Maps each scheduled alarm's "alarmId" extra to the intent its PendingIntent was made from.
     * The TreeMap keeps ids ascending, so the key list can be compared in order. An alarm without
     * the extra is filed under -1, and two alarms with one id keep only the last one read.
     */
    private TreeMap<Integer, Intent> alarms() {
        TreeMap<Integer, Intent> alarms = new TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            alarms.put(intent.getIntExtra("alarmId", -1), intent);
        }
        return alarms;
    }

    /** Sets the city's clock to a full hour now: the extreme-weather alarm pushes only then. */
    private static void fullHourAt(WeatherData city) {
        // Local time is now plus the offset, so it lands 5 s past a full hour: at 10:42:00.000
        // UTC, now mod 3600000 is 2520000, the offset is 5000 - 2520000 = -2515000 ms, and the
        // city reads 10:00:05.
        city.cityInfo.timeZone.setRawOffset((int) (5000 - System.currentTimeMillis() % 3600000L));
    }

    /** The main screen starts the service, which posts the ongoing notification with the city's weather and its icon. */
    @Test
    public void mainScreenStartsTheOngoingWeatherNotification() {
        City city = MainScreen.addCity("Lisbon");
        MainScreen.open(null);
        // Idles the main looper for 3 s so that the screen's delayed work, which starts the
        // service, has run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyWeatherService.class.getName(), start.getComponent().getClassName());
        // Builds the service from the very intent the screen started it with, then runs one start
        // command.
        Robolectric.buildService(MyWeatherService.class, start).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ongoing notification is looked up by the id the service posts it under.
        Notification ongoing = shadowOf(manager).getNotification(4113);
        assertEquals(Notification.FLAG_ONGOING_EVENT, ongoing.flags & Notification.FLAG_ONGOING_EVENT);
        // Inflates the notification's RemoteViews into a real view so that its labels can be read.
        View shown = ongoing.contentView.apply(app, null);
        // The next full hour, which the tests treat as the server's first hour: at 10:42 this is
        // 11:00.
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        assertEquals(city.cityName, text(shown, R.id.tv_city));
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        assertEquals(Math.round(WeatherServer.temperature(place, hour)) + "°", text(shown, R.id.tv_temp));
        // The expected small icon is the resource named for the weather code converted from the
        // server's icon and its day flag.
        int code = WeatherCodes.fromAccuWeather(WeatherServer.accuIcon(place, hour), WeatherServer.isDay(place, hour));
        assertEquals(WeatherIcons.getIconName(code, false), app.getResources().getResourceEntryName(ongoing.getSmallIcon().getResId()));
    }

    /** The service arms the daily, temperature-change and extreme-weather alarms; the daily one shows the push. */
    @Test
    public void alarmsAreArmedAndTheDailyPushShowsTheCity() {
        City city = MainScreen.addCity("Lisbon");
        WeatherSettings.setPushTime("08:00");
        // Only create() runs here; the assertion below shows that creating the service is enough
        // to arm the alarms.
        MyWeatherService service = Robolectric.buildService(MyWeatherService.class).create().get();

        TreeMap<Integer, Intent> alarms = alarms();
        // Exactly three alarms, ids 256, 512 and 768 in this order.
        assertEquals(Arrays.asList(256, 512, 768), Arrays.asList(alarms.keySet().toArray()));

        // Delivers the daily alarm's intent straight to onStartCommand, as if the alarm had fired.
        service.onStartCommand(alarms.get(256), 0, 2);
        Dialog push = ShadowDialog.getLatestDialog();
        assertEquals(city.cityName, text(push.getWindow().getDecorView(), R.id.tv_city_name));
        // the day's weather and the Detail button stand over the background, each with a size
        ShadowLooper.idleMainLooper();
        // Each of the dialog's parts must be shown with a size; the idle just above gives the
        // dialog its layout pass first.
        for (int id : new int[]{R.id.tv_city_name, R.id.iv_daily_icon, R.id.tv_weather_desc, R.id.tv_max_temp, R.id.tv_min_temp, R.id.tv_wind, R.id.tv_rain_prob, R.id.btn_detail}) {
            MainScreen.assertShown(push.findViewById(id));
        }
    }

    /** The extreme-weather alarm pushes the city's alert at the full hour; once dismissed, the next hour's alarm leaves it out. */
    @Test
    public void aDismissedExtremeWeatherAlertIsNotPushedAgain() {
        MainScreen.addCity("Lisbon");
        WeatherSettings.setAlertDialogMode(true);
        MyWeatherService service = Robolectric.buildService(MyWeatherService.class).create().get();
        MainScreen.settle(); // the city's alerts load on a worker thread
        Intent alarm = alarms().get(768);
        // The city is looked up by the location-or-first-city id, which is the one city saved
        // above; its first record must exist for the test to go on.
        WeatherData city = WeatherDataManager.findCityById(WeatherSettings.getLocationOrFirstCityId());
        String alert = city.getWeatherRecords().get(0).title;

        // The clock is set right before each delivery so that the service sees a time just past a
        // full hour.
        fullHourAt(city);
        service.onStartCommand(alarm, 0, 2);
        Dialog push = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.w10_Alert_SevereWeatherAlerts), text(push.getWindow().getDecorView(), R.id.tv_alarm_title));
        assertTrue(text(push.getWindow().getDecorView(), R.id.tv_alert).contains(alert));
        push.dismiss();
        ShadowLooper.idleMainLooper();

        // Reset again because time has passed since the first call, which would move the city's
        // clock further from the hour.
        fullHourAt(city);
        service.onStartCommand(alarm, 0, 3);
        Dialog next = ShadowDialog.getLatestDialog();
        // Passes when no new dialog appeared (the latest is still the dismissed one) or when the
        // new one leaves the alert out.
        assertTrue(next == push || !text(next.getWindow().getDecorView(), R.id.tv_alert).contains(alert));
    }
}
