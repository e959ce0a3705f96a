package util;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.util.AlarmPermissionUtil;
import app.weather.ui.WeatherSettings;

import utils.WeatherUtils;

import com.fenvaro.weather.base.application.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Debug logging through android.util.Log while enabled, plus the small helpers the code reaches
 * through the same class: view lookup for bindings, the application of a context, asset bitmaps
 * and the push alarms of the weather service.
 */
public class Logger {

    /** Alarm ids, passed to the service as the "alarmId" extra. */
    public static final int ALARM_DAILY_PUSH = 256;
    public static final int ALARM_TEMP_ALERT = 512;
    public static final int ALARM_EXTREME_WEATHER = 768;

    /** Hour of day at which the temperature-change push is checked. */
    public static final int TEMP_ALERT_HOUR = 18;

    public static boolean enabled = true;

    /** The extreme-weather dialog on screen, if any. */
    public static Dialog extremeDialog;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void warning(String msg) {
        if (enabled) {
            Log.w("Logger", msg);
        }
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int getWeatherIconRes(int code) {
        return WeatherUtils.getWeatherIconRes(code);
    }

    public static Application getApplication(Context context) {
        return (Application) context.getApplicationContext();
    }

    public static List<String> listOf(String[] items) {
        return Arrays.asList(items);
    }

    /**
     * Decodes the PNG asset at path (given without extension); name labels the bitmap in the log
     * when it cannot be read. Returns null then.
     */
    public static Bitmap loadAssetBitmap(String path, String name) {
        try (InputStream in = BaseApplication.instance.getAssets().open(path + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            warn("Logger", "no asset bitmap " + name + ": " + path);
            return null;
        }
    }

    public static void startService(Context context, Class<?> service) {
        try {
            context.startService(new Intent(context, service));
        } catch (Throwable e) {
            Log.d("Logger", "start service e:" + e);
        }
    }

    /** Arms the daily push at the stored "HH:mm" push time; without a time it is cancelled. */
    public static void scheduleDailyPush(Context context, Class<?> service) {
        String time = WeatherSettings.getPushTime();
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (TextUtils.isEmpty(time)) {
            manager.cancel(alarmIntent(context, service, ALARM_DAILY_PUSH));
            return;
        }
        String[] parts = time.split(":");
        int hour;
        int minute;
        try {
            hour = Integer.parseInt(parts[0].trim());
            minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        } catch (NumberFormatException e) {
            warn("Logger", "bad push time " + time);
            return;
        }
        setAlarm(context, service, ALARM_DAILY_PUSH, nextTime(hour, minute));
    }

    /** Arms the temperature-change check once a day at TEMP_ALERT_HOUR. */
    public static void scheduleTempAlert(Context context, Class<?> service) {
        setAlarm(context, service, ALARM_TEMP_ALERT, nextTime(TEMP_ALERT_HOUR, 0));
    }

    /**
     * Arms the extreme-weather check at the next full hour. On the service's start (initial) an
     * alarm that is already armed is kept.
     */
    public static void scheduleExtremeWeather(Context context, Class<?> service, boolean initial) {
        if (initial && PendingIntent.getService(context, ALARM_EXTREME_WEATHER, alarmServiceIntent(context, service, ALARM_EXTREME_WEATHER),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        setAlarm(context, service, ALARM_EXTREME_WEATHER, calendar.getTimeInMillis());
    }

    /** The next moment, from now on, at hour:minute of the device's day. */
    private static long nextTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static Intent alarmServiceIntent(Context context, Class<?> service, int alarmId) {
        Intent intent = new Intent(context, service);
        intent.setAction("alarm." + alarmId);
        intent.putExtra("alarmId", alarmId);
        return intent;
    }

    private static PendingIntent alarmIntent(Context context, Class<?> service, int alarmId) {
        return PendingIntent.getService(context, alarmId, alarmServiceIntent(context, service, alarmId),
                AlarmPermissionUtil.getPendingIntentFlags());
    }

    private static void setAlarm(Context context, Class<?> service, int alarmId, long triggerAt) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = alarmIntent(context, service, alarmId);
        if (AlarmPermissionUtil.canScheduleExactAlarms(context) && Build.VERSION.SDK_INT >= 23) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, triggerAt, operation);
        }
    }
}
