package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * The WeatherBit 16-day daily forecast ("v2.0/forecast/daily"); only the fields the parser reads.
 */
public class _JsonDaily {
    public List<_daily> data;

    public static class _weather {
        /** Condition code, grouped like OpenWeather's (2xx thunder ... 800 clear, 804 overcast). */
        public int code;
        public String description;
    }

    public static class _daily {
        /** Start of the day, seconds. */
        public long ts;
        /** "yyyy-MM-dd". */
        public String valid_date;
        /** °C. */
        public double max_temp, min_temp, app_max_temp, app_min_temp, dewpt;
        /** Chance of precipitation, %. */
        public double pop;
        /** mm. */
        public double precip, snow;
        /** hPa. */
        public double pres;
        /** Relative humidity, %. */
        public double rh;
        /** m/s. */
        public double wind_spd, wind_gust_spd;
        public double wind_dir;
        /** Compass code, e.g. "NE". */
        public String wind_cdir;
        /** Cloud cover, %. */
        public double clouds;
        /** Visibility, km. */
        public double vis;
        public double uv;
        public _weather weather;
        /** Seconds. */
        public long sunrise_ts, sunset_ts, moonrise_ts, moonset_ts;
        /** Part of the lunar cycle, 0 to 1. */
        public double moon_phase_lunation;
    }
}
