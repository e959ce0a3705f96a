package weather.settings;

import android.annotation.SuppressLint;

import app.res.WeatherData;

import model.AirQuality;
import model.CityData;
import model.CityFlags;
import model.DailyForecast2;
import model.WeatherAlert;

import java.util.ArrayList;

/** Wrapper around WeatherData. */
public class WeatherDataAdapter implements CityFlags {
    public final WeatherData weatherData;

    /**
     * The settings argument is not stored; only weatherData is kept.
     */
    public WeatherDataAdapter(WeatherSettings setting, WeatherData weatherData) {
        this.weatherData = weatherData;
    }

    @Override
    public ArrayList<DailyForecast2> getDailyForecasts() {
        return this.weatherData.getStations();
    }

    @Override
    public AirQuality getCurrentWeather() {
        return this.weatherData.getAirQuality();
    }

    @Override
    public CityData getDetails() {
        return this.weatherData.cityInfo;
    }

    /**
     * Forwards the varargs unchanged to getStaleFlags; WrongConstant lint is suppressed for the
     * int constants passed through.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public int getValues(int... args) {
        return this.weatherData.getStaleFlags(args);
    }

    @Override
    public ArrayList<WeatherAlert> getHourlyForecasts() {
        return this.weatherData.getWeatherRecords();
    }

    /**
     * Always passes true as the first doUpdate argument, followed by refreshOnStart and the data
     * types.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void setOption(int refreshOnStart, int... dataTypes) {
        this.weatherData.doUpdate(true, refreshOnStart, dataTypes);
    }
}
