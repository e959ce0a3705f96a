package model;

import java.util.TimeZone;

/**
 * The city a widget shows: id, name and time zone, plus the text colour of its live clocks (0
 * keeps the colours of the theme layout).
 */
public class WeatherInfo {
    public final int cityId;
    public final String cityName;
    public final TimeZone timeZone;
    public int textColor;

    public WeatherInfo(int cityId, String cityName, TimeZone timeZone) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.timeZone = timeZone;
    }
}
