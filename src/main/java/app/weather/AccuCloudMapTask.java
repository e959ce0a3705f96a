/*
 * Keeps an AccuWeather satellite cloud map for each city. refresh downloads a new cloud_map.json
 * when the cached one is missing or at least three hours old, trying direct, proxy, then direct
 * again. Each download is written to cloud_map.new.json and rotated into place while the file lock
 * is held. readCache then parses the file under the same lock and prefetches every image through
 * Glide. It returns null when any image fails to arrive in time.
 */
package app.weather;

import android.text.format.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.reflect.TypeToken;

import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;
import app.weather.data.CityData;
import app.weather.data.CloudMap;
import app.weather.parse.WeatherParser;
import app.weatherapi.ProxyApi;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AccuCloudMapTask extends AccuWeatherTaskBase {
	@Override
	public boolean isCacheValid(CityData city, Object data) {
		CloudMap cloudMap = (CloudMap) data;
		return cloudMap != null
				&& (System.currentTimeMillis() <= cloudMap.expiresAt
				|| isCloudMapFresh(cloudMap.fetchedAt));
	}

	@Override
	public Object refresh(CityData city) {
		boolean rainInformationOK = downloadCloudMap(false, city);
		if (!rainInformationOK) {
			rainInformationOK = downloadCloudMap(true, city);
		}
		if (!rainInformationOK) {
			rainInformationOK = downloadCloudMap(false, city);
		}
		if (!rainInformationOK) {
			WeatherDataApi.collectProxyWeatherUpdate(city.cityId, "Accu.Cloud", false);
		}
		// The cache is read whatever the outcome, so a failed refresh can still return an older
		// map from disk. Success is reported inside downloadCloudMap.
		return readCache(city);
	}

	public final boolean downloadCloudMap(boolean useProxy, CityData city) {
		File dataFile = new File(cacheDir(city) + "/cloud_map.json");
		fileLocks.lockFile(dataFile);
		try {
			// A fresh file counts as success, with no request and no report.
			if (dataFile.exists() && isCloudMapFresh(dataFile.lastModified())) {
				return true;
			}

			File oldDataFile = new File(cacheDir(city) + "/cloud_map.old.json");
			File newDataFile = new File(cacheDir(city) + "/cloud_map.new.json");

			long t = System.currentTimeMillis();
			InputStream inputStream = ProxyApi.fetchSatellite(useProxy, city.accuCityKey, clientProvider.getText());
			if (downloader.download(inputStream, newDataFile)) {
				WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Cloud", t);

				TypeToken<_JsonCloudMapBean> type = new TypeToken<_JsonCloudMapBean>() {
				};
				_JsonCloudMapBean cloudMapBean = new JsonIoHelper<>(type).readFile(newDataFile);
				if (cloudMapBean != null
						&& cloudMapBean.Satellite != null
						&& cloudMapBean.Satellite.Images != null
						&& !cloudMapBean.Satellite.Images.isEmpty()) {
					// The old copy is deleted first so the current file can take its name, and the
					// new file is moved in last. True is returned only if all three steps worked.
					boolean oldDel = !oldDataFile.exists() || oldDataFile.delete();
					boolean curMov = !dataFile.exists() || dataFile.renameTo(oldDataFile);
					boolean newMov = newDataFile.renameTo(dataFile);
					if (oldDel && curMov && newMov) {
						WeatherDataApi.collectProxyWeatherUpdate(city.cityId, "Accu.Cloud", true);
						return true;
					}
				}
				// Reached when the parsed file had no images or the rotation failed. False is
				// returned unless mustInit makes it throw.
				if (WeatherDataApi.mustInit) {
					throw new IllegalStateException("数据校验出现问题：" + city.cityId + ", " + dataFile.getAbsolutePath());
				}
			}
		} finally {
			fileLocks.unlockFile(dataFile);
		}
		return false;
	}

	public final boolean isCloudMapFresh(long timestamp) {
		long t = System.currentTimeMillis();
		// Both bounds are strict, so a future timestamp counts as stale. For example, a map
		// fetched at 10:00 is fresh at 12:59 and stale at 13:00.
		return t > timestamp && t < timestamp + 3 * DateUtils.HOUR_IN_MILLIS;
	}

	@Override
	public CloudMap readCache(CityData city) {
		File dataFile = new File(cacheDir(city) + "/cloud_map.json");
		fileLocks.lockFile(dataFile);
		try {
			TypeToken<_JsonCloudMapBean> type = new TypeToken<_JsonCloudMapBean>() {
			};
			_JsonCloudMapBean cloudMapBean = new JsonIoHelper<>(type).readFile(dataFile);
			CloudMap cloudMap = WeatherParser.parseCloudMap(
					cloudMapBean,
					city.cityId,
					dataFile.lastModified()
			);
			if (cloudMap != null) {
				// Download every image into Glide's cache at its original size;
				// the map is dropped if any image is not ready in about ten seconds.
				ArrayList<FutureTarget<File>> list = new ArrayList<>();
				for (int i = 0; i < cloudMap.images.size(); i++) {
					RequestManager requestManager = Glide.with(WeatherDataApi.application);
					RequestBuilder<File> requestBuilder = requestManager.downloadOnly()
							.load(cloudMap.images.get(i).url);
					FutureTarget<File> target = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
					list.add(target);
				}
				// Each wait lasts at least one second even after the deadline. With three images
				// where the first takes the full ten seconds, the other two still get a second
				// each, so the total can pass ten seconds.
				long timeLimit = System.currentTimeMillis() + 10 * DateUtils.SECOND_IN_MILLIS;
				boolean timeout = false;
				for (int i = 0; i < list.size(); i++) {
					Future<?> future = list.get(i);
					long parkTime = Math.max(timeLimit - System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
					try {
						future.get(parkTime, TimeUnit.MILLISECONDS);
					} catch (ExecutionException | InterruptedException | TimeoutException e) {
						timeout = true;
						break;
					}
				}
				// Every target is cancelled without interruption, whether or not its wait
				// succeeded.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).cancel(false);
				}
				if (timeout) {
					return null;
				}
			}
			return cloudMap;
		} finally {
			fileLocks.unlockFile(dataFile);
		}
	}
}
