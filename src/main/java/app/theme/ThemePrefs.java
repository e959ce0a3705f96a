/*
 * Reads and writes the chosen AlertConfig as its code string under the key "theme" in the private
 * "NotificationWeather" preferences. getTheme falls back to AlertConfig.DEFAULT when nothing is
 * stored, and setTheme logs the choice as an event before saving it with an asynchronous apply.
 */
package app.theme;

import app.AppHost;
import app.weather.res.AlertConfig;
import app.weather.res.ThemeConfig;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {



	public static AlertConfig getTheme() {
		ThemeConfig.ensureInitialized();
		SharedPreferences pref = ThemeConfig.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE);
		return AlertConfig.fromCode(pref.getString("theme", AlertConfig.DEFAULT.code));
	}

	public static void setTheme(AlertConfig theme) {
		((AppHost) ThemeConfig.callback).logRecordEvent("NotificationWeatherTheme", "ThemeSelect", theme.code);
		SharedPreferences pref = ThemeConfig.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE);
		pref.edit().putString("theme", theme.code).apply();
	}

}
