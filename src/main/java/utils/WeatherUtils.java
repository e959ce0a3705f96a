package utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.res.WeatherData;
import app.util.AlarmPermissionUtil;
import app.weather.data.CityData;
import app.theme3.WeatherIcons;
import app.util.CrashReporter;
import app.util.SpCache;
import app.util.SpHelper;
import app.weather.ui.WeatherSettings;
import app.widget2.BaseWidget;

import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather16_new.ui.activity.IntentStationActivity;
import com.fenvaro.weather16_new.ui.activity.LaunchActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import model.DailyForecast;
import model.DetailItem;
import model.HourlyForecast;
import model.LifeIndex;

import weather.forecast.radar.channel.R;

/**
 * Weather helpers shared by the screens: stored preferences (through SpCache and SpHelper), unit
 * conversion and formatting of temperature, wind, precipitation and visibility, date formats
 * that follow the 12/24-hour setting, values of forecast details, icons and change notices.
 * Forecast values are stored in metric units (degrees Celsius, km/h, mm, km).
 */
public class WeatherUtils {

    private static final String TAG = "WeatherUtils";
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    /** Detail codes of the forecasts' detail lists. */
    private static final int DETAIL_WIND_SPEED = 13;
    private static final int DETAIL_WIND_DEGREES = 14;
    private static final int DETAIL_HUMIDITY = 21;
    private static final int DETAIL_PRECIPITATION = 25;
    private static final int DETAIL_RAIN_PROBABILITY = 26;
    private static final int DETAIL_SNOW_PROBABILITY = 28;
    private static final int DETAIL_ICE_PROBABILITY = 30;
    private static final int DETAIL_UV_INDEX = 32;

    private static SimpleDateFormat sharedTimeFormat;
    private static Calendar calendar;

    // ---------------------------------------------------------------- preferences

    private static SpCache cache() {
        return SpCache.SpCacheHolder.instance;
    }

