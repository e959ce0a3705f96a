/*
 * Holds the satellite image list, where each image is a date string paired with the address of the
 * picture.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * AccuWeather satellite images (proxy /accuweather/satellite).
 */
public class _JsonCloudMapBean {
    public OSatellite Satellite;

    public static class OSatellite {
        public List<OImages> Images;
    }

    public static class OImages {
        public String Date;
        public String Url;
    }
}
