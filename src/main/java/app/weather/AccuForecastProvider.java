/*
 * Keeps AccuWeather hourly (hourly72.json) and daily (daily10.json) forecasts per city. Each file
 * has a .old.json backup, and readHourlyCache and readDailyCache merge a file with its backup.
 * readCache and refresh submit an hourly task and a daily task to WeatherDataApi.logger.executor
 * and combine the results into a Pair2 whose first element is the hourly list and whose second is
 * the daily list. When fallbackEnabled is set and the pair is not fresh, refresh tries three other
 * forecast providers in a fixed order and keeps the first valid result. Freshness is judged on the
 * updateTime of the last entry in each list.
 */
package app.weather;

import app.weather.WeatherProviders.WeatherProvider;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import app.fileio.FileLockHelper;
import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;
import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;
import app.weather.parse.WeatherParser;
import app.common.Pair2;
import utils.WeatherUtils;
import app.weatherapi.ProxyApi;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class AccuForecastProvider extends AccuWeatherTaskBase {

    /**
     * When false, refresh returns the AccuWeather pair as is, even when it is stale or incomplete.
     */
    public boolean fallbackEnabled = true;

    @Override
    public boolean isCacheValid(CityData city, Object cache) {
        // Unchecked cast: the cache must be a Pair2 of hourly and daily lists, as produced by
        // readCache or refresh.
        Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair = (Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>) cache;
        return hasFreshData(city, pair);
    }

    @Override
    public Object readCache(CityData city) {
        ArrayList<HourlyForecast> hourly = null;
        ArrayList<DailyForecast> daily = null;
        // Both tasks are submitted before either get, so the hourly and daily reads can run
        // concurrently on the shared executor.
        Future<ArrayList<HourlyForecast>> hourlyFuture = WeatherDataApi.logger.executor.submit(new AccuHourlyResultTask(this, city));
        Future<ArrayList<DailyForecast>> dailyFuture = WeatherDataApi.logger.executor.submit(new AccuDailyResultTask(this, city));
        try {
            // An interrupt is swallowed and leaves the list null, so hasFreshData later reports
            // the pair as not fresh. A task failure is rethrown as IllegalStateException wrapping
            // its cause.
            hourly = hourlyFuture.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        try {
            daily = dailyFuture.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        return new Pair2<>(hourly, daily);
    }

    @Override
    public Object refresh(CityData city) {
        ArrayList<HourlyForecast> hourly = null;
        ArrayList<DailyForecast> daily = null;
        // Same join pattern as readCache, using the fetch tasks instead of the cache-reading
        // tasks.
        Future<ArrayList<HourlyForecast>> hourlyFuture = WeatherDataApi.logger.executor.submit(new AccuHourlyFetchTask(this, city));
        Future<ArrayList<DailyForecast>> dailyFuture = WeatherDataApi.logger.executor.submit(new AccuDailyFetchTask(this, city));
        try {
            hourly = hourlyFuture.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        try {
            daily = dailyFuture.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair = new Pair2<>(hourly, daily);
        // Fallback runs only when the combined result fails hasFreshData, including when either
        // list is null or empty.
        if (fallbackEnabled && !hasFreshData(city, pair)) {
            Object lock = FileLockHelper.LOCKS;
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> found = null;
            ArrayList<WeatherProvider<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> providerList = new ArrayList<>();
            // Each fallback instance has its own fallback turned off, so a failing provider does
            // not start another chain while this one is running.
            WorldWeatherOnlineLegacyProvider worldWeatherOnline = new WorldWeatherOnlineLegacyProvider();
            worldWeatherOnline.allowFallback = false;
            providerList.add(worldWeatherOnline);
            WeatherDataSource weatherDataSource = new WeatherDataSource();
            weatherDataSource.allowFallback = false;
            providerList.add(weatherDataSource);
            WeatherBitForecastProvider weatherBit = new WeatherBitForecastProvider();
            weatherBit.fallbackEnabled = false;
            providerList.add(weatherBit);
            // Providers are tried in list order: WorldWeatherOnline, then WeatherDataSource, then
            // WeatherBit. The first one whose own isCacheValid accepts its result wins, and later
            // providers are not called.
            for (WeatherProvider<Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> provider : providerList) {
                Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> p = provider.refresh(city);
                if (provider.isCacheValid(city, p)) {
                    found = p;
                    break;
                }
            }
            // When no fallback is valid, the original AccuWeather pair is returned unchanged.
            if (found != null) {
                pair = found;
            }
        }

        return pair;
    }

    public final boolean refreshDaily(boolean network, CityData city) {
        File newFile = new File(cacheDir(city) + "/daily10.json");
        fileLocks.lockFile(newFile);
        try {
            // An existing file that is still fresh by modification time skips the download and
            // counts as success.
            if (newFile.exists()) {
                long lastModifyTime = newFile.lastModified();
                if (isDailyFresh(lastModifyTime, city.timeZone)) {
                    return true;
                }
            }

            File oldFile = new File(cacheDir(city) + "/daily10.old.json");
            File temFile = new File(cacheDir(city) + "/daily10.new.json");

            long now = System.currentTimeMillis();
            InputStream inputStream = ProxyApi.fetchDaily(network, city.accuCityKey, clientProvider.getText());
            boolean copy = downloader.download(inputStream, temFile);
            if (copy) {
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Daily", now);
                _Json10DayWeatherBean dailyData = new JsonIoHelper<_Json10DayWeatherBean>(new TypeToken<_Json10DayWeatherBean>() {}).readFile(temFile);
                if (dailyData != null) {
                    // The download is accepted only if it has a non-empty forecast list with no
                    // null entries and a non-empty Date on the first entry. Otherwise rotation is
                    // skipped and the temporary file stays behind.
                    if (dailyData.DailyForecasts != null
                            && !dailyData.DailyForecasts.isEmpty()
                            && !dailyData.DailyForecasts.contains(null)
                            && !TextUtils.isEmpty(dailyData.DailyForecasts.get(0).Date)) {
                        // Same three-step rotation as the other providers: old backup removed,
                        // current moved to .old.json, download moved into place. All steps must
                        // succeed for true.
                        boolean order1 = !oldFile.exists() || oldFile.delete();
                        boolean order2 = !newFile.exists() || newFile.renameTo(oldFile);
                        boolean order3 = temFile.renameTo(newFile);
                        if (order1 && order2 && order3) {
                            WeatherDataApi.collectProxyWeatherUpdate(city.cityName, "Accu.Daily", true);
                            return true;
                        }
                    }
                }
                // With mustInit set, a completed download that fails validation or rotation throws
                // instead of returning false.
                if (WeatherDataApi.mustInit) {
                    throw new IllegalStateException("数据校验出现问题：" + city.cityName + ", " + newFile.getAbsolutePath());
                }
            }
        } finally {
            fileLocks.unlockFile(newFile);
        }
        return false;
    }

    public final boolean refreshHourly(boolean network, CityData city) {
        File newFile = new File(cacheDir(city) + "/hourly72.json");
        fileLocks.lockFile(newFile);
        try {
            if (newFile.exists()) {
                long lastModifyTime = newFile.lastModified();
                if (isHourlyFresh(lastModifyTime, city.timeZone)) {
                    return true;
                }
            }

            File oldFile = new File(cacheDir(city) + "/hourly72.old.json");
            File temFile = new File(cacheDir(city) + "/hourly72.new.json");

            long now = System.currentTimeMillis();
            InputStream inputStream = ProxyApi.fetchHourly(network, city.accuCityKey, clientProvider.getText());
            boolean copy = downloader.download(inputStream, temFile);
            if (copy) {
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Hourly", now);
                ArrayList<_JsonHourWeatherBean> hourlyData = new JsonIoHelper<ArrayList<_JsonHourWeatherBean>>(new TypeToken<ArrayList<_JsonHourWeatherBean>>() {}).readFile(temFile);
                if (hourlyData != null) {
                    // The hourly payload is a bare list, so validation checks that list for
                    // non-emptiness, no nulls and a non-empty DateTime on the first entry.
                    if (!hourlyData.isEmpty()
                            && !hourlyData.contains(null)
                            && !TextUtils.isEmpty(hourlyData.get(0).DateTime)) {
                        boolean order1 = !oldFile.exists() || oldFile.delete();
                        boolean order2 = !newFile.exists() || newFile.renameTo(oldFile);
                        boolean order3 = temFile.renameTo(newFile);
                        if (order1 && order2 && order3) {
                            WeatherDataApi.collectProxyWeatherUpdate(city.cityName, "Accu.Hourly", true);
                            return true;
                        }
                    }
                }
                if (WeatherDataApi.mustInit) {
                    throw new IllegalStateException("数据校验出现问题：" + city.cityName + ", " + newFile.getAbsolutePath());
                }
            }
        } finally {
            fileLocks.unlockFile(newFile);
        }
        return false;
    }

    public final boolean isDailyFresh(long lastModifyTime, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        // A timestamp in the future is never fresh, which guards against clock changes.
        if (lastModifyTime > now) {
            return false;
        }
        long diff = WeatherUtils.dayDiff(lastModifyTime, now, timeZone);
        // Fresh while WeatherUtils.dayDiff is below 6. For example, a diff of 5 is fresh and a
        // diff of 6 is stale.
        return diff < 6;
    }

    public final boolean isHourlyFresh(long lastModifyTime, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        if (lastModifyTime > now) {
            return false;
        }
        long diff = WeatherUtils.dayDiff(lastModifyTime, now, timeZone);
        // Hourly data has a shorter window than daily: a dayDiff of 0 or 1 is fresh and a dayDiff
        // of 2 is stale.
        return diff < 2;
    }

    /**
     * Both lists must be non-null and non-empty, and both last entries must pass their own
     * freshness test; one stale list makes the whole pair stale.
     */
    public boolean hasFreshData(CityData city, Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> cache) {
        if (cache != null
                && cache.first != null
                && cache.second != null
                && !cache.first.isEmpty()
                && !cache.second.isEmpty()) {
            HourlyForecast lastH = cache.first.get(cache.first.size() - 1);
            DailyForecast lastD = cache.second.get(cache.second.size() - 1);
            return isHourlyFresh(lastH.updateTime, city.timeZone) && isDailyFresh(lastD.updateTime, city.timeZone);
        }
        return false;
    }

    public final ArrayList<DailyForecast> readDailyCache(CityData city) {
        // The backup is read under the main file's lock. Rotation moves the backup under that same
        // lock, so the two files are read as a consistent pair.
        File newFile = new File(cacheDir(city) + "/daily10.json");
        File temFile = new File(cacheDir(city) + "/daily10.old.json");
        fileLocks.lockFile(newFile);
        try {
            JsonIoHelper<_Json10DayWeatherBean> jsonHelper1 = new JsonIoHelper<>(new TypeToken<_Json10DayWeatherBean>() {
            });
            _Json10DayWeatherBean allData = jsonHelper1.readFile(newFile);
            _Json10DayWeatherBean oldData = jsonHelper1.readFile(temFile);

            // Each file is parsed with its own modification time, so entries from the backup carry
            // the older stamp before mergeByTime combines the two lists.
            ArrayList<DailyForecast> dailyForecasts = WeatherParser.parseDailyForecasts(allData, city.cityId, newFile.lastModified());
            ArrayList<DailyForecast> backupDailyForecasts = WeatherParser.parseDailyForecasts(oldData, city.cityId, temFile.lastModified());
            return WeatherDataUtils.mergeByTime(dailyForecasts, backupDailyForecasts);
        } finally {
            fileLocks.unlockFile(newFile);
        }
    }

    public final ArrayList<HourlyForecast> readHourlyCache(CityData city) {
        File newFile = new File(cacheDir(city) + "/hourly72.json");
        File temFile = new File(cacheDir(city) + "/hourly72.old.json");
        fileLocks.lockFile(newFile);
        try {
            JsonIoHelper<ArrayList<_JsonHourWeatherBean>> jsonHelper1 = new JsonIoHelper<ArrayList<_JsonHourWeatherBean>>(new TypeToken<ArrayList<_JsonHourWeatherBean>>() {
            });
            ArrayList<_JsonHourWeatherBean> allData = jsonHelper1.readFile(newFile);
            ArrayList<_JsonHourWeatherBean> oldData = jsonHelper1.readFile(temFile);

            ArrayList<HourlyForecast> hourlyForecasts = WeatherParser.parseHourlyForecasts(allData, city.cityId, newFile.lastModified(), city.timeZone);
            ArrayList<HourlyForecast> backupHourlyForecasts = WeatherParser.parseHourlyForecasts(oldData, city.cityId, temFile.lastModified(), city.timeZone);
            return WeatherDataUtils.mergeByTime(hourlyForecasts, backupHourlyForecasts);
        } finally {
            fileLocks.unlockFile(newFile);
        }
    }

}
