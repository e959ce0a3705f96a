/*
 * Static hub for the weather data layer that holds the application, data source and preferences,
 * reports collection events and hands out the preferences. Each collect method builds a namespace,
 * a type and a detail string for collect, which forwards them to WeatherUtils.logEvent only while
 * collectListener is set. setting reads through getPreferences and falls back to def when that
 * returns null.
 */
package app.res;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.fenvaro.weather.base.application.BaseApplication;
import datasource.WeatherDataSource;
import util.Logger;
import task.TaskRunner;
import utils.WeatherUtils;

public class WeatherDataApi {
    public static boolean mustInit;
    public static final TaskRunner logger;

    static {
        logger = new TaskRunner(0, "WeatherDataApi");
    }

    public static Application application;
    public static WeatherDataSource dataSource;
    public static SharedPreferences preferences;

    public static AirQualityLabels.Listener collectListener;

    public static void collectDatasourceWeatherUpdate(Object query, String ds, boolean success) {
        Log.d("s", "_WeatherDataApi.collectDatasourceWeatherUpdate: " + query + ":" + ds + ":" + (success ? "succeed" : "failed"));
        // The query appears only in the debug log; the event detail is the data source name.
        collect("DatasourceWeatherUpdate", success ? "succeed" : "failed", ds);
    }

    public static void collectProxyWeatherUpdate(Object query, String ds, boolean success) {
        Log.d("s", "_WeatherDataApi.collectProxyWeatherUpdate: " + query + ":" + ds + ":" + (success ? "succeed" : "failed"));
        collect("ProxyWeatherUpdate", success ? "succeed" : "failed", ds);
    }

    public static void collectProxyWeatherUpdateWait(String query, long startTime) {
        long duration = System.currentTimeMillis() - startTime;
        String d = null;
        // Buckets elapsed milliseconds with exclusive upper bounds: 7300 ms gives C_5-10s, exactly
        // 2500 gives B_2.5-5s, and a start time in the future gives A_<2.5s.
        if (duration < 2500) {
            d = "A_<2.5s";
        } else if (duration < 5000) {
            d = "B_2.5-5s";
        } else if (duration < 10_000) {
            d = "C_5-10s";
        } else if (duration < 15_000) {
            d = "D_10-15s";
        } else if (duration < 20_000) {
            d = "E_15-20s";
        } else if (duration < 30_000) {
            d = "F_20-30s";
        } else {
            d = "G_>30s";
        }

        Log.d("s", "_WeatherDataApi.collectProxyWeatherUpdateWait: " + query + ":" + d);
        collect("ProxyWeatherUpdateWait", d, query);
    }

    public static void collect(String ns, String type, String detail) {
        // collectListener acts only as an on/off switch here; the event goes to
        // WeatherUtils.logEvent as a Pair of type and detail.
        if (collectListener != null) {
            Logger.log("WeatherDataManager", "onCollectMap " + ns + "," + type + "," + detail);
            Pair<String, String> p = new Pair<>(type, detail);
            WeatherUtils.logEvent(BaseApplication.instance, ns, p);
        }
    }

    /**
     * A setting of the data API (an outside address, a key), read from its preferences; def when
     * unset. Runs and tests point the addresses at a local server this way.
     */
    public static String setting(String key, String def) {
        SharedPreferences p = getPreferences();
        return p == null ? def : p.getString(key, def);
    }

    public static SharedPreferences getPreferences() {
        // On the main thread an unset value comes back as null without waiting, so callers there
        // must handle null.
        if (preferences == null) {
            // 还没有初始化
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // 非主线程
                synchronized (WeatherDataApi.class) {
                    // This is rechecked under the class lock. wait releases the lock and returns
                    // on notify or notifyAll on WeatherDataApi.class, on interrupt, or after 5000
                    // ms when mustInit is set; wait(0) has no timeout.
                    if (preferences == null) {
                        try {
                            // 如果初始化了。但初始化没有完成的话，需要做个等待。
                            // 最大等待5000
                            WeatherDataApi.class.wait(mustInit?5000:0);
                        } catch (InterruptedException e) {
                        }

                        // Only with mustInit does a value still null after waiting throw;
                        // otherwise null is returned.
                        if (mustInit && preferences == null) {
                            throw new IllegalStateException("使用 WeatherDataApi 必须先在Application中调用:WeatherDataApi.init()!!!!!");
                        }
                    }
                }
            }
        }

        return preferences;
    }

}
