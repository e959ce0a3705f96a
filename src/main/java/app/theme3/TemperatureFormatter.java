/*
 * Converts Celsius readings into whole-number display temperatures in the unit chosen in
 * WeatherSettings, and formats single values or low/high ranges with an optional unit suffix. Each
 * method first requires ThemeConfig.callback to be set and castable to AppHost.
 */
package app.theme3;

import app.AppHost;
import app.weather.res.ThemeConfig;
import app.weather.ui.WeatherSettings;

import java.util.Objects;

public class TemperatureFormatter {
    

    public static int toDisplayTemp(double celsius) {
        Objects.requireNonNull((AppHost) ThemeConfig.callback);
        double temp;
        if (WeatherSettings.isCelsius()) {
            temp = celsius;
        } else {
            // Fahrenheit conversion: 25 °C gives 1.8 × 25 + 32 = 77.
            temp = 1.8 * celsius + 32;
        }
        return (int) Math.round(temp);
    }

    public static String formatRange(double celsiusLow, double celsiusHigh, boolean isShowUnit) {
        int low = toDisplayTemp(celsiusLow);
        int high = toDisplayTemp(celsiusHigh);
        Objects.requireNonNull((AppHost) ThemeConfig.callback);
        boolean isCelsius = WeatherSettings.isCelsius();
        // In Celsius mode, 12.4 and 24.6 give "12/25°C", or "12/25°" when isShowUnit is false.
        return low + "/" + high + (isShowUnit ? (isCelsius ? "°C" : "°F") : "°");
    }

    public static String formatTemp(double celsius, boolean isShowUnit) {
        int temp = toDisplayTemp(celsius);
        Objects.requireNonNull((AppHost) ThemeConfig.callback);
        boolean isCelsius = WeatherSettings.isCelsius();
        return temp + (isShowUnit ? (isCelsius ? "°C" : "°F") : "°");
    }

}
