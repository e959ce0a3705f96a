/*
 * Refreshes one city's AccuWeather hourly forecast through the provider, trying direct, proxy,
 * then direct again. A failure is reported once if all three attempts fail, and the cached hourly
 * data is returned either way.
 */
package app.weather;

import app.res.WeatherDataApi;
import app.weather.data.CityData;

import java.util.concurrent.Callable;

public class AccuHourlyFetchTask implements Callable {
	public final AccuForecastProvider loader;
	public final CityData city;

	public AccuHourlyFetchTask(AccuForecastProvider loader, CityData city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public Object call() throws Exception {
		boolean hourlyOK = loader.refreshHourly(false, city);
		if (!hourlyOK) {
			hourlyOK = loader.refreshHourly(true, city);
		}
		if (!hourlyOK) {
			hourlyOK = loader.refreshHourly(false, city);
		}
		if (!hourlyOK) {
			WeatherDataApi.collectProxyWeatherUpdate(city.cityId, "Accu.Hourly", false);
		}
		return loader.readHourlyCache(city);
	}
}
