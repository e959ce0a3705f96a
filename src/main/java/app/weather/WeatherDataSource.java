/*
 * Produces a city's hourly and daily forecast pair either from disk or from the network. refresh
 * submits two download tasks to the shared WeatherDataApi executor, waits on both, and checks the
 * pair with isCacheValid, which looks only at the last entry of each list. readCache and the
 * static readers parse a current and a backup file per list under the inherited fileLocks and
 * merge them. The allowFallback flag decides whether an invalid result starts a
 * ForecastChainProvider round.
 */
package app.weather;

import app.fileio.JsonIoHelper;
import app.res.AirQualityLabels;
import app.res.WeatherDataApi;
import app.weather.data.CityData;
import app.weather.parse.OpenWeatherParser;
import app.weatherapi.request.ApiRequestParams;
import model.DailyForecast;
import model.HourlyForecast;
import app.common.Pair2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * OpenWeather hourly (96 hours) and daily (16 days) forecasts, cached under the city's OpenWeather
 * directory. When its refreshed data is stale, it defers to a ForecastChainProvider.
 */
public class WeatherDataSource extends OpenWeatherBaseProvider<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {
    /** The language of the requests. */
    public final AirQualityLabels.TextProvider clientProvider = new ApiRequestParams();
    /**
     * ForecastChainProvider and AccuForecastProvider turn this off, so this provider cannot start
     * another fallback round.
     */
    public boolean allowFallback = true;

    /**
     * Public bridge to the inherited cacheDir, so the static readers below can build file paths
     * from a loader instance.
     */
    public String getCacheDir(CityData city) {
        return cacheDir(city);
    }

    /** Both lists must be non-empty and the last entry of each must pass isFresh. */
    @Override
    public boolean isCacheValid(CityData city, Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data) {
        // The null and empty checks come first so the get(size - 1) calls below cannot go out of
        // range; an interrupted download leaves a null half and lands here.
        if (data == null || data.first == null || data.second == null || data.first.isEmpty() || data.second.isEmpty()) {
            return false;
        }
        // Only the newest entry of each list is judged, in the city's zone, and both must pass.
        return isFresh(data.first.get(data.first.size() - 1).updateTime, city.timeZone)
                && isFresh(data.second.get(data.second.size() - 1).updateTime, city.timeZone);
    }

    @Override
    public Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readCache(CityData city) {
        return new Pair2<>(readOpenWeatherHourly(this, city), readOpenWeatherDaily(this, city));
    }

    @Override
    public Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> refresh(CityData city) {
        // Hourly and daily downloads run in parallel; an interrupted wait leaves that half null.
        Future<ArrayList<HourlyForecast>> hourlyFuture = WeatherDataApi.logger.executor.submit(new OpenWeather96HourlyTask(this, city));
        // Both tasks are submitted before any wait, so the two downloads overlap.
        Future<ArrayList<DailyForecast>> dailyFuture = WeatherDataApi.logger.executor.submit(new OpenWeatherDailyTask(this, city));
        ArrayList<HourlyForecast> hourly = null;
        ArrayList<DailyForecast> daily = null;
        try {
            hourly = hourlyFuture.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            // A task's own failure ends refresh here as an unchecked exception; for the hourly
            // task this happens before the daily result is waited on.
            throw new IllegalStateException(e.getCause());
        }
        try {
            daily = dailyFuture.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair = new Pair2<>(hourly, daily);
        // A new ForecastChainProvider is built for each fallback; when it returns null, the
        // invalid OpenWeather pair is still returned.
        if (allowFallback && !isCacheValid(city, pair)) {
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallback = new ForecastChainProvider().refresh(city);
            if (fallback != null) {
                pair = fallback;
            }
        }
        return pair;
    }

    /** The current 16-day file merged with its backup, each parsed with its own modification time. */
    public static ArrayList<DailyForecast> readOpenWeatherDaily(WeatherDataSource loader, CityData city) {
        File dataFile = new File(loader.getCacheDir(city) + "/Daily16.json");
        File oldDataFile = new File(loader.getCacheDir(city) + "/Daily16.old.json");
        // One lock, keyed on the current file, covers reading both files.
        loader.fileLocks.lockFile(dataFile);
        try {
            JsonIoHelper<_JsonDaily> helper = new JsonIoHelper<>(new OpenWeatherDailyType(loader));
            // Each file is parsed with its own modification time rather than a shared one, so the
            // two halves keep distinct times.
            ArrayList<DailyForecast> current = OpenWeatherParser.parseDaily(helper.readFile(dataFile), city.cityId, dataFile.lastModified(), city.timeZone);
            ArrayList<DailyForecast> old = OpenWeatherParser.parseDaily(helper.readFile(oldDataFile), city.cityId, oldDataFile.lastModified(), city.timeZone);
            return WeatherDataUtils.mergeByTime(current, old);
        } finally {
            // Unlocking in finally releases the file even when reading or parsing throws.
            loader.fileLocks.unlockFile(dataFile);
        }
    }

    /** The current 96-hour file merged with its backup. */
    public static ArrayList<HourlyForecast> readOpenWeatherHourly(WeatherDataSource loader, CityData city) {
        File dataFile = new File(loader.getCacheDir(city) + "/Hourly96.json");
        File oldDataFile = new File(loader.getCacheDir(city) + "/Hourly96.old.json");
        // Same locking and merge as the daily reader, with the 96-hour file names.
        loader.fileLocks.lockFile(dataFile);
        try {
            JsonIoHelper<_JsonHourly> helper = new JsonIoHelper<>(new OpenWeatherHourlyType(loader));
            ArrayList<HourlyForecast> current = OpenWeatherParser.parseHourly(helper.readFile(dataFile), city.cityId, dataFile.lastModified(), city.timeZone);
            ArrayList<HourlyForecast> old = OpenWeatherParser.parseHourly(helper.readFile(oldDataFile), city.cityId, oldDataFile.lastModified(), city.timeZone);
            return WeatherDataUtils.mergeByTime(current, old);
        } finally {
            loader.fileLocks.unlockFile(dataFile);
        }
    }
}
