/*
 * Holds one forecast hour for a widget as an immutable record; isNight classifies the hour against
 * the stored sunrise and sunset.
 */
package model;

/**
 * One hour of a widget's forecast, in Celsius, metres per second and millimetres.
 */
public class HourlyItem {
    public final String id;
    public final int cityId;
    public final double temperature;
    public final int weatherCode;
    public final String weatherDesc;
    public final double windSpeed;
    public final double humidity;
    public final double precipitation;
    public final double uvIndex;
    public final long time;
    public final long sunrise;
    public final long sunset;

    public HourlyItem(String id, int cityId, double temperature, int weatherCode, String weatherDesc,
            double windSpeed, double humidity, double precipitation, double uvIndex, long time,
            long sunrise, long sunset) {
        this.id = id;
        this.cityId = cityId;
        this.temperature = temperature;
        this.weatherCode = weatherCode;
        this.weatherDesc = weatherDesc;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.precipitation = precipitation;
        this.uvIndex = uvIndex;
        this.time = time;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    /**
     * Night when the hour is outside sunrise..sunset (unknown times count as day).
     */
    public boolean isNight() {
        // A zero or negative time means unknown.
        if (sunrise <= 0 || sunset <= 0) {
            return false;
        }
        long day = 24L * 3600 * 1000;
        // Both offsets are taken modulo a day, and day is added before the second modulo so
        // negative differences become positive. With sunrise 06:00 and sunset 18:00 the window is
        // 12 h. An hour at 20:00 gives 14 h, which is night. An hour at 05:00 gives 23 h, also
        // night. Exactly 18:00 gives 12 h and counts as night.
        long t = ((time - sunrise) % day + day) % day;
        return t >= ((sunset - sunrise) % day + day) % day;
    }
}
