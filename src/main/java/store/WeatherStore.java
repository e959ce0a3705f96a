package store;

import app.weather.ui.WeatherSettings;

/**
 * Display settings read by the weather service and the weather UI. Mode 0 reads the user's
 * stored settings; any other mode gives the defaults.
 */
public class WeatherStore {
    public final int mode;

    public WeatherStore(int mode) {
        this.mode = mode;
    }

    /** The date pattern, "yyyy/MM/dd" by default. */
    public String getDate() {
        return mode == 0 ? WeatherSettings.getDate() : "yyyy/MM/dd";
    }

    /** 0 for Celsius, 1 for Fahrenheit. */
    public int getTemperatureUnit() {
        return mode == 0 && !WeatherSettings.isCelsius() ? 1 : 0;
    }

    /** True for Celsius. */
    public boolean isEnabled() {
        return getTemperatureUnit() == 0;
    }

    /** The date pattern (getDate). */
    public String getText() {
        return getDate();
    }

    /** The hour format: 0 for 24 hours, 1 for 12 hours. */
    public int getIndex() {
        return mode == 0 && !WeatherSettings.is24HourTimeFormat() ? 1 : 0;
    }
}
