/*
 * Refreshes a city's WeatherBit hourly forecast file when it is missing or the provider's
 * isHourlyFresh rejects its age, then returns the provider's hourly cache. The download goes to
 * hourly120.new.json, is checked, and is rotated in so the previous copy becomes
 * hourly120.old.json. Unlike the OpenWeather tasks, the cache is read before the file lock is
 * released.
 */
package app.weather;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;
import app.weather.data.CityData;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class WeatherBitHourlyFetchTask implements Callable {
	public final WeatherBitForecastProvider loader;
	public final CityData city;

	public WeatherBitHourlyFetchTask(WeatherBitForecastProvider loader, CityData city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public Object call() throws Exception {
		File dataFile = new File(loader.getCacheDir(city) + "/hourly120.json");
		loader.fileLocks.lockFile(dataFile);
		try {
			if (!dataFile.exists()
					|| !loader.isHourlyFresh(dataFile.lastModified(), city.timeZone)) {
				File oldDataFile = new File(loader.getCacheDir(city) + "/hourly120.old.json");
				File newDataFile = new File(loader.getCacheDir(city) + "/hourly120.new.json");
				InputStream inputStream = Api.getWeatherBitHourly(city.latitude, city.longitude, loader.cache.getText());
				if (loader.downloader.download(inputStream, newDataFile)) {
					_JsonHourly json = new JsonIoHelper<>(new WeatherBitHourlyTypeToken(loader)).readFile(newDataFile);
					// A list with any null entry is rejected, as is an empty one. The failure is
					// reported under wBit.Hourly.
					if (json == null
							|| json.data == null
							|| json.data.isEmpty()
							|| json.data.contains(null)) {
						WeatherDataApi.collectDatasourceWeatherUpdate(city.cityId, "wBit.Hourly", false);
						if (WeatherDataApi.mustInit) {
							throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + city);
						}
					} else {
						WeatherDataApi.collectDatasourceWeatherUpdate(city.cityId, "wBit.Hourly", true);

						// Deleting the old copy first lets the current file take its name, and the
						// new file is moved in last.
						boolean oldDel = !oldDataFile.exists() || oldDataFile.delete();
						boolean curMov = !dataFile.exists() || dataFile.renameTo(oldDataFile);
						boolean newMov = newDataFile.renameTo(dataFile);
						if (WeatherDataApi.mustInit && (!oldDel || !curMov || !newMov)) {
							throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + city
									+ ", dataFile=" + dataFile.getAbsolutePath()
									+ ", a=" + oldDel + ", b=" + curMov + " ,c=" + newMov);
						}
					}
				}
			}
			// Read while this task still holds the lock it took above.
			return loader.readHourlyCache(city);
		} finally {
			loader.fileLocks.unlockFile(dataFile);
		}
	}
}
