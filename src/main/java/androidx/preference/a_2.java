package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.util.SpHelper;
import app.weather.data.CityData;
import city.CityFlags;

/**
 * The app's settings and storage base. Settings subclasses (weather.settings.WeatherSettings,
 * app.weather.ui.WeatherSettings) override the unit and display getters; the city store
 * (app.repository.DefaultRepository) overrides the city methods. The static helpers keep small
 * values in the app's settings file (SpHelper).
 */
public class a_2 {
    /** The application context, set in Weather16Application.onCreate. */
    public static Context a_5;

    public static SharedPreferences prefs() {
        return SpHelper.getSharedPrefs(a_5);
    }

    /** Stores how many times the location permission was refused (through the cache its reader uses). */
    public static void z(int times) {
        utils.WeatherUtils.setIntPref(a_5, "key_refuse_location_permission_times", times);
    }

    /** The ids of dismissed alerts, each followed by "," (the form AlarmPushDialog looks up). */
    public static String i() {
        return prefs().getString("key_dismissed_alerts", "");
    }

    /** Adds an alert id to the dismissed ones. */
    public static void x(String id) {
        prefs().edit().putString("key_dismissed_alerts", i() + id + ",").apply();
    }

    public static long h(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void w(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    // Settings getters: 0 is each unit's first choice.
    public boolean n() { return false; }
    public int B() { return 0; }
    public int e() { return 0; }
    public String C() { return null; }
    public boolean o() { return false; }
    public CityFlags l(int cityId) { return null; }
    public int c() { return 0; }
    public Object q(ViewGroup container, String name) { return null; }
    public void r(ViewGroup container, Object value) { }
    public int s() { return 0; }
    public String a() { return null; }
    public int u() { return 0; }

    // The settings getters above under the names the weather UI calls them by.
    public boolean isCelsius() { return n(); }
    /** 0 km/h, 1 mph, 2 m/s, 3 knots. */
    public int getWindSpeedUnit() { return B(); }
    public int getWindUnit() { return B(); }
    /** 0 km, 1 miles. */
    public int getDistanceUnit() { return e(); }
    public int getVisibilityUnit() { return e(); }
    public String getDatePattern() { return C(); }
    public boolean is24HourClock() { return o(); }
    public CityFlags getCityFlags(int cityId) { return l(cityId); }
    /** 0 m, 1 feet. */
    public int getHeightUnit() { return c(); }
    /** 0 mm, 1 inches, 2 cm. */
    public int getPrecipitationUnit() { return s(); }
    /** 0 hPa, 2 mmHg, 3 inHg. */
    public int getPressureUnit() { return u(); }
    public boolean is24HourFormat() { return is24HourClock(); }
    /** A banner ad shown in container, or null when none loads. */
    public Object createBannerAd(ViewGroup container, String name) { return q(container, name); }
    public Object showBannerAd(ViewGroup container, String name) { return q(container, name); }
    public void destroyBannerAd(ViewGroup container, Object ad) { r(container, ad); }
    public void removeBanner(ViewGroup container, Object ad) { r(container, ad); }

    // City store.
    /** Number of stored cities. */
    public int f() { return 0; }
    /** Deletes the city with this id. */
    public void d(int cityId) { }
    /** All stored cities. */
    public ArrayList<CityData> j() { return new ArrayList<>(); }
    /** Adds a city. */
    public void v(CityData city) { }
    /** Saves a changed city. */
    public void A(CityData city) { }
}
