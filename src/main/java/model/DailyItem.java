/*
 * Holds one forecast day for a widget as an immutable record, with every field set once by the
 * constructor.
 */
package model;

/**
 * One day of a widget's forecast, in Celsius and millimetres.
 */
public class DailyItem {
    /**
     * Unlike in DailyForecast, the id is taken as given rather than built from the city and time,
     * so the caller decides its uniqueness.
     */
    public final String id;
    public final int cityId;
    public final int weatherCode;
    public final double maxTemperature;
    public final double minTemperature;
    public final String weatherDesc;
    public final double precipitation;
    public final String sunMoonDesc;
    public final long time;

    public DailyItem(String id, int cityId, int weatherCode, double maxTemperature,
            double minTemperature, String weatherDesc, double precipitation, String sunMoonDesc,
            long time) {
        this.id = id;
        this.cityId = cityId;
        this.weatherCode = weatherCode;
        this.maxTemperature = maxTemperature;
        this.minTemperature = minTemperature;
        this.weatherDesc = weatherDesc;
        this.precipitation = precipitation;
        this.sunMoonDesc = sunMoonDesc;
        this.time = time;
    }
}
