/*
 * Reads and writes the app's user settings in shared preferences through WeatherUtils helpers,
 * keyed by short string names, with a default supplied at each read. Time format and font scale
 * level are loaded into static fields when the class loads, and the Celsius flag on its first
 * read, so those getters serve cached values. A legacy boolean 24-hour preference is migrated once
 * into the integer time format on the first is24HourTimeFormat call. Preference access goes
 * through Weather16Application.instance2, which must be set before this class loads.
 */
package app.weather.ui;

import utils.WeatherUtils;

import android.content.res.Resources;
import android.os.Build;
import android.text.format.DateFormat;

import app.res.WeatherData;
import app.res.WeatherDataManager;

import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather16_new.Weather16Application;

import java.util.ArrayList;

import app.util.CollectionUtils;
import app.util.SpCache;
import app.util.SpHelper;


public class WeatherSettings {

    public static final int UNIT_IMPERIAL = 1;
    public static final int UNIT_INTERNATIONAL = 2;

    /**
     * Font scale levels are stored codes, not an ordering; fontScaleOf maps them to factors, and
     * 0, the stored default, follows the system font scale.
     */
    public static final int FONT_SCALE_SMALLER = 5;
    public static final int FONT_SCALE_SMALL = 4;
    public static final int FONT_SCALE_NORMAL = 1;
    public static final int FONT_SCALE_BIG = 2;
    public static final int FONT_SCALE_BIGGER = 3;

    public static final int THEME_DAY = 0;

    public static final int HOUR_FORMAT_24 = 1;
    public static final int HOUR_FORMAT_12 = 2;

    /**
     * Bit flags combined in the umbrella.type preference.
     */
    private static final int UMP_RAIN = 2; // 雨量
    private static final int UMP_SNOW = 4; // 雪量
    private static final int UMP_TYPHOON = 8; // 台风

    private static final int IC_COAT_TEMPERATURE = 20;

    private static final int DEF_PUSH_PROB = 50;
    public static int timeFormat;
    /**
     * Boxed so that null can mean not read yet; isCelsius fills it on its first call.
     */
    public static Boolean celsius;

    /**
     * True when the legacy 24h key exists at class load; cleared once is24HourTimeFormat has
     * migrated it.
     */
    public static boolean needsTimeFormatMigration = false;
    public static int fontScaleLevel;

    static {
        timeFormat = WeatherUtils.getIntPref(Weather16Application.instance2, "tfm", 0);
        needsTimeFormatMigration = SpHelper.getSharedPrefs(Weather16Application.instance2).contains("24h");
        fontScaleLevel = WeatherUtils.getIntPref(Weather16Application.instance2, "Dfs", 0);
    }

    public static String getPushTime() {
        return WeatherUtils.getStringPref(Weather16Application.instance2, "push.time", null);
    }

    public static void setPushTime(String value) {
        WeatherUtils.setStringPref(Weather16Application.instance2, "push.time", value);
    }

    public static int getFontScaleLevel() {
        return fontScaleLevel;
    }

    public static float getFontScale() {
        return fontScaleOf(fontScaleLevel);
    }

    /**
     * In the default case, a system font scale of 1.5 becomes 1.35, while 0.85 passes through
     * unchanged.
     */
    public static float fontScaleOf(int fontScaleLevel) {
        switch (fontScaleLevel) {
            case FONT_SCALE_SMALLER:
                return 0.9f;

            case FONT_SCALE_SMALL:
                return 1;

            case FONT_SCALE_BIG:
                return 1.2f;

            case FONT_SCALE_BIGGER:
                return 1.35f;

            case FONT_SCALE_NORMAL:
                return 1.1f;

            default:
                return Math.min(Resources.getSystem().getConfiguration().fontScale, 1.35f);
        }
    }

