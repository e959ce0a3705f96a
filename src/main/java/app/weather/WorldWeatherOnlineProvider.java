/*
 * Main World Weather Online forecast provider. refresh makes up to three download attempts through
 * downloadAllInOne, then reads the current and previous AllInOne.json merged by time. If that data
 * is not recent and allowFallback is set, it returns ForecastChainProvider's forecast instead,
 * unless that is null.
 */
package app.weather;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import com.google.gson.reflect.TypeToken;

import app.res.WeatherDataApi;
import app.fileio.JsonIoHelper;
import app.weather.parse.WwoDataParser;
import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;
import app.common.Pair2;

import java.io.File;
import java.util.ArrayList;

public class WorldWeatherOnlineProvider extends WorldWeatherOnlineBaseProvider<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {
    /**
     * When false, refresh returns the cached merge even if it is stale.
     */
    public boolean allowFallback = true;

    /**
     * Same rule as the legacy provider, but with the base's stricter limit of 4.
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
        fileLocks.lockFile(file_allInOne);
        try {
            JsonIoHelper<_ApiResult_WeatherUpdate> typeToken = new JsonIoHelper<_ApiResult_WeatherUpdate>(new TypeToken<_ApiResult_WeatherUpdate>() {
            });
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> allInOne = WwoDataParser.parseWeatherUpdate(typeToken.readFile(file_allInOne), cityData.cityId, file_allInOne.lastModified(), cityData.timeZone);
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> allInOne_old = WwoDataParser.parseWeatherUpdate(typeToken.readFile(file_allInOne_old), cityData.cityId, file_allInOne_old.lastModified(), cityData.timeZone);
            // Entries from the current file win wherever both files cover the same times.
            ArrayList<HourlyForecast> hourly = WeatherDataUtils.mergeByTime(allInOne.first, allInOne_old.first);
            ArrayList<DailyForecast> daily = WeatherDataUtils.mergeByTime(allInOne.second, allInOne_old.second);
            return new Pair2<>(hourly, daily);
        } finally {
            fileLocks.unlockFile(file_allInOne);
        }
    }

    @Override
    public Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> refresh(CityData cityData) {
        // Direct request first, then through the proxy, then direct again
        boolean hasAllInOne = downloadAllInOne(false, cityData);
        // Each call rechecks freshness, so once one attempt rotates a file in, later calls return
        // true without downloading. In mustInit mode a failed check throws and ends the retries.
        if (!hasAllInOne) {
            hasAllInOne = downloadAllInOne(true, cityData);
        }
        if (!hasAllInOne) {
            hasAllInOne = downloadAllInOne(false, cityData);
        }
        if (!hasAllInOne) {
            // Failure is reported once, only after all three attempts failed.
            WeatherDataApi.collectProxyWeatherUpdate(cityData.cityId, "wwOnline.AllInOne", false);
        }
        Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = readCache(cityData);
        if (allowFallback && !hasRecentData(cityData, result)) {
            // A null fallback leaves the stale merged result to be returned.
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallback = (Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>) new ForecastChainProvider().refresh(cityData);
            if (fallback != null) {
                return fallback;
            }
        }
        return result;
    }
}
