package res;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.res.WeatherDataApi;

/**
 * Build switches and shared workers of the weather data module. Debug checks are off in this build.
 */
public class AppConfig {
    public static final boolean debug = false;
    public static final boolean app_main_debug_enabled = false;
    /** Runs the per-kind weather updates of WeatherData. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static Context context = WeatherDataApi.application;
}
