/*
 * Groups the six providers used for one forecast source type. The forecast provider is chosen by
 * the type code and the other five are fixed. All six are also kept in a list so availability can
 * be checked across them. WeatherProvider is the contract each one implements: read its cache,
 * judge whether that data is still valid, and refresh it.
 */
package app.weather;

import app.fileio.FileDownloadHelper;
import app.fileio.FileLockHelper;
import task.Batch;
import model.AirQuality;
import app.weather.data.CityData;
import app.weather.data.CloudMap;
import model.DailyForecast;
import model.DailyForecast2;
import model.HourlyForecast;
import model.LifeIndex;
import app.common.Pair2;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherProviders {
    public final int type;

    public final WeatherProvider<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> weatherProvider;
    public final WeatherProvider<AirQuality> airQualityProvider;
    public final WeatherProvider<Batch> sunProvider;
    public final WeatherProvider<ArrayList<LifeIndex>> alertProvider;
    public final WeatherProvider<CloudMap> radarProvider;
    public final WeatherProvider<ArrayList<DailyForecast2>> earthquakeProvider;

    public final ArrayList<WeatherProvider<?>> providers = new ArrayList<>();

    public WeatherProviders(int providerType) {
        this.type = providerType;
        // Codes 1, 3 and 4 select their own forecast providers; any other value, including 0 or
        // negatives, gets WorldWeatherOnlineProvider.
        switch (providerType) {
            case 1:
                weatherProvider = new AccuForecastProvider();
                break;
            case 3:
                weatherProvider = new WeatherBitForecastProvider();
                break;
            case 4:
                weatherProvider = new WeatherDataSource();
                break;
            default:
                weatherProvider = new WorldWeatherOnlineProvider();
                break;
        }
        airQualityProvider = new WaqiAirQualityProvider();
        sunProvider = new AccuAlertProvider();
        alertProvider = new AccuLifeIndexProvider();
        radarProvider = new AccuCloudMapTask();
        earthquakeProvider = new EarthquakeProvider();
        providers.add(weatherProvider);
        providers.add(airQualityProvider);
        providers.add(sunProvider);
        providers.add(alertProvider);
        providers.add(radarProvider);
        providers.add(earthquakeProvider);
    }

    /**
     * Returns true as soon as any provider accepts the city. The base isAvailable returns false,
     * so only providers that override it can make this true.
     */
    public boolean isAvailableFor(CityData cityData) {
        for (WeatherProvider<?> provider : providers) {
            if (provider.isAvailable(cityData)) {
                return true;
            }
        }
        return false;
    }

    public static abstract class WeatherProvider<T> {
        /**
         * Each provider instance creates its own lock and download helpers.
         */
        public final FileLockHelper fileLocks = new FileLockHelper();
        public final FileDownloadHelper downloader = new FileDownloadHelper();

        public void fillParams(CityData cityData, HashMap<String, String> params) {
        }

        public boolean isAvailable(CityData cityData) {
            return false;
        }

        public abstract boolean isCacheValid(CityData cityData, T data);

        public abstract T readCache(CityData cityData);

        public abstract T refresh(CityData cityData);
    }
}