    public static boolean getBooleanPref(Context context, String key, boolean def) {
        Object cached = cache().cache.get(key);
        if (cached instanceof Boolean) {
            return (Boolean) cached;
        }
        boolean value = def;
        try {
            value = SpHelper.getSharedPrefs(context).getBoolean(key, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache().cache.put(key, value);
        return value;
    }

    public static int getIntPref(Context context, String key, int def) {
        Object cached = cache().cache.get(key);
        if (cached instanceof Integer) {
            return (Integer) cached;
        }
        int value = def;
        try {
            value = SpHelper.getSharedPrefs(context).getInt(key, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache().cache.put(key, value);
        return value;
    }

    public static String getStringPref(Context context, String key, String def) {
        Map<String, Object> map = cache().cache;
        if (map.containsKey(key)) {
            Object cached = map.get(key);
            if (cached == null || cached instanceof String) {
                return (String) cached;
            }
        }
        String value = def;
        try {
            value = SpHelper.getSharedPrefs(context).getString(key, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put(key, value);
        return value;
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        cache().cache.put(key, value);
        SpHelper.getSharedPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setIntPref(Context context, String key, int value) {
        cache().cache.put(key, value);
        SpHelper.getSharedPrefs(context).edit().putInt(key, value).apply();
    }

    public static void setStringPref(Context context, String key, String value) {
        cache().cache.put(key, value);
        SpHelper.getSharedPrefs(context).edit().putString(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        cache().cache.put(key, value);
        SpHelper.getSharedPrefs(context).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getBooleanPref(context, key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return getIntPref(context, key, def);
    }

    public static int getCachedInt(Context context, String key, int def) {
        return getIntPref(context, key, def);
    }

    public static int getIntSetting(Context context, String key, int def) {
        return getIntPref(context, key, def);
    }

    public static String getString(Context context, String key, String def) {
        return getStringPref(context, key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setBooleanPref(context, key, value);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        setBooleanPref(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        setBooleanPref(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        setIntPref(context, key, value);
    }

    public static void putIntPref(Context context, String key, int value) {
        setIntPref(context, key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        setIntPref(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        setStringPref(context, key, value);
    }

    // ---------------------------------------------------------------- change notices and logs

    /** Asks the weather service to rebuild its notification; reason is what changed. */
    private static void notifyServiceChange(String reason) {
        LiveEventBus.get("service_change_notification").post(reason);
    }

    public static void notifyNotificationChange(String reason) {
        notifyServiceChange(reason);
    }

    public static void notifyAnimationChange(String reason) {
        notifyServiceChange(reason);
    }

    public static void logCityChange(String reason) {
        notifyServiceChange(reason);
    }

    public static void refreshWeatherData(String reason) {
        notifyServiceChange(reason);
    }

    public static void refreshWidgets(String reason) {
        notifyServiceChange(reason);
        BaseWidget.updateAll();
    }

    public static void showMessage(String reason) {
        notifyServiceChange(reason);
    }

    public static void logMessage(String reason) {
        notifyServiceChange(reason);
    }

    public static void logEvent(String reason) {
        notifyServiceChange(reason);
    }

    /** Records an analytics event of namespace ns: only logged, as no analytics is built in. */
    public static void logEvent(Context context, String ns, Pair<String, String> event) {
        Log.d(TAG, "event " + ns + ": " + event.first + "=" + event.second);
    }

    public static void logRecreate(String message) {
        CrashReporter.logMessage(message);
    }

    public static void debugLog(String message) {
        Log.d(TAG, message);
    }

    public static void updateWidget() {
        BaseWidget.updateAll();
    }

    public static void onUnitChanged() {
        BaseWidget.updateAll();
    }

    public static void onDataSourceChanged() {
        BaseWidget.updateAll();
    }

    // ---------------------------------------------------------------- forecast lists

    /** The daily forecasts of a city (WeatherData keeps them in its hourlyList). */
    private static List<DailyForecast> dailyOf(WeatherData data) {
        return data.getHourlyForecasts();
    }

    /** The hourly forecasts of a city (WeatherData keeps them in its dailyList). */
    private static List<HourlyForecast> hourlyOf(WeatherData data) {
        return data.getDailyForecasts();
    }

    /** The days whose 24 hours have not all passed, so today comes first. */
    public static List<DailyForecast> getDailyList(WeatherData data) {
        return futureDays(dailyOf(data));
    }

    public static List<DailyForecast> getDailyForecasts(WeatherData data) {
        return getDailyList(data);
    }

    public static List<DailyForecast> dailyForecastsOf(WeatherData data) {
        return getDailyList(data);
    }

    public static List<DailyForecast> getDailyForecastList(WeatherData data) {
        return getDailyList(data);
    }

    public static List<DailyForecast> toDailyList(WeatherData data) {
        return getDailyList(data);
    }

    private static List<DailyForecast> futureDays(List<DailyForecast> list) {
        List<DailyForecast> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (DailyForecast day : list) {
            if (day != null && day.time + DAY > now) {
                result.add(day);
            }
        }
        return result;
    }

    /** The hours from the current one on. */
    public static List<HourlyForecast> getHourlyForecasts(List<HourlyForecast> list) {
        List<HourlyForecast> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (HourlyForecast hour : list) {
            if (hour != null && hour.time + HOUR > now) {
                result.add(hour);
            }
        }
        return result;
    }

    public static List<HourlyForecast> getHourlyForecasts(WeatherData data) {
        return getHourlyForecasts(hourlyOf(data));
    }

    public static List<HourlyForecast> getHourlyList(List<HourlyForecast> list) {
        return getHourlyForecasts(list);
    }

    public static List<HourlyForecast> toHourlyList(List<HourlyForecast> list) {
        return getHourlyForecasts(list);
    }

    public static List<HourlyForecast> toHourlyForecasts(List<HourlyForecast> list) {
        return getHourlyForecasts(list);
    }

    public static List<HourlyForecast> filterHourlyForecasts(List<HourlyForecast> list) {
        return getHourlyForecasts(list);
    }

    public static List<HourlyForecast> buildHourlyList(List<HourlyForecast> list) {
        return getHourlyForecasts(list);
    }

    public static List<HourlyForecast> getHourlyForecastList(List<HourlyForecast> list) {
        return getHourlyForecasts(list);
    }

    /** The hours from now on, at most days * 24 of them. */
    public static List<HourlyForecast> limitToDays(List<HourlyForecast> list, int days) {
        List<HourlyForecast> hours = getHourlyForecasts(list);
        return hours.size() > days * 24 ? new ArrayList<>(hours.subList(0, days * 24)) : hours;
    }

    public static boolean isDataEmpty(WeatherData data) {
        return data == null || (dailyOf(data).isEmpty() && hourlyOf(data).isEmpty());
    }

    /** The city ids of the list in order, so a change of cities or of their order changes it. */
    public static String buildCityKey(List<WeatherData> list) {
        StringBuilder key = new StringBuilder();
        if (list != null) {
            for (WeatherData data : list) {
                key.append(data.cityInfo == null ? -1 : data.cityInfo.cityId).append(',');
            }
        }
        return key.toString();
    }

    /** The indexes of one day: the first day of the list that has not ended yet (today). */
    public static List<LifeIndex> filterLifeIndexes(List<LifeIndex> list) {
        List<LifeIndex> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        long day = Long.MIN_VALUE;
        if (list != null) {
            for (LifeIndex index : list) {
                if (index == null || index.time + 86400000L <= now) {
                    continue;
                }
                if (day == Long.MIN_VALUE) {
                    day = index.time;
                }
                if (index.time == day) {
                    result.add(index);
                }
            }
        }
        return result;
    }

    /**
     * The rows of the detail adapters: each detail as a Tag of its icon, title and value in the
     * user's units, nulls and details without a title left out.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List prepareList(List items) {
        List result = new ArrayList();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof DetailItem) {
                    DetailItem d = (DetailItem) item;
                    if (d.titleRes != 0) {
                        result.add(new app.model2.Tag(d.code, d.iconRes, BaseApplication.instance.getString(d.titleRes), formatDetail(d.code, d.value)));
                    }
                } else if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * A detail's value (stored in metric units) with its unit in the user's settings, by its code;
     * text details, and values that are no number, as they are.
     */
    public static String formatDetail(int code, String value) {
        double v;
        try {
            v = Double.parseDouble(value);
        } catch (RuntimeException e) {
            return value;
        }
        switch (code) {
            case 10: case 11: case 12: case 39: case 40: case 51: case 52:
                return formatTempWithUnit(v);
            case 13: case 17:
                return formatWindSpeed(v);
            case 14: case 18:
                return Math.round(v) + "°";
            case 21: case 24: case 26: case 28: case 30: case 34: case 35: case 36: case 37: case 38: case 67:
                return Math.round(v) + "%";
            case 22:
                return formatVisibility(v);
            case 23:
                return formatCeiling(v);
            case 25: case 27: case 29: case 31:
                return formatUnit(v);
            case 68: case 69: case 70: case 71:
                return formatDuration(Math.round(v * HOUR));
            case 72:
                return formatPressure(v);
            default:
                return value;
        }
    }

    // ---------------------------------------------------------------- forecast details

    private static String detailText(Map<Integer, DetailItem> map, int code) {
        DetailItem item = map.get(code);
        return item == null ? null : item.value;
    }

    private static double detail(Map<Integer, DetailItem> map, int code) {
        return HourlyForecast.detailValue(new java.util.HashMap<>(map), code);
    }

    private static double dayOrNight(DailyForecast day, boolean isDay, int code) {
        return detail(isDay ? day.dayDetailMap : day.nightDetailMap, code);
    }

    public static String getDetailValue(HourlyForecast hour, int code) {
        return detailText(hour.detailMap, code);
    }

    public static String getExtraValue(HourlyForecast hour, int code) {
        return detailText(hour.detailMap, code);
    }

    public static String getHourlyField(HourlyForecast hour, int code) {
        return detailText(hour.detailMap, code);
    }

    public static String getHourlyText(HourlyForecast hour, int code) {
        return detailText(hour.detailMap, code);
    }

    /** The day's value of a detail, or the night's when the day lacks it. */
    public static String getDailyField(DailyForecast day, int code) {
        String value = detailText(day.dayDetailMap, code);
        return value != null ? value : detailText(day.nightDetailMap, code);
    }

    public static String getDailyText(DailyForecast day, int code) {
        return getDailyField(day, code);
    }

    public static String getDescription(DailyForecast day, int code) {
        return detailText(day.dayDetailMap, code);
    }

    public static String getWindText(DailyForecast day, boolean isDay, int code) {
        return detailText(isDay ? day.dayDetailMap : day.nightDetailMap, code);
    }

    public static double getWindSpeed(HourlyForecast hour) {
        return hour.windSpeed;
    }

    public static double getWindSpeed(DailyForecast day, boolean isDay) {
        return dayOrNight(day, isDay, DETAIL_WIND_SPEED);
    }

    public static float getWindDirection(HourlyForecast hour) {
        return (float) detail(hour.detailMap, DETAIL_WIND_DEGREES);
    }

    public static int getHumidity(HourlyForecast hour) {
        return (int) Math.round(hour.humidity);
    }

    public static double getPrecipitation(HourlyForecast hour) {
        return hour.precipitation;
    }

    /** UV index of the hour, -1 when the hour has none. */
    public static int getHourlyUvIndex(HourlyForecast hour) {
        return hour.detailMap.containsKey(DETAIL_UV_INDEX) ? (int) Math.round(hour.uvIndex) : -1;
    }

    public static int getUvIndex(HourlyForecast hour) {
        return (int) Math.round(hour.uvIndex);
    }

    public static int getUvIndex(DailyForecast day) {
        return (int) Math.round(Math.max(detail(day.dayDetailMap, DETAIL_UV_INDEX), detail(day.nightDetailMap, DETAIL_UV_INDEX)));
    }

    public static int getDailyUvIndex(DailyForecast day) {
        return getUvIndex(day);
    }

    public static boolean hasDayAndNight(DailyForecast day) {
        return day.hasNightData;
    }

    public static boolean hasDayNight(DailyForecast day) {
        return day.hasNightData;
    }

    /** True when the day part is missing, as for today after sunset. */
    public static boolean isNightOnly(DailyForecast day) {
        return day.dayItems == null || day.dayItems.isEmpty();
    }

    /** The chance of rain in percent, which the umbrella tip compares with its threshold. */
    public static double getRainAmount(DailyForecast day, boolean isDay) {
        return getRainChance(day, isDay);
    }

    public static double getSnowAmount(DailyForecast day, boolean isDay) {
        return getSnowChance(day, isDay);
    }

    public static double getIceAmount(DailyForecast day, boolean isDay) {
        return getIceChance(day, isDay);
    }

    public static double getRainChance(DailyForecast day, boolean isDay) {
        return dayOrNight(day, isDay, DETAIL_RAIN_PROBABILITY);
    }

    public static double getSnowChance(DailyForecast day, boolean isDay) {
        return dayOrNight(day, isDay, DETAIL_SNOW_PROBABILITY);
    }

    public static double getIceChance(DailyForecast day, boolean isDay) {
        return dayOrNight(day, isDay, DETAIL_ICE_PROBABILITY);
    }

    public static int getRainProbability(DailyForecast day, boolean isDay) {
        return (int) Math.round(isDay ? day.dayPrecipProbability : day.nightPrecipProbability);
    }

    /** The probability detail (rain, snow or ice) that is highest over day and night. */
    public static int getPrecipitationType(DailyForecast day) {
        int type = DETAIL_RAIN_PROBABILITY;
        double best = -1;
        for (int code : new int[]{DETAIL_RAIN_PROBABILITY, DETAIL_SNOW_PROBABILITY, DETAIL_ICE_PROBABILITY}) {
            double value = Math.max(detail(day.dayDetailMap, code), detail(day.nightDetailMap, code));
            if (value > best) {
                best = value;
                type = code;
            }
        }
        return type;
    }

    public static int getPrecipitationProbability(DailyForecast day, int type) {
        double value = Math.max(detail(day.dayDetailMap, type), detail(day.nightDetailMap, type));
        if (value <= 0) {
            value = Math.max(day.dayPrecipProbability, day.nightPrecipProbability);
        }
        return (int) Math.round(value);
    }

    /** Precipitation in the user's unit: the whole day, or the night part only. */
    public static double getDailyPrecipitation(DailyForecast day, boolean wholeDay) {
        double mm = wholeDay ? day.precipitation : detail(day.nightDetailMap, DETAIL_PRECIPITATION);
        return convertPrecipitation(mm);
    }

    /** The chance of precipitation in percent: the higher of day and night, or the day alone. */
    public static float getPrecipValue(DailyForecast day, boolean wholeDay) {
        return (float) (wholeDay ? Math.max(day.dayPrecipProbability, day.nightPrecipProbability) : day.dayPrecipProbability);
    }

    public static boolean isDaytime(DailyForecast day) {
        long now = System.currentTimeMillis();
        return now >= day.sunrise && now < day.sunset;
    }

    public static boolean getWeatherStyle(DailyForecast day) {
        return isDaytime(day);
    }

    /** The Japan info cards (JMA feeds) are shown for cities in Japan. */
    public static boolean isSupportedRegion(Context context, String countryCode) {
        return "JP".equalsIgnoreCase(countryCode);
    }

    // ---------------------------------------------------------------- units

    public static double convertTemperature(double celsius) {
        return WeatherSettings.isCelsius() ? celsius : celsius * 9 / 5 + 32;
    }

    public static double toTemperatureValue(double celsius) {
        return convertTemperature(celsius);
    }

    public static int toDisplayTemperature(double celsius) {
        return (int) Math.round(convertTemperature(celsius));
    }

    public static int roundTemp(double celsius) {
        return toDisplayTemperature(celsius);
    }

    public static int normalizeTemp(double celsius) {
        return toDisplayTemperature(celsius);
    }

    public static String formatTemperature(double celsius) {
        return toDisplayTemperature(celsius) + "°";
    }

    public static String formatTemperatureValue(double celsius) {
        return formatTemperature(celsius);
    }

    public static String formatTemperatureShort(double celsius) {
        return formatTemperature(celsius);
    }

    public static String formatTemp(double celsius) {
        return formatTemperature(celsius);
    }

    public static String formatHighTemp(double celsius) {
        return formatTemperature(celsius);
    }

    public static String formatLowTemp(double celsius) {
        return formatTemperature(celsius);
    }

    /** The temperature with its unit, e.g. "23°C". */
    public static String formatTempWithUnit(double celsius) {
        return toDisplayTemperature(celsius) + (WeatherSettings.isCelsius() ? "°C" : "°F");
    }

    /** Wind speed (km/h) in the user's unit: 0 mph, 1 m/s, otherwise km/h. */
    public static float convertWindSpeed(double kmh) {
        switch (WeatherSettings.getWindSpeedUnit()) {
            case 0:
                return (float) (kmh / 1.609344);
            case 1:
                return (float) (kmh / 3.6);
            default:
                return (float) kmh;
        }
    }

    public static String formatWindSpeed(double kmh) {
        String unit;
        switch (WeatherSettings.getWindSpeedUnit()) {
            case 0:
                unit = "mph";
                break;
            case 1:
                unit = "m/s";
                break;
            default:
                unit = "km/h";
                break;
        }
        return String.format(Locale.getDefault(), "%.1f %s", convertWindSpeed(kmh), unit);
    }

    /** Precipitation (mm) in the user's unit: 0 in, 1 cm, otherwise mm (the settings' order). */
    public static double convertPrecipitation(double mm) {
        switch (WeatherSettings.getPrecipitationUnit()) {
            case 1:
                return mm / 10;
            case 0:
                return mm / 25.4;
            default:
                return mm;
        }
    }

    public static String getPrecipUnit() {
        switch (WeatherSettings.getPrecipitationUnit()) {
            case 1:
                return "cm";
            case 0:
                return "in";
            default:
                return "mm";
        }
    }

    public static String formatUnit(double mm) {
        return String.format(Locale.getDefault(), "%.1f %s", convertPrecipitation(mm), getPrecipUnit());
    }

    public static double roundValue(double value) {
        return Math.round(value * 10) / 10.0;
    }

    public static double roundQuantity(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** Visibility (km) in the user's unit: 0 miles, otherwise km (the settings' order). */
    public static String formatVisibility(double km) {
        if (WeatherSettings.getVisibilityUnit() == 0) {
            return String.format(Locale.getDefault(), "%.1f mi", km / 1.609344);
        }
        return String.format(Locale.getDefault(), "%.1f km", km);
    }

    /** Cloud ceiling (m) in the unit of "u.al": 1 metres, otherwise feet. */
    public static String formatCeiling(double metres) {
        if (getIntPref(BaseApplication.instance, "u.al", 1) == 1) {
            return Math.round(metres) + " m";
        }
        return Math.round(metres * 3.28084) + " ft";
    }

    /** Pressure (hPa) in the unit of "u.pa": 0 inHg, 1 mmHg, otherwise hPa (the settings' order). */
    public static String formatPressure(double hPa) {
        switch (getIntPref(BaseApplication.instance, "u.pa", 2)) {
            case 0:
                return String.format(Locale.getDefault(), "%.2f inHg", hPa * 0.02953);
            case 1:
                return Math.round(hPa * 0.750062) + " mmHg";
            default:
                return Math.round(hPa) + " hPa";
        }
    }

    /** A span of milliseconds as hours and minutes, e.g. "10h 23m". */
    public static String formatDuration(long millis) {
        long minutes = Math.max(0, millis) / 60000L;
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    // ---------------------------------------------------------------- dates

    private static boolean is24Hour() {
        return WeatherSettings.is24HourTimeFormat();
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** Hour labels: "HH:mm", or "h a" on the 12-hour clock. */
    public static SimpleDateFormat createHourFormat() {
        return format(is24Hour() ? "HH:mm" : "h a");
    }

    public static SimpleDateFormat hourFormat() {
        return createHourFormat();
    }

    public static SimpleDateFormat getHourFormat() {
        return createHourFormat();
    }

    /** Clock times: "HH:mm", or "h:mm a" on the 12-hour clock. */
    public static SimpleDateFormat createTimeFormat() {
        return format(is24Hour() ? "HH:mm" : "h:mm a");
    }

    public static SimpleDateFormat getTimeFormat() {
        return createTimeFormat();
    }

    /** Large clock times without the am/pm marker. */
    public static SimpleDateFormat getLargeTimeFormat() {
        return format(is24Hour() ? "HH:mm" : "h:mm");
    }

    /** One shared clock-time format; callers set its time zone. */
    public static synchronized SimpleDateFormat getSharedTimeFormat() {
        String pattern = is24Hour() ? "HH:mm" : "h:mm a";
        if (sharedTimeFormat == null || !pattern.equals(sharedTimeFormat.toPattern())) {
            TimeZone zone = sharedTimeFormat == null ? TimeZone.getDefault() : sharedTimeFormat.getTimeZone();
            sharedTimeFormat = format(pattern);
            sharedTimeFormat.setTimeZone(zone);
        }
        return sharedTimeFormat;
    }

    /** Day of month labels: "dd/MM" or "MM/dd", in the order of the date format setting. */
    public static SimpleDateFormat createDateFormat() {
        String date = WeatherSettings.getDate();
        return format(date.indexOf("dd") < date.indexOf("MM") ? "dd/MM" : "MM/dd");
    }

    public static SimpleDateFormat getDateFormat() {
        return createDateFormat();
    }

    public static SimpleDateFormat dayFormat() {
        return createDateFormat();
    }

    /** The UV card's labels of its hourly chart: the hour. */
    public static SimpleDateFormat createDayFormat() {
        return createHourFormat();
    }

    /** Weekday labels. */
    public static SimpleDateFormat getWeekFormat() {
        return format("EE");
    }

    /** One shared calendar; callers set its time zone. */
    public static synchronized Calendar getCalendar() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    private static long startOfDay(long time, TimeZone zone) {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Calendar days from start to end in the zone, e.g. 23:00 to 01:00 the next day is 1. */
    public static long dayDiff(long start, long end, TimeZone zone) {
        return Math.round((startOfDay(end, zone) - startOfDay(start, zone)) / (double) DAY);
    }

    public static long calendarDayDiff(long start, long end, TimeZone zone) {
        return dayDiff(start, end, zone);
    }

    public static long daysBetween(long start, long end, TimeZone zone) {
        return dayDiff(start, end, zone);
    }

    /** Whole hours from start to end. */
    public static long hoursBetween(long start, long end, TimeZone zone) {
        return (end - start) / HOUR;
    }

    public static long timeDiff(long start, long end, TimeZone zone) {
        return hoursBetween(start, end, zone);
    }

    /** True when time is the first hour of a day in the zone. */
    public static boolean isMidnight(String formatted, TimeZone zone, long time) {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) == 0;
    }

    public static boolean isStartOfDay(String formatted, TimeZone zone, long time) {
        return isMidnight(formatted, zone, time);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // ---------------------------------------------------------------- icons and drawing

    private static int drawableByName(String name, int fallback) {
        Context context = BaseApplication.instance;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : fallback;
    }

    /** The drawable of a weather code, from the icon names of WeatherIcons. */
    public static int getIconResId(int code) {
        return drawableByName(WeatherIcons.getIconName(code, false), 0);
    }

    public static int getIconResource(int code) {
        return getIconResId(code);
    }

    public static int getWeatherIconRes(int code) {
        return getIconResId(code);
    }

    public static String getIconJsonName(int code) {
        return getJsonAssetsName(code);
    }

    public static int getIconJson(int code) {
        return getIconResId(code);
    }

    /** Folder of the animated icon of a code; none are packaged, so the drawable is shown. */
    public static String getJsonAssetsName(int code) {
        return null;
    }

    public static String getJsonAnimationName(int code) {
        return getJsonAssetsName(code);
    }

    public static String getIconImagePath(int code) {
        return getJsonAssetsName(code);
    }

    public static void setWeatherIcon(RemoteViews views, int viewId, int code) {
        views.setImageViewResource(viewId, getIconResId(code));
    }

    /** Whether a weather type brings rain, storms, snow or sleet (types 6 to 10). */
    public static boolean isPrecipitationCode(int code) {
        return code >= 6 && code <= 10;
    }

    /** The most hourly columns an expanded notification shows. */
    public static int getMaxHourlyCount() {
        return 5;
    }

    /** Opens the app from a notification or widget view. */
    public static Intent getMainIntent(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Shows the alert button when the city has alerts; a tap opens the city's alert list. The
     * city id is the request code, so each city keeps its own PendingIntent.
     */
    public static void setAlarmButton(Context context, RemoteViews views, int viewId, WeatherData data, CityData city) {
        if (data.getWeatherRecords().isEmpty()) {
            views.setViewVisibility(viewId, View.GONE);
            return;
        }
        Intent intent = new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("city_id", city.id);
        bundle.putBoolean("notification_come", true);
        bundle.putBoolean("click_for_alarm", true);
        intent.putExtra("main_activity_intent_data", bundle);
        views.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, city.id, intent, AlarmPermissionUtil.getPendingIntentFlags()));
        views.setViewVisibility(viewId, View.VISIBLE);
    }

    /** The main background drawable: the sunny day picture, the only one the app names, day or night. */
    public static int getBackground(int code, boolean isDay) {
        return R.drawable.bg_main_sunny_day;
    }

    /** Draws the drawable at width x height centred on (centerX, centerY). */
    public static void drawCentered(Canvas canvas, Drawable drawable, float centerX, float centerY, float width, float height) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(Math.round(centerX - width / 2), Math.round(centerY - height / 2),
                Math.round(centerX + width / 2), Math.round(centerY + height / 2));
        drawable.draw(canvas);
    }

    public static void drawDrawable(Canvas canvas, Drawable drawable, float centerX, float centerY, float width, float height) {
        drawCentered(canvas, drawable, centerX, centerY, width, height);
    }

    public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
