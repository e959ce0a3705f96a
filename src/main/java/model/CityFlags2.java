package model;

import java.util.ArrayList;

import app.weather.data.CityData;

/**
 * What the screens read from one city's weather data (app.res.WeatherData).
 */
public interface CityFlags2 {
    /** Earthquake stations near the city. */
    ArrayList<DailyForecast2> getStations();

    AirQuality getAirQuality();

    CityData getCityInfo();

    /** The given data flags whose cached data is missing or stale; all kinds when none given. */
    int getStaleFlags(int... flags);

    /** The weather alerts of the city, never null. */
    ArrayList<WeatherAlert> getWeatherRecords();

    /** Reloads the given kinds from the server. */
    void update(int flags, int... subFlags);
}
