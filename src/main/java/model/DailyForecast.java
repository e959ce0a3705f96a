/*
 * Holds one forecast day of a city as an immutable record. The constructor stores the parser's
 * values, builds the id from the city id and the day start, and indexes the day and night detail
 * lists by code into two maps through HourlyForecast.mapDetails. It then derives the day's total
 * precipitation from detail 25 of both maps. getTime exposes the day start to code working on
 * TimedData.
 */
package model;

import java.util.HashMap;
import java.util.List;

/**
 * One day of a city's forecast, as the weather parsers build it from a provider's answer: the day
 * and night halves each have a weather type, texts, a precipitation chance and a detail list.
 */
public class DailyForecast implements app.model.TimedData {
    /** Unique per city and day; the daily screens are opened with it. */
    public final String id;
    public final int cityId;
    public final String dateText;
    /** Start of the day, epoch milliseconds. */
    public final long time;
    public final String provider;
    public final long updateTime;
    public final long sunrise;
    public final long sunset;
    public final double sunHours;
    public final long moonrise;
    public final long moonset;
    public final int moonAge;
    public final double minTemp;
    public final double maxTemp;
    public final boolean hasNightData;
    public final int dayIcon;
    public final int daySourceCode;
    public final int dayIconType;
    public final String dayTitle;
    public final int nightIcon;
    public final int nightSourceCode;
    public final int nightIconType;
    public final String nightTitle;
    public final String dayDescription;
    public final String dayIconUrl;
    public final String nightDescription;
    public final String nightIconUrl;
    public final double dayPrecipProbability;
    public final double nightPrecipProbability;
    public final String summary;
    public final List<DetailItem> dayItems;
    public final List<DetailItem> nightItems;
    /** The day and night details by detail code. */
    public final HashMap<Integer, DetailItem> dayDetailMap = new HashMap<>();
    public final HashMap<Integer, DetailItem> nightDetailMap = new HashMap<>();
    /** Total precipitation of the day and night (detail 25). */
    public final double precipitation;

    public DailyForecast(int cityId, String dateText, long time, String provider, long updateTime,
                         long sunrise, long sunset, double sunHours, long moonrise, long moonset, int moonAge,
                         double minTemp, double maxTemp, boolean hasNightData,
                         int dayIcon, int daySourceCode, int dayIconType, String dayTitle,
                         int nightIcon, int nightSourceCode, int nightIconType, String nightTitle,
                         String dayDescription, String dayIconUrl, String nightDescription, String nightIconUrl,
                         double dayPrecipProbability, double nightPrecipProbability, String summary,
                         List<DetailItem> dayItems, List<DetailItem> nightItems) {
        // The id is cityId + "_" + time, so city 7 with a day start of 1700000000000 gives
        // "7_1700000000000". Two forecasts of the same city and day get the same id.
        // HourlyForecast builds its id in the same format.
        this.id = cityId + "_" + time;
        this.cityId = cityId;
        this.dateText = dateText;
        this.time = time;
        this.provider = provider;
        this.updateTime = updateTime;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.sunHours = sunHours;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.moonAge = moonAge;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.hasNightData = hasNightData;
        this.dayIcon = dayIcon;
        this.daySourceCode = daySourceCode;
        this.dayIconType = dayIconType;
        this.dayTitle = dayTitle;
        this.nightIcon = nightIcon;
        this.nightSourceCode = nightSourceCode;
        this.nightIconType = nightIconType;
        this.nightTitle = nightTitle;
        this.dayDescription = dayDescription;
        this.dayIconUrl = dayIconUrl;
        this.nightDescription = nightDescription;
        this.nightIconUrl = nightIconUrl;
        this.dayPrecipProbability = dayPrecipProbability;
        this.nightPrecipProbability = nightPrecipProbability;
        this.summary = summary;
        // The lists are kept as the same objects the caller passed; items added to them later
        // appear in dayItems and nightItems but not in the maps, which are filled only here.
        this.dayItems = dayItems;
        this.nightItems = nightItems;
        // The maps must be filled before precipitation is computed, because detailValue reads
        // them. mapDetails does nothing for a null list and skips null items. When two items share
        // a code, the later one replaces the earlier.
        HourlyForecast.mapDetails(dayItems, dayDetailMap);
        HourlyForecast.mapDetails(nightItems, nightDetailMap);
        // detailValue gives 0 for a missing or non-numeric detail. A day holding "3.5" in its day
        // list and no detail 25 at night therefore has a precipitation of 3.5. When both are
        // missing the result is 0, the same as for a dry day.
        this.precipitation = HourlyForecast.detailValue(dayDetailMap, 25) + HourlyForecast.detailValue(nightDetailMap, 25);
    }

    /**
     * Returns the day start rather than an hour, so TimedData consumers place the whole day at
     * midnight.
     */
    @Override
    public long getTime() {
        return time;
    }
}
