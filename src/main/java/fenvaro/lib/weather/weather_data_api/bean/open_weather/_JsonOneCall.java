/*
 * Holds the onecall hourly and daily lists. The daily items reuse _JsonDaily's _temp and
 * _feels_like classes. The transient _parse_isDay field here starts false, unlike in _JsonHourly,
 * where it starts true.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * The OpenWeather "onecall" answer: hourly and daily lists.
 */
public class _JsonOneCall {
    public List<_hourly> hourly;
    public List<_daily> daily;

    public static class _hourly {
        public long dt;
        public double temp, feels_like, pressure, humidity, dew_point, uvi, clouds, visibility;
        /**
         * Wind comes as three flat numbers here rather than as the nested object the hourly
         * forecast bean uses.
         */
        public double wind_speed, wind_deg, wind_gust;
        public List<_JsonWeather> weather;
        public double pop;
        /** Set while parsing, not read from the answer. */
        public transient boolean _parse_isDay;
    }

    public static class _daily {
        public long dt, sunrise, sunset, moonrise, moonset;
        public double moon_phase;
        public _JsonDaily._temp temp;
        public _JsonDaily._feels_like feels_like;
        public double pressure, humidity, dew_point, wind_speed, wind_deg, wind_gust, clouds, pop, rain, snow, uvi;
        public List<_JsonWeather> weather;
    }
}
