/*
 * Holds the AccuWeather daily forecast as a tree of plain public-field classes: a headline, then
 * one item per day, each day split into a day half and a night half. Measured values and winds
 * reuse the OValue and OWind types of the hourly bean, so daily and hourly readings share one
 * value-plus-unit shape. No class here has logic; fields that are never filled keep Java defaults,
 * null for objects and 0 for numbers.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean.OValue;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean.OWind;

/**
 * The AccuWeather daily forecast (proxy /accuweather/daily).
 */
public class _Json10DayWeatherBean {
    public OHeadline Headline;
    public List<ODailyForecastsItem> DailyForecasts;

    public static class OHeadline {
        public String Text;
    }

    public static class ODailyForecastsItem {
        public String Date;
        public long EpochDate;
        public double HoursOfSun;
        public ORiseSet Sun;
        public OMoon Moon;
        public ORange Temperature;
        public ORange RealFeelTemperature;
        public ORange RealFeelTemperatureShade;
        public ODegreeDaySummary DegreeDaySummary;
        public List<OAirAndPollenItem> AirAndPollen;
        public OHalfDay Day;
        public OHalfDay Night;
    }

    public static class ORiseSet {
        public long EpochRise;
        public long EpochSet;
    }

    /**
     * Reuses ORiseSet's rise and set times and adds the moon's age, so sun and moon times are read
     * through the same two fields.
     */
    public static class OMoon extends ORiseSet {
        public int Age;
    }

    public static class ORange {
        public OValue Minimum;
        public OValue Maximum;
    }

    public static class ODegreeDaySummary {
        public OValue Heating;
        public OValue Cooling;
    }

    public static class OAirAndPollenItem {
        public String Name;
        public int Value;
        public String Category;
    }

    /**
     * One class serves both Day and Night, so the two halves are told apart only by the field that
     * holds them.
     */
    public static class OHalfDay {
        public int Icon;
        public String IconPhrase;
        public String LongPhrase;
        public int PrecipitationProbability;
        public int ThunderstormProbability;
        public int RainProbability;
        public int SnowProbability;
        public int IceProbability;
        public OWind Wind;
        public OWind WindGust;
        public OValue TotalLiquid;
        public OValue Rain;
        public OValue Snow;
        public OValue Ice;
        public double HoursOfPrecipitation;
        public double HoursOfRain;
        public double HoursOfSnow;
        public double HoursOfIce;
        public int CloudCover;
    }
}
