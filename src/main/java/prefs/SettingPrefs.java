package prefs;

import com.fenvaro.weather.base.application.BaseApplication;

import utils.WeatherUtils;

/**
 * Settings of the background opacity screen.
 */
public final class SettingPrefs {

    public static final String KEY_BACKGROUND_ALPHA = "background_alpha";

    /** Opacity of the shadow over the background, in percent (0 to 100). */
    public static int getBackgroundAlpha() {
        return WeatherUtils.getIntPref(BaseApplication.instance, KEY_BACKGROUND_ALPHA, 40);
    }

    public static void setBackgroundAlpha(int percent) {
        WeatherUtils.setIntPref(BaseApplication.instance, KEY_BACKGROUND_ALPHA, percent);
    }
}
