package aqi;

import airquality.AqiListener;

import app.res.WeatherData;
import app.res.WeatherDataManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import model.AirQuality;

/**
 * Tells AQI views when a city's air quality changes. It keeps the last air quality seen per city
 * id; the caches are cleared when the data source changes.
 */
public class AqiManager {
    public static final HashMap<Integer, AirQuality> aqiCache = new HashMap<>();
    /** Ids of cities whose air quality is awaited; emptied with the cache. */
    public static final HashSet<Integer> aqiPending = new HashSet<>();
    public static final HashSet<AqiListener> listeners = new HashSet<>();

    /**
     * Hears every city update; an air-quality result (flag 64) that differs from the cached one
     * is passed on to the listeners.
     */
    public static final WeatherDataManager.CityDataListener cityDataListener = new WeatherDataManager.CityDataListener() {
        @Override
        public void onCityAdded(WeatherData city, int pos) {
        }

        @Override
        public void onCityChanged(WeatherData city, int event, boolean success) {
            if ((event & 64) == 0 || city == null || city.cityInfo == null) {
                return;
            }
            int cityId = city.cityInfo.cityId;
            aqiPending.remove(cityId);
            AirQuality airQuality = city.getAirQuality();
            if (Objects.equals(aqiCache.get(cityId), airQuality)) {
                return;
            }
            aqiCache.put(cityId, airQuality);
            for (AqiListener listener : new HashSet<>(listeners)) {
                listener.onAqiChanged(cityId);
            }
        }
    };

    /** Registers callback for the updates of city. */
    public static void setCallback(WeatherData city, WeatherData.UpdateCallback callback) {
        view.WeatherDataManager.addUpdateCallback(city, callback);
    }

    /** Unregisters callback from the updates of city. */
    public static void removeCallback(WeatherData city, WeatherData.UpdateCallback callback) {
        view.WeatherDataManager.removeUpdateCallback(city, callback);
    }
}
