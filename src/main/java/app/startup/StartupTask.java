/*
 * Startup task that reads the animation setting once and applies it to JSON image views and
 * weather effect views; the application passed to the constructor is not kept.
 */
package app.startup;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.weather_bg.WeatherEffectView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import app.weather.ui.WeatherSettings;

public class StartupTask implements Runnable {
    public StartupTask(Weather16Application app) {
    }

    @Override
    public void run() {
        boolean enable = WeatherSettings.isAnimationEnabled();
        JsonImageView.setUseJson(enable);
        WeatherEffectView.setIsAnimated(enable);
    }
}
