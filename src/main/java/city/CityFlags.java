package city;

import java.util.ArrayList;

import app.weather.data.CityData;
import model.AirQuality;
import model.DailyForecast2;
import model.WeatherAlert;

/**
 * One saved city's weather as the cards and pages read it: the city, its data and which parts of
 * the data are stale (flags 8 forecasts, 16 life index, 32 alerts, 64 air quality, 128 cloud map,
 * 256 earthquakes).
 */
public interface CityFlags {
    CityData getCityData();

    AirQuality getAirQuality();

    ArrayList<WeatherAlert> getAlerts();

    ArrayList<DailyForecast2> getEarthquakes();

    /** The flags among those given (all when none) whose data is missing or stale. */
    int getFlag(int... flags);

    /** Fetches the data of the given flags again. */
    void clearFlag(int flag, int... more);

    class Debug {
        public static boolean enabled = false;
    }

    class Options {
        public static boolean mustInit = true;
    }
}
