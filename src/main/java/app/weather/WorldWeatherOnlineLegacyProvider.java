/*
 * Serves World Weather Online hourly and daily forecasts through a single direct request, with no
 * proxy retries. refresh downloads AllInOne.json when it is stale, validates and rotates it, then
 * releases the lock. It builds its result from readCache, which merges the current file with the
 * previous one. If that merge is not recent and allowFallback is set, ForecastChainProvider's
 * forecast is returned instead when it is not null.
 */
package app.weather;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import app.res.WeatherDataApi;
import app.fileio.JsonIoHelper;
import app.weather.parse.WwoDataParser;
import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;
import app.common.Pair2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class WorldWeatherOnlineLegacyProvider extends WorldWeatherOnlineLegacyBase<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {
    /**
     * When false, refresh returns the cached merge even if it is stale.
     */
    public boolean allowFallback = true;

    /**
     * Checks the last entry of each list, which after mergeByTime is the latest by time, and
     * requires both update times to be fresh. A null pair or any null or empty list is not recent.
     */
    public boolean hasRecentData(CityData cityData, Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data) {
        if (data == null || data.first == null || data.second == null || data.first.isEmpty() || data.second.isEmpty()) {
            return false;
        }
        HourlyForecast hourlyForecast = data.first.get(data.first.size() - 1);
        DailyForecast dailyForecast = data.second.get(data.second.size() - 1);
        return isFresh(hourlyForecast.updateTime, cityData.timeZone)
                && isFresh(dailyForecast.updateTime, cityData.timeZone);
    }

    @Override
    public boolean isCacheValid(CityData cityData, Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data) {
        return hasRecentData(cityData, data);
    }

    @Override
    public Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readCache(CityData cityData) {
        File file_allInOne = new File(cacheDir(cityData) + "/AllInOne.json");
        File file_allInOne_old = new File(cacheDir(cityData) + "/AllInOne.old.json");
        // Only the current file is locked; the .old file is read without its own lock.
        fileLocks.lockFile(file_allInOne);
        try {
            JsonIoHelper<_ApiResult_WeatherUpdate> typeToken = new JsonIoHelper<_ApiResult_WeatherUpdate>(new TypeToken<_ApiResult_WeatherUpdate>() {
            });
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> allInOne = WwoDataParser.parseWeatherUpdate(typeToken.readFile(file_allInOne), cityData.cityId, file_allInOne.lastModified(), cityData.timeZone);
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> allInOne_old = WwoDataParser.parseWeatherUpdate(typeToken.readFile(file_allInOne_old), cityData.cityId, file_allInOne_old.lastModified(), cityData.timeZone);
            // The current file is the primary list, so where both files cover the same times its
            // entries win. The old file only adds earlier or later entries.
            ArrayList<HourlyForecast> hourly = WeatherDataUtils.mergeByTime(allInOne.first, allInOne_old.first);
            ArrayList<DailyForecast> daily = WeatherDataUtils.mergeByTime(allInOne.second, allInOne_old.second);
            return new Pair2<>(hourly, daily);
        } finally {
            fileLocks.unlockFile(file_allInOne);
        }
    }


    @Override
    public Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> refresh(CityData cityData) {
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

                // A direct request with the stored key; this class has no proxy route.
                InputStream download = Api.getWorldWeatherOnlineWeatherData(cityData.latitude, cityData.longitude, apiKeyProvider.getText());
                if (downloader.download(download, newDataFile)) {
                    _ApiResult_WeatherUpdate weatherUpdate = new JsonIoHelper<_ApiResult_WeatherUpdate>(new TypeToken<_ApiResult_WeatherUpdate>() {
                    }).readFile(newDataFile);

                    // Valid only with a non-empty weather list, no null entries and a date on the
                    // first entry.
                    if (weatherUpdate != null && weatherUpdate.data != null && weatherUpdate.data.weather != null && !weatherUpdate.data.weather.isEmpty() && !weatherUpdate.data.weather.contains(null) && !TextUtils.isEmpty(weatherUpdate.data.weather.get(0).date)) {
                        WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityId, "wwOnline.AllInOne", true);

                        // Rotate: current file becomes .old, the new download becomes current
                        boolean deleteOldDone = !oldDataFile.exists() || oldDataFile.delete();
                        boolean renameDataDone = !dataFile.exists() || dataFile.renameTo(oldDataFile);
                        boolean renameNewDone = newDataFile.renameTo(dataFile);
                        // Rotation failures are only raised in mustInit mode; otherwise the result
                        // is read from whatever files remain.
                        if (WeatherDataApi.mustInit) {
                            if (!deleteOldDone || !renameDataDone || !renameNewDone) {
                                throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityData + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + deleteOldDone + ", b=" + renameDataDone + " ,c=" + renameNewDone);
                            }
                        }
                    } else {
                        WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityId, "wwOnline.AllInOne", false);
                        if (WeatherDataApi.mustInit) {
                            throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
                        }
                    }
                }
            }
        } finally {
            fileLocks.unlockFile(dataFile);
        }
        // Read after the lock is released; readCache takes the lock again itself.
        Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = readCache(cityData);
        // Runs whether or not a download happened, so a fresh file whose last entries fail
        // hasRecentData still triggers the fallback.
        if (allowFallback && !hasRecentData(cityData, result)) {
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallback = (Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>) new ForecastChainProvider().refresh(cityData);
            if (fallback != null) {
                return fallback;
            }
        }
        return result;
    }
}
