/*
 * Exposes one WeatherData object through the CityFlags interface by forwarding each call to a
 * WeatherData member, with no logic of its own. getFlag and clearFlag pass their varargs arrays
 * straight through, and clearFlag always passes true as the first argument to doUpdate.
 */
package weather.settings;

import android.annotation.SuppressLint;

import app.res.WeatherData;

import model.AirQuality;
import app.weather.data.CityData;
import city.CityFlags;
import model.DailyForecast2;
import model.WeatherAlert;

import java.util.ArrayList;

/** Wrapper around WeatherData. */
public class WeatherDataAdapter implements CityFlags {
    public final WeatherData weatherData;

    public WeatherDataAdapter(WeatherSettings setting, WeatherData weatherData) {
        this.weatherData = weatherData;
    }

    @Override
    public ArrayList<DailyForecast2> getEarthquakes() {
        // Returns whatever getStations returns, with no copy or filtering in this class.
        return this.weatherData.getStations();
    }

    @Override
    public AirQuality getAirQuality() {
        return this.weatherData.getAirQuality();
    }

    @Override
    public CityData getCityData() {
        // Reads the cityInfo field directly rather than through a getter.
        return this.weatherData.cityInfo;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public int getFlag(int... args) {
        return this.weatherData.getStaleFlags(args);
    }

    @Override
    public ArrayList<WeatherAlert> getAlerts() {
        return this.weatherData.getWeatherRecords();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void clearFlag(int refreshOnStart, int... dataTypes) {
        // refreshOnStart is passed as the second argument, after the fixed true.
        this.weatherData.doUpdate(true, refreshOnStart, dataTypes);
    }
}
