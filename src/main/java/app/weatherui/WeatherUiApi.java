/*
 * Holds process-wide static state shared by every caller: application and preference handles, a
 * settings source, an enabled flag, a TaskExecutor named "WeatherUIApi", and the listener set that
 * CardTypes.dispatchUpdate walks. isThrottled gates calls by time, using lastCallTime.
 */
package app.weatherui;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.HashSet;

import fenvaro.lib.weather.ui_helper.utils.TaskExecutor;
import datasource.WeatherDataSource;

public class WeatherUiApi {
  public static Application application = null;

  public static androidx.preference.a_2 preferenceManager = null;

  public static SharedPreferences preferences;

  public static WeatherDataSource settings;

  public static boolean enabled;

  public static final TaskExecutor logger = new TaskExecutor(0, "WeatherUIApi");

  /**
   * Because this is a HashSet, registering the same listener twice keeps only one entry, and the
   * order of notifications is not fixed.
   */
  public static final HashSet<UpdateListener> listeners = new HashSet<>();

  public static long lastCallTime = 0L;

  static {
    new HashSet<>();
  }

  // True when called again within 300 ms of the last call that was let through.
  public static boolean isThrottled() {
    long now = System.currentTimeMillis();
    long diff = now - lastCallTime;
    // A gap of zero or a negative gap, as from a clock set back, is not throttled and resets the
    // mark. For example, with the mark at 1000, a call at 1200 is blocked and the mark stays 1000,
    // while a later call at 1350 passes and moves the mark to 1350.
    if (diff < 300L && diff > 0L)
      return true;
    lastCallTime = now;
    return false;
  }

  public static interface UpdateListener {
    void onUpdate(int updateType, int lastUpdateTime, boolean willExpire);
  }
}
