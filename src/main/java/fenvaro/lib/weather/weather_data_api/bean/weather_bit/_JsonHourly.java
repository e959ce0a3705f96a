package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * The WeatherBit hourly forecast ("v2.0/forecast/hourly", 120 hours); only the fields the parser
 * reads. Units as in _JsonDaily.
 */
public class _JsonHourly {
    public List<_hourly> data;

    public static class _hourly {
        /** Seconds. */
        public long ts;
        /** "yyyy-MM-ddTHH:mm:ss" in the place's time. */
        public String timestamp_local;
        /** "d" or "n". */
        public String pod;
        public double temp, app_temp, dewpt;
        public double pop;
        public double precip, snow;
        public double pres;
        public double rh;
        public double wind_spd, wind_gust_spd;
        public double wind_dir;
        public String wind_cdir;
        public double clouds;
        public double vis;
        public double uv;
        public _JsonDaily._weather weather;
    }
}
