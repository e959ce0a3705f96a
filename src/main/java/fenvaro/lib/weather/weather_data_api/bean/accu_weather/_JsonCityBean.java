/*
 * Describes one location: its key, local and English names, the country, region and administrative
 * area it lies in, its coordinates and its time zone.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One AccuWeather location (proxy /accuweather/search answers a list, /accuweather/latlon one).
 */
public class _JsonCityBean {
    public String Key;
    public String LocalizedName;
    public String EnglishName;
    public OArea Country;
    public OArea Region;
    public OArea AdministrativeArea;
    public OGeoPosition GeoPosition;
    public OTimeZone TimeZone;

    /**
     * Serves all three enclosing areas (country, region and administrative area) with one shape.
     */
    public static class OArea {
        public String ID;
        public String LocalizedName;
        public String EnglishName;
    }

    public static class OGeoPosition {
        public double Latitude;
        public double Longitude;
    }

    public static class OTimeZone {
        public String Name;
        /**
         * A double, so offsets of a fractional number of hours fit.
         */
        public double GmtOffset;
    }
}
