/*
 * Holds the hourly forecast list for Gson, with two fields renamed through SerializedName. Gson
 * skips the transient _parse_isDay field, so that field starts true and stays true unless the
 * parser clears it.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The OpenWeather hourly forecast (96 hours, "forecast/hourly").
 */
public class _JsonHourly {
    public List<_hourly> list;

    public static class _main {
        public double temp, feels_like, pressure, humidity;
    }

    public static class _clouds {
        public double all;
    }

    public static class _wind {
        public double speed, deg, gust;
    }

    /**
     * Carries only the part-of-day code.
     */
    public static class _sys {
        /** "d" or "n". */
        public String pod;
    }

    public static class _hourly {
        /** Seconds. */
        public long dt;
        /**
         * The answer's key dt_txt is read into dt_text.
         */
        @SerializedName("dt_txt")
        public String dt_text;
        public _main main;
        public List<_JsonWeather> weather;
        /**
         * The answer's key clouds is read into the field named cloud.
         */
        @SerializedName("clouds")
        public _clouds cloud;
        public _wind wind;
        public double visibility;
        public double pop;
        public _sys sys;
        /** Set while parsing, not read from the answer. */
        public transient boolean _parse_isDay = true;
    }
}