    public static int getLocationCityId() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "location_city_id", -1);
    }

    public static int getLocationOrFirstCityId() {
        final int location = getLocationCityId();
        // 返回定位城市, 如果不存在则取第一个城市
        if (location == -1 || WeatherDataManager.findCityById(location) == null) {
            final ArrayList<WeatherData> list = view.WeatherDataManager.getDatasources();
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0).cityInfo.cityId;
            }
        }

        return location;
    }

    public static void setDate(String pattern) {
        WeatherUtils.setStringPref(Weather16Application.instance2, "date", pattern);
    }

    public static String getDate() {
        return WeatherUtils.getStringPref(Weather16Application.instance2, "date", "yyyy/MM/dd");
    }

    public static int getPrecipitationUnit() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "u.prec", UNIT_INTERNATIONAL);
    }

    public static boolean hasSavedCities() {
        return WeatherUtils.getBooleanPref(Weather16Application.instance2, "is_exist_cities", false);
    }

    public static void setHasSavedCities(boolean hasCities) {
        WeatherUtils.setBooleanPref(Weather16Application.instance2, "is_exist_cities", hasCities);
    }

    public static boolean isAlertDialogMode() {
        final Weather16Application app = Weather16Application.instance2;
        return WeatherUtils.getBooleanPref(app, "push.alert", false);
    }

    public static void setAlertDialogMode(boolean dialogMode) {
        final Weather16Application app = Weather16Application.instance2;
        WeatherUtils.setBooleanPref(app, "push.alert", dialogMode);
    }

    public static boolean isCelsius() {
        if (celsius == null) {
            celsius = WeatherUtils.getBooleanPref(Weather16Application.instance2, "tmpC", true);
        }

        return celsius;
    }

    public static int getUmbrellaProbability() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "umbrella.prob", DEF_PUSH_PROB);
    }

    /**
     * Read through the SpCache singleton rather than WeatherUtils, with 20 as the default.
     */
    public static float getCoatTemperature() {
        return SpCache.SpCacheHolder.instance.getFloatPref(Weather16Application.instance2, "coat.temp", IC_COAT_TEMPERATURE);
    }

    public static int getNotifyLowTemp() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "noti.temp.down", 0);
    }

    public static int getNotifyHighTemp() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "noti.temp.up", 0);
    }

    /**
     * 是否开启动画
     */
    public static boolean isAnimationEnabled() {
        // Defaults to on only above API 25 and when lowEnd is false. A stored "anim" value
        // overrides this default.
        final boolean defaultState = Build.VERSION.SDK_INT > 25
                && !BaseApplication.lowEnd;
        return WeatherUtils.getBooleanPref(Weather16Application.instance2, "anim", defaultState);
    }

    public static boolean isCoatShown() {
        return WeatherUtils.getBooleanPref(Weather16Application.instance2, "coat.show", true);
    }

    public static int getTheme() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "theme", THEME_DAY);
    }

    public static boolean isNotiShown() {
        return WeatherUtils.getBooleanPref(Weather16Application.instance2, "noti.show", true);
    }

    public static int getWindSpeedUnit() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "u.wsp", WeatherSettings.UNIT_INTERNATIONAL);
    }

    public static int getVisibilityUnit() {
        return WeatherUtils.getIntPref(Weather16Application.instance2, "u.vi", WeatherSettings.UNIT_IMPERIAL);
    }

    /**
     * Updates the cached field together with the stored value, so is24HourTimeFormat sees the
     * change at once.
     */
    public static void setTimeFormat(int value) {
        WeatherUtils.setIntPref(Weather16Application.instance2, "tfm", value);
        timeFormat = value;
    }

    public static int getUmbrellaType() {
        // The default of 14 enables rain, snow and typhoon together.
        final int type = WeatherUtils.getIntPref(Weather16Application.instance2, "umbrella.type",
                UMP_RAIN | UMP_SNOW | UMP_TYPHOON);
        // A stored value with none of the three flags becomes 0, so 1 gives 0. Otherwise the value
        // is returned whole, so 3 stays 3, including its extra bit.
        if ((type & (UMP_RAIN | UMP_SNOW | UMP_TYPHOON)) == 0) {
            return 0;
        } else {
            return type;
        }
    }

    public static boolean is24HourTimeFormat() {
        // Runs once: the old boolean, defaulting to true, becomes HOUR_FORMAT_24 or HOUR_FORMAT_12
        // and is saved under tfm.
        if (needsTimeFormatMigration) {
            boolean is24Hour = WeatherUtils.getBooleanPref(Weather16Application.instance2, "24h", true);
            timeFormat = is24Hour ? HOUR_FORMAT_24 : HOUR_FORMAT_12;

            final Weather16Application app = Weather16Application.instance2;
            final SpCache spCache = SpCache.SpCacheHolder.instance;
            final android.content.SharedPreferences sp = SpHelper.getSharedPrefs(app);
            // The key is removed from both the preferences file and the SpCache copy, so neither
            // returns the old value later.
            sp.edit().remove("24h").apply();
            spCache.cache.remove("24h");

            needsTimeFormatMigration = false;
            setTimeFormat(timeFormat);
        }

        // Format 0, the stored default, follows the device's 24-hour system setting.
        switch (timeFormat) {
            case WeatherSettings.HOUR_FORMAT_24:
                return true;

            case WeatherSettings.HOUR_FORMAT_12:
                return false;

            default:
                return DateFormat.is24HourFormat(Weather16Application.instance2);
        }
    }
}
