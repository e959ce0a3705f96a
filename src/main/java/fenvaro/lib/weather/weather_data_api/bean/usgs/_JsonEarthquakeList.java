package fenvaro.lib.weather.weather_data_api.bean.usgs;

import java.util.List;

/**
 * The USGS GeoJSON earthquake feed (summary/all_day.geojson).
 */
public class _JsonEarthquakeList {
    public List<_features> features;

    public static class _features {
        public String id;
        public _properties properties;
        public _geometry geometry;
    }

    public static class _properties {
        public double mag;
        public String magType;
        public String place;
        /** Origin time (ms). */
        public long time;
        public String title;
    }

    public static class _geometry {
        /** Longitude, latitude, depth (km). */
        public double[] coordinates;
    }
}
