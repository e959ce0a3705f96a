/*
 * Returns the provider's cached WeatherBit hourly data for one city without checking its age or
 * downloading.
 */
package app.weather;

import app.weather.data.CityData;

import java.util.concurrent.Callable;

public class WeatherBitHourlyResultTask implements Callable {
	public final WeatherBitForecastProvider loader;
	public final CityData city;

	public WeatherBitHourlyResultTask(WeatherBitForecastProvider loader, CityData city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public Object call() throws Exception {
		return loader.readHourlyCache(city);
	}
}
