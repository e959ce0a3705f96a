/*
 * Reacts to the app moving between foreground and background by stopping or scheduling the weather
 * service. Both callbacks act only on API level 26 or later, only when the service configuration
 * singleton holds a config, and only when isNotiShown returns false. Going to the background also
 * requires that no app widgets exist. Any error is caught and printed, so neither callback throws.
 */
package lifecycle;

import android.content.Intent;
import android.os.Build;

import app.widget.AppWidgetChecker;
import app.ServiceConfig;
import util.Logger;
import app.weather.ui.WeatherSettings;
import app.util.AppForegroundMonitor;
import app.util.CrashReporter;

import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.base.service.WeatherBaseService;
import com.fenvaro.weather16_new.services.MyWeatherService;

import java.util.Objects;

public class AppLifecycleListener implements AppForegroundMonitor.ForegroundListener {
    public final BaseApplication application;

    public AppLifecycleListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onBackground() {
        try {
            BaseApplication instance = BaseApplication.instance;
            Logger.log("BaseApplication", "enter background");
            CrashReporter.logMessage("enter background");

            // Below API 26 nothing is stopped, but the background log entry and crash-reporter
            // message above are still recorded.
            if (Build.VERSION.SDK_INT < 26) {
                return;
            }
            ServiceConfig serviceConfig = ServiceConfig.SingletonHolder.instance;
            if (serviceConfig.config == null) {
                return;
            }
            if (WeatherSettings.isNotiShown()) {
                return;
            }
            // With app widgets present the stop is skipped.
            if (AppWidgetChecker.hasAppWidgets()) {
                return;
            }
            Objects.requireNonNull(serviceConfig.config);
            application.stopService(new Intent(application, MyWeatherService.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForeground() {
        try {
            BaseApplication instance = BaseApplication.instance;
            Logger.log("BaseApplication", "enter foreground");

            if (Build.VERSION.SDK_INT < 26) {
                return;
            }
            ServiceConfig serviceConfig = ServiceConfig.SingletonHolder.instance;
            if (serviceConfig.config == null) {
                return;
            }
            if (WeatherSettings.isNotiShown()) {
                return;
            }
            Objects.requireNonNull(serviceConfig.config);
            WeatherBaseService.scheduleStart(MyWeatherService.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
