/*
 * Holds one air quality reading: the overall index, the dominant pollutant, the reading time, a
 * value for each pollutant and a forecast by day for ozone and particulates.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project;

import java.util.List;

/**
 * The WAQI feed answer ("feed/geo:lat;lon/"): status "ok" and the station data.
 */
public class _JsonAirQualityBean_waqi {
    public String status;
    public _Data data;

    public static class _Data {
        public double aqi;
        public String dominentpol;
        public _Time time;
        public _Iaqi iaqi;
        public _Forecast forecast;
    }

    public static class _Time {
        public String s;
        public String tz;
        /** Seconds. */
        public long v;
    }

    /**
     * Wraps one pollutant value; if a pollutant is never filled, its field in _Iaqi stays null.
     */
    public static class _V {
        public double v;
    }

    public static class _Iaqi {
        public _V co;
        public _V no2;
        public _V o3;
        public _V pm10;
        public _V pm25;
        public _V so2;
    }

    public static class _Forecast {
        public _Daily daily;
    }

    public static class _Daily {
        public List<_Day> o3;
        public List<_Day> pm10;
        public List<_Day> pm25;
    }

    /**
     * One forecast day: average, minimum and maximum, with the day given as a string.
     */
    public static class _Day {
        public double avg;
        public String day;
        public double max;
        public double min;
    }
}
