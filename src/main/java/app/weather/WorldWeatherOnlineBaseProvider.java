/*
 * Base for World Weather Online providers sharing one per-city AllInOne.json cache.
 * downloadAllInOne re-downloads only when that file is missing or stale, using either a direct or
 * a proxied request. It checks the response, rotates it into place and reports to WeatherDataApi.
 * Its boolean result lets a caller retry by another route.
 */
package app.weather;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import app.res.AirQualityLabels;
import app.res.WeatherDataApi;
import app.fileio.JsonIoHelper;
import app.weatherapi.ProxyApi;
import utils.WeatherUtils;
import app.keys.ApiKeyProvider;
import app.weather.data.CityData;

import java.io.File;
import java.io.InputStream;
import java.util.TimeZone;

public abstract class WorldWeatherOnlineBaseProvider<T> extends WeatherProviders.WeatherProvider<T> {
    public final AirQualityLabels.TextProvider apiKeyProvider = new ApiKeyProvider();

    public String cacheDir(CityData cityData) {
        return WeatherDataUtils.cityCacheDir(cityData.cityKey, "WorldWeatherOnline");
    }

    public boolean isFresh(long lastModified, TimeZone tz) {
        long now = System.currentTimeMillis();
        if (lastModified > now) {
            return false;
        }
        long diff = WeatherUtils.timeDiff(lastModified, now, tz);
        // Stricter than the limit of 6 that the legacy base applies to the same directory.
        return diff < 4;
    }

    /**
     * Returns true when the file was already fresh or a valid download was fully rotated in, and
     * false when the download, the check or any rotation step failed.
     */
    public boolean downloadAllInOne(boolean useProxy, CityData cityData) {
        File dataFile = new File(cacheDir(cityData) + "/AllInOne.json");
        fileLocks.lockFile(dataFile);
        try {
            boolean needsDownload;
            if (!dataFile.exists() || !isFresh(dataFile.lastModified(), cityData.timeZone)) {
                needsDownload = true;
            } else {
                needsDownload = false;
            }

            if (needsDownload) {
                File oldDataFile = new File(cacheDir(cityData) + "/AllInOne.old.json");
                File newDataFile = new File(cacheDir(cityData) + "/AllInOne.new.json");

                // Taken before the request so the recorded wait covers both the fetch and the file
                // download.
                long startWaitMillis = System.currentTimeMillis();
                InputStream download = ProxyApi.fetchWorldWeatherOnline(useProxy, cityData.worldWeatherOnlineCityKey, cityData.latitude, cityData.longitude, apiKeyProvider.getText());
                if (downloader.download(download, newDataFile)) {
                    // Recorded for every completed download, before the content is checked.
                    WeatherDataApi.collectProxyWeatherUpdateWait("wwOnline.AllInOne", startWaitMillis);

                    _ApiResult_WeatherUpdate weatherUpdate = new JsonIoHelper<_ApiResult_WeatherUpdate>(new TypeToken<_ApiResult_WeatherUpdate>() {
                    }).readFile(newDataFile);

                    // Accepts only a non-empty weather list with no null entries whose first entry
                    // has a non-empty date.
                    if (weatherUpdate != null && weatherUpdate.data != null && weatherUpdate.data.weather != null && !weatherUpdate.data.weather.isEmpty() && !weatherUpdate.data.weather.contains(null) && !TextUtils.isEmpty(weatherUpdate.data.weather.get(0).date)) {

                        // Rotate: current file becomes .old, the new download becomes current
                        boolean deleteOldDone = !oldDataFile.exists() || oldDataFile.delete();
                        boolean renameDataDone = !dataFile.exists() || dataFile.renameTo(oldDataFile);
                        boolean renameNewDone = newDataFile.renameTo(dataFile);
                        // Success is reported only when all three steps worked. A partial rotation
                        // falls through to the mustInit check and then returns false.
                        if (deleteOldDone && renameDataDone && renameNewDone) {
                            WeatherDataApi.collectProxyWeatherUpdate(cityData.cityKey, "wwOnline.AllInOne", true);
                            return true;
                        }
                    }
                    if (WeatherDataApi.mustInit) {
                        throw new IllegalStateException("数据校验出现问题：" + cityData.cityId + ", " + dataFile.getAbsolutePath());
                    }
                }
            }
            // needsDownload is still true here only after a failed attempt, so this returns false
            // then and true when the file was fresh.
            return !needsDownload;
        } finally {
            fileLocks.unlockFile(dataFile);
        }
    }

}
