/*
 * Returns the provider's cached WeatherBit daily data for one city without checking its age or
 * downloading.
 */
package app.weather;

import app.weather.data.CityData;

import java.util.concurrent.Callable;

public class WeatherBitDailyResultTask implements Callable {
	public final WeatherBitForecastProvider loader;
	public final CityData city;

	public WeatherBitDailyResultTask(WeatherBitForecastProvider loader, CityData city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public Object call() throws Exception {
		return loader.readDailyCache(city);
	}
}
