/*
 * Forecast provider with no cache of its own: refresh asks WorldWeatherOnline, WeatherDataSource
 * and WeatherBit in that order and returns the first hourly and daily pair that its own provider
 * accepts. It returns null when none is accepted. Every member provider has fallback disabled, so
 * the chain does not nest.
 */
package app.weather;

import java.util.ArrayList;

import app.weather.WeatherProviders.WeatherProvider;

import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;
import app.common.Pair2;

public class ForecastChainProvider extends WeatherProvider {

    /**
     * Providers are tried in list order. The list is filled once in the constructor.
     */
    public final ArrayList<WeatherProvider<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> providers = new ArrayList<>();

    public ForecastChainProvider() {
        WorldWeatherOnlineLegacyProvider worldWeatherOnline = new WorldWeatherOnlineLegacyProvider();
        // Fallback is turned off on each member. A WeatherBit instance with fallback enabled would
        // itself build a new chain and could recurse without end.
        worldWeatherOnline.allowFallback = false;
        providers.add(worldWeatherOnline);
        WeatherDataSource weatherDataSource = new WeatherDataSource();
        weatherDataSource.allowFallback = false;
        providers.add(weatherDataSource);
        WeatherBitForecastProvider weatherBit = new WeatherBitForecastProvider();
        weatherBit.fallbackEnabled = false;
        providers.add(weatherBit);
    }

    /**
     * Always false: this provider keeps no cache, so callers must call refresh.
     */
    @Override
    public boolean isCacheValid(CityData city, Object cache) {
        return false;
    }

    @Override
    public Object readCache(CityData city) {
        return null;
    }

    @Override
    public Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> refresh(CityData city) {
        for (WeatherProvider<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> provider : providers) {
            // Each provider validates its own result with its own freshness rules, not this
            // class's rules.
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair = provider.refresh(city);
            if (provider.isCacheValid(city, pair)) {
                return pair;
            }
        }
        // Null means no provider produced valid data. Callers such as WeatherBitForecastProvider
        // keep their own result in that case.
        return null;
    }

}
