package model;

import java.util.HashMap;
import java.util.List;

/** One hour of a city's forecast, as the weather parsers build it from a provider's answer. */
public class HourlyForecast implements app.model.TimedData {
    /** Unique per city and hour. */
    public final String id;
    public final int cityId;
    public final String dateText;
    /** Epoch milliseconds of the hour. */
    public final long time;
    public final String provider;
    public final long updateTime;
    public final int hour;
    /** The app's weather type of the hour. */
    public final int weatherCode;
    /** The provider's own weather code. */
    public final int code;
    public final int iconType;
    public final String weatherDesc;
    public final String description;
    public final boolean isDay;
    public final double temperature;
    public final double feelsLike;
    /** Highest chance of rain, snow or ice, in percent. */
    public final double rainProbability;
    public final List<DetailItem> details;
    public final HashMap<Integer, DetailItem> detailMap = new HashMap<>();
    /** Values of details 13 (wind speed, km/h), 21 (humidity, %), 25 (precipitation, mm) and 32 (UV index). */
    public final double windSpeed;
    public final double humidity;
    public final double precipitation;
    public final double uvIndex;

    public HourlyForecast(int cityId, String dateText, long time, String provider, long updateTime, int hour,
                          int weatherCode, int code, int iconType, String weatherDesc, String description,
                          boolean isDay, double temperature, double feelsLike, double rainProbability,
                          List<DetailItem> details) {
        this.id = cityId + "_" + time;
        this.cityId = cityId;
        this.dateText = dateText;
        this.time = time;
        this.provider = provider;
        this.updateTime = updateTime;
        this.hour = hour;
        this.weatherCode = weatherCode;
        this.code = code;
        this.iconType = iconType;
        this.weatherDesc = weatherDesc;
        this.description = description;
        this.isDay = isDay;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.rainProbability = rainProbability;
        this.details = details;
        mapDetails(details, detailMap);
        windSpeed = detailValue(detailMap, 13);
        humidity = detailValue(detailMap, 21);
        precipitation = detailValue(detailMap, 25);
        uvIndex = detailValue(detailMap, 32);
    }

    static void mapDetails(List<DetailItem> details, HashMap<Integer, DetailItem> map) {
        if (details == null) return;
        for (DetailItem item : details) {
            if (item != null) map.put(item.code, item);
        }
    }

    /** The number a detail holds, 0 when it is missing or not a number. */
    public static double detailValue(HashMap<Integer, DetailItem> map, int code) {
        DetailItem item = map.get(code);
        if (item == null || item.value == null) return 0;
        try {
            return Double.parseDouble(item.value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public long getTime() {
        return time;
    }
}
