/*
 * Returns the provider's cached daily data for one city without trying any download, unlike the
 * fetch task.
 */
package app.weather;

import app.weather.data.CityData;

import java.util.concurrent.Callable;

public class AccuDailyResultTask implements Callable {
	public final AccuForecastProvider loader;
	public final CityData city;

	public AccuDailyResultTask(AccuForecastProvider loader, CityData city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public Object call() throws Exception {
		return loader.readDailyCache(city);
	}
}
