/*
 * Refreshes a city's 16-day OpenWeather forecast file on disk, then returns the daily data parsed
 * by WeatherDataSource. While the file lock is held, a missing or stale Daily16.json is replaced:
 * the data is downloaded to Daily16.new.json and checked for a non-empty list. The files are then
 * rotated so the previous copy becomes Daily16.old.json. The final read happens after the lock has
 * been released.
 */
package app.weather;

import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;
import utils.WeatherUtils;
import app.weather.data.CityData;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class OpenWeatherDailyTask implements Callable {
	public final WeatherDataSource loader;
	public final CityData city;

	public OpenWeatherDailyTask(WeatherDataSource loader, CityData city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public Object call() throws Exception {
		File dataFile = new File(loader.getCacheDir(city) + "/Daily16.json");
		loader.fileLocks.lockFile(dataFile);
		try {
			// The cached file is kept while it is still recent enough.
			boolean fresh = false;
			if (dataFile.exists()) {
				long lastModified = dataFile.lastModified();
				long now = System.currentTimeMillis();
				// A modification time in the future counts as stale. So does one that is a day or
				// more old, as measured by WeatherUtils.daysBetween in the city's time zone.
				fresh = lastModified <= now
						&& WeatherUtils.daysBetween(lastModified, now, city.timeZone) < 1L;
			}
			if (!fresh) {
				File oldDataFile = new File(loader.getCacheDir(city) + "/Daily16.old.json");
				File newDataFile = new File(loader.getCacheDir(city) + "/Daily16.new.json");
				InputStream inputStream = Api.getOpenWeather16Daily(city.latitude, city.longitude, loader.clientProvider.getText());
				// A failed download leaves the current file untouched and reports nothing.
				if (loader.downloader.download(inputStream, newDataFile)) {
					_JsonDaily json = new JsonIoHelper<>(new OpenWeatherDailyType(loader)).readFile(newDataFile);
					if (json == null
							|| json.list == null
							|| json.list.isEmpty()) {
						WeatherDataApi.collectDatasourceWeatherUpdate(city.cityId, "Open.Daily", false);
						if (WeatherDataApi.mustInit) {
							throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + city);
						}
					} else {
						// Success is reported before the rename steps, so it stands even if the
						// rotation then fails.
						WeatherDataApi.collectDatasourceWeatherUpdate(city.cityId, "Open.Daily", true);

						// The old copy is deleted first so the current file can take its name, and
						// the new file is moved in last.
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
		} finally {
			loader.fileLocks.unlockFile(dataFile);
		}
		return WeatherDataSource.readOpenWeatherDaily(loader, city);
	}
}
