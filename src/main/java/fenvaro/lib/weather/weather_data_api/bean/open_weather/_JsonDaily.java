/*
 * Holds the daily forecast list, where each day carries temperatures by part of day, sun times,
 * wind, precipitation and a list of weather entries. The onecall bean reuses the _temp and
 * _feels_like classes for its own daily items.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * The OpenWeather 16-day daily forecast ("forecast/daily").
 */
public class _JsonDaily {
    public List<_daily> list;

    public static class _temp {
        /**
         * Six temperatures per day; _feels_like below has only four because it lacks min and max.
         */
        public double day, min, max, night, eve, morn;
    }

    public static class _feels_like {
        public double day, night, eve, morn;
    }

    public static class _daily {
        /** Seconds. */
        public long dt;
        public long sunrise;
        public long sunset;
        public _temp temp;
        public _feels_like feels_like;
        public double pressure;
        public double humidity;
        public List<_JsonWeather> weather;
        /** Wind speed (m/s), direction and gust. */
        public double speed;
        public double deg;
        public double gust;
        public double clouds;
        /** Probability of precipitation, 0 to 1. */
        public double pop;
        /** mm. */
        public double rain;
        public double snow;
    }
}
