/*
 * Keeps WeatherBit hourly (hourly120.json) and daily (daily16.json) forecasts per city under a
 * WeatherBit-specific cache directory. Each file has a .old.json backup, and both are merged when
 * read. readCache and refresh join parallel hourly and daily tasks into a Pair2. When
 * fallbackEnabled is set and the pair is not fresh, refresh replaces the pair with
 * ForecastChainProvider's result if that result is non-null. Daily freshness follows calendar days
 * with an early-morning grace period, and hourly freshness follows a 4-step dayDiff window.
 */
package app.weather;

import app.weather.WeatherProviders.WeatherProvider;
import app.fileio.JsonIoHelper;
import app.res.AirQualityLabels;
import app.res.WeatherDataApi;
import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;
import app.weather.parse.WeatherBitParser;
import app.weather.text.TextProviderImpl;
import app.common.Pair2;
import utils.WeatherUtils;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class WeatherBitForecastProvider extends WeatherProvider {

    /**
     * Language of the WeatherBit requests, also passed to every WeatherBitParser call.
     */
    public final AirQualityLabels.TextProvider cache = new TextProviderImpl();
    /**
     * Must be false on any instance created inside ForecastChainProvider. Otherwise a stale
     * refresh there would start another chain, which creates another WeatherBit instance, without
     * end.
     */
    public boolean fallbackEnabled = true;

    @Override
    public boolean isCacheValid(CityData city, Object cache) {
        // Unchecked cast: the cache must be a Pair2 of hourly and daily lists.
        Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair = (Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>) cache;
        return hasFreshData(city, pair);
    }

    @Override
    public Object readCache(CityData city) {
        ArrayList<HourlyForecast> hourly = null;
        ArrayList<DailyForecast> daily = null;
        Future<ArrayList<HourlyForecast>> hourlyFuture = WeatherDataApi.logger.executor.submit(new WeatherBitHourlyResultTask(this, city));
        Future<ArrayList<DailyForecast>> dailyFuture = WeatherDataApi.logger.executor.submit(new WeatherBitDailyResultTask(this, city));
        try {
            // An interrupt leaves the list null, which makes hasFreshData false. A task failure is
            // rethrown as IllegalStateException with its cause.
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
        Future<ArrayList<HourlyForecast>> hourlyFuture = WeatherDataApi.logger.executor.submit(new WeatherBitHourlyFetchTask(this, city));
        Future<ArrayList<DailyForecast>> dailyFuture = WeatherDataApi.logger.executor.submit(new WeatherBitDailyFetchTask(this, city));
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
        // The chain includes its own WeatherBit instance with fallback off, so WeatherBit data can
        // be fetched again as the chain's last option.
        if (fallbackEnabled && !hasFreshData(city, pair)) {
            Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> p = new ForecastChainProvider().refresh(city);
            // A null chain result keeps this provider's own pair, stale or not.
            if (p != null) {
                pair = p;
            }
        }
        return pair;
    }

    public String getCacheDir(CityData city) {
        // The cache location is keyed by cityKey under a WeatherBit folder, separate from the
        // AccuWeather cacheDir.
        return WeatherDataUtils.cityCacheDir(city.cityKey, "WeatherBit");
    }

    public final boolean isDailyFresh(long lastModify, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        if (lastModify > now) {
            return false;
        }

        // Unlike the other checks, this one uses calendarDayDiff, so a cache from yesterday
        // evening counts as 1 day old after midnight.
        long dayDiff = WeatherUtils.calendarDayDiff(lastModify, now, timeZone);
        if (dayDiff > 1) {
            // 相差超过一天，数据过期
            return false;
        }

        if (dayDiff == 1L) {
            // 缓存于上一天的数据，判断是否可以使用
            // 如果当前小时数不大于 7，认为缓存的数据可用。
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(now);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            // Example: data cached yesterday at 22:00 is still fresh at 06:30 (hour 6) and at
            // 07:59 (hour 7), but stale from 08:00 on.
            return h <= 7;
        }

        // Data cached earlier on the same calendar day is always fresh.
        return true;
    }

    public final boolean isHourlyFresh(long lastModify, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        if (lastModify > now) {
            return false;
        }
        long dayDiff = WeatherUtils.dayDiff(lastModify, now, timeZone);
        // Fresh while dayDiff is 0 to 3; 4 or more is stale. A future timestamp was already
        // rejected above.
        return dayDiff < 4;
    }

    public boolean hasFreshData(CityData city, Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> cache) {
        // Both lists must be non-null and non-empty, and the last hourly and last daily entries
        // must each pass their own test.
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
        File newFile = new File(getCacheDir(city) + "/daily16.json");
        File temFile = new File(getCacheDir(city) + "/daily16.old.json");
        // The backup is read under the main file's lock, so both files come from the same rotation
        // state.
        fileLocks.lockFile(newFile);
        try {
            JsonIoHelper<_JsonDaily> jsonHelper1 = new JsonIoHelper<>(new WeatherBitDailyTypeToken(this));
            _JsonDaily allData = jsonHelper1.readFile(newFile);
            _JsonDaily oldData = jsonHelper1.readFile(temFile);

            // The current file and the backup are parsed with their own modification times and the
            // provider's text, then merged by mergeByTime.
            ArrayList<DailyForecast> dailyForecasts = WeatherBitParser.parseDaily(allData, city.cityId, newFile.lastModified(), city.timeZone, cache.getText());
            ArrayList<DailyForecast> backupDailyForecasts = WeatherBitParser.parseDaily(oldData, city.cityId, temFile.lastModified(), city.timeZone, cache.getText());
            return WeatherDataUtils.mergeByTime(dailyForecasts, backupDailyForecasts);
        } finally {
            fileLocks.unlockFile(newFile);
        }
    }

    public final ArrayList<HourlyForecast> readHourlyCache(CityData city) {
        File newFile = new File(getCacheDir(city) + "/hourly120.json");
        File temFile = new File(getCacheDir(city) + "/hourly120.old.json");
        fileLocks.lockFile(newFile);
        try {
            // WeatherBitHourlyTypeToken supplies the _JsonHourly target type for Gson in place of
            // an anonymous TypeToken.
            JsonIoHelper<_JsonHourly> jsonHelper1 = new JsonIoHelper<>(new WeatherBitHourlyTypeToken(this));
            _JsonHourly allData = jsonHelper1.readFile(newFile);
            _JsonHourly oldData = jsonHelper1.readFile(temFile);

            ArrayList<HourlyForecast> hourlyForecasts = WeatherBitParser.parseHourly(allData, city.cityId, newFile.lastModified(), city.timeZone, cache.getText());
            ArrayList<HourlyForecast> backupHourlyForecasts = WeatherBitParser.parseHourly(oldData, city.cityId, temFile.lastModified(), city.timeZone, cache.getText());
            return WeatherDataUtils.mergeByTime(hourlyForecasts, backupHourlyForecasts);
        } finally {
            fileLocks.unlockFile(newFile);
        }
    }

}
