package app.theme;

import app.weather.res.AppContext;
import app.weather.res.ThemeInfo;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {



	public static ThemeInfo getTheme() {
		AppContext.ensureInit();
		SharedPreferences pref = AppContext.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE);
		// An unset preference falls back to the DEFAULT code, so fromCode always receives a code
		// string.
		return ThemeInfo.fromCode(pref.getString("theme", ThemeInfo.DEFAULT.code));
	}

	public static void setTheme(ThemeInfo theme) {
		AppContext.devLog.logRecordEvent("NotificationWeatherTheme", "ThemeSelect", theme.code);
		SharedPreferences pref = AppContext.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE);
		// apply() writes to disk asynchronously, but getTheme sees the new value at once.
		pref.edit().putString("theme", theme.code).apply();
	}

}
