/*
 * Maps weather codes to icon asset names and loads them as bitmaps. It also hands out the codes 0
 * to 14 in rotation through a shared static index.
 */
package app.theme3;

import util.Logger;

import android.graphics.Bitmap;

import app.weather.res.ThemeConfig;

import java.util.Objects;

public class WeatherIcons {

    /**
     * Cycles through iconCodes and wraps at the end, so the call after the one returning 14
     * returns 0. Synchronized because index is shared. ThemeConfig.callback must be set.
     */
    public static synchronized int nextIndex() {
        Objects.requireNonNull(ThemeConfig.callback);
        int[] codes = iconCodes;
        // After codes[14] is returned, index is 15, and this check turns it back to 0 before the
        // next read.
        if (index >= codes.length) {
            index = 0;
        }
        return codes[index++];
    }

    public static int index = 0;
    /**
     * Each value equals its position, so nextIndex returns 0, 1, …, 14 and then 0 again. Code 0
     * maps to the unknown icon in getIconName.
     */
    public static final int[] iconCodes = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    public static Bitmap loadWeatherIcon(int code, boolean isNight, String name) {
        String iconName = getIconName(code, isNight);
        // Code 3 becomes the path weather_icon/ic_weather_code_03_partly_cloudy_day, which is
        // passed with name to Logger.loadAssetBitmap.
        return Logger.loadAssetBitmap("weather_icon/" + iconName, name);
    }

    public static String getIconName(int code, boolean isNight) {
        // Throws NullPointerException before any lookup when ThemeConfig.callback is unset.
        Objects.requireNonNull(ThemeConfig.callback);
        switch (code) {
            case 1:
                return "ic_weather_code_01_sunny_day";
            case 2:
                return "ic_weather_code_02_sunny_night";
            case 3:
                return "ic_weather_code_03_partly_cloudy_day";
            case 4:
                return "ic_weather_code_04_partly_cloudy_night";
            case 5:
                return "ic_weather_code_05_overcast";
            case 6:
                return "ic_weather_code_06_rainy";
            case 7:
                return "ic_weather_code_07_thundery_rainy";
            case 8:
                return "ic_weather_code_08_snowy";
            case 9:
                return "ic_weather_code_09_thundery_snowy";
            case 10:
                return "ic_weather_code_10_haily";
            case 11:
                return "ic_weather_code_11_foggy";
            case 12:
                return "ic_weather_code_12_hot";
            case 13:
                return "ic_weather_code_13_cold";
            case 14:
                return "ic_weather_code_14_windy";
            // Code 0 and any code outside 1 to 14 fall back to the unknown icon.
            default:
                return "ic_weather_code_00_unknown";
        }
    }
}
