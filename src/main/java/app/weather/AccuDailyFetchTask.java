/*
 * Refreshes one city's AccuWeather daily forecast through the provider, trying direct, proxy, then
 * direct again. A failure is reported once if all three attempts fail, and the cached daily data
 * is returned either way.
 */
package app.weather;

import app.res.WeatherDataApi;
import app.weather.data.CityData;

import java.util.concurrent.Callable;

public class AccuDailyFetchTask implements Callable {
	public final AccuForecastProvider loader;
	public final CityData city;

	public AccuDailyFetchTask(AccuForecastProvider loader, CityData city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public Object call() throws Exception {
		boolean dailyOK = loader.refreshDaily(false, city);
		if (!dailyOK) {
			dailyOK = loader.refreshDaily(true, city);
		}
		if (!dailyOK) {
			dailyOK = loader.refreshDaily(false, city);
		}
		if (!dailyOK) {
			WeatherDataApi.collectProxyWeatherUpdate(city.cityId, "Accu.Daily", false);
		}
		return loader.readDailyCache(city);
	}
}
