/*
 * Holds the place search results. Names come as lists of one-value objects, and coordinates,
 * population and offset come as strings, so callers must parse the numbers themselves.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/**
 * The World Weather Online place search ("search.ashx", format=json, timezone=yes).
 */
public class _ApiResult_LocationSearch {
    public _SearchApi search_api;

    public static class _SearchApi {
        public List<_Result> result;
    }

    /**
     * Wraps one string, the shape used for area, country and region names.
     */
    public static class _Value {
        public String value;
    }

    public static class _Timezone {
        public String zone;
        public String offset;
    }

    public static class _Result {
        public List<_Value> areaName;
        public List<_Value> country;
        public List<_Value> region;
        public String latitude;
        public String longitude;
        public String population;
        public _Timezone timezone;
    }
}
