/*
 * Keeps one shared copy of the last day's earthquake feed. refresh downloads the feed at most once
 * an hour, checks it and rotates it into place, then calls loadCached. loadCached parses the
 * current file into a list held in static fields until the file's modification time changes. Both
 * methods synchronize on the static lock and take the file lock, so within this class a parse and
 * a rotation do not overlap. The data is the same for every city; cityData only feeds the update
 * report and error messages.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

import app.res.WeatherDataApi;
import app.fileio.JsonIoHelper;
import app.weather.parse.EarthquakeParser;
import app.weatherapi.SponsorApi;
import app.weather.data.CityData;
import model.DailyForecast2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class EarthquakeProvider extends WeatherProviders.WeatherProvider<ArrayList<DailyForecast2>> {
    /**
     * Modification time of the file the cached list was parsed from. It stays 0 until the first
     * parse, and loadCached also uses 0 for a missing file.
     */
    public static long cachedTimestamp;
    public static ArrayList<DailyForecast2> cachedEarthquakes;
    /**
     * Static, so refresh and loadCached are serialized across all instances. refresh calls
     * loadCached while holding it, which works because Java monitors are reentrant.
     */
    public static final Object lock = new Object();

    @Override
    public boolean isCacheValid(CityData cityData, ArrayList<DailyForecast2> data) {
        // Accepts data only if its first item's updateTime matches the current in-memory parse and
        // that file is at most an hour old; null or empty lists never pass.
        return data != null
                && !data.isEmpty()
                && data.get(0).updateTime == cachedTimestamp
                && isRecent(cachedTimestamp);
    }

    @Override
    public ArrayList<DailyForecast2> readCache(CityData cityData) {
        return loadCached();
    }

    @Override
    public ArrayList<DailyForecast2> refresh(CityData cityData) {
        synchronized (lock) {
            File dataFile = new File(cacheDir() + "EarthquakeAllDay.json");
            fileLocks.lockFile(dataFile);
            try {
                // Downloads only when the file is missing or outside the last hour; otherwise it
                // goes straight to loadCached.
                if (!dataFile.exists() || !isRecent(dataFile.lastModified())) {
                    File oldDataFile = new File(cacheDir() + "EarthquakeAllDay.old.json");
                    File newDataFile = new File(cacheDir() + "EarthquakeAllDay.new.json");

                    InputStream download = SponsorApi.openStream(WeatherDataApi.setting("UsgsFeedUrl", "https://earthquake.usgs.gov/earthquakes/feed/v1.0/summary/all_day.geojson"));
                    if (downloader.download(download, newDataFile)) {
                        _JsonEarthquakeList newEarthquakes = new JsonIoHelper<_JsonEarthquakeList>(new TypeToken<_JsonEarthquakeList>() {
                        }).readFile(newDataFile);

                        // A file that does not parse or has no features list is reported as failed
                        // and is not rotated in; only mustInit mode throws.
                        if (newEarthquakes == null || newEarthquakes.features == null) {
                            WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityId, "USGS.Earthquake", false);
                            if (WeatherDataApi.mustInit) {
                                throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
                            }
                        } else {
                            WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityId, "USGS.Earthquake", true);

                            // Rotate: current file becomes .old, the new download becomes current
                            boolean deleteOldDone = !oldDataFile.exists() || oldDataFile.delete();
                            // Each flag is true when its step was not needed or succeeded. .old is
                            // deleted first because File.renameTo can fail when the target exists.
                            // Outside mustInit mode, failures are ignored.
                            boolean renameDataDone = !dataFile.exists() || dataFile.renameTo(oldDataFile);
                            boolean renameNewDone = newDataFile.renameTo(dataFile);
                            if (WeatherDataApi.mustInit) {
                                if (!deleteOldDone || !renameDataDone || !renameNewDone) {
                                    throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityData + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + deleteOldDone + ", b=" + renameDataDone + " ,c=" + renameNewDone);
                                }
                            }
                        }
                    }
                }
                return loadCached();
            } finally {
                fileLocks.unlockFile(dataFile);
            }
        }
    }

    public final String cacheDir() {
        // Ends with a separator, so file names are appended directly; one directory serves every
        // city.
        return WeatherDataApi.application.getCacheDir().getAbsolutePath() + "/WeatherDataDownload/USGS/";
    }

    public final boolean isRecent(long lastModified) {
        if (lastModified == 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Inclusive at both ends: with lastModified 1,000, now 3,601,000 is recent and 3,601,001
        // is not; a future time never is.
        return now >= lastModified && now <= lastModified + 60 * 60 * 1000;
    }

    public ArrayList<DailyForecast2> loadCached() {
        synchronized (lock) {
            File dataFile = new File(cacheDir() + "EarthquakeAllDay.json");
            long lastModified = 0;
            if (dataFile.exists()) {
                lastModified = dataFile.lastModified();
            }

            // Parsed list is kept in memory until the file changes
            if (lastModified == cachedTimestamp) {
                // With no file and no earlier parse both values are 0, so this returns the initial
                // null without reading.
                return cachedEarthquakes;
            }

            fileLocks.lockFile(dataFile);
            try {
                _JsonEarthquakeList bean = new JsonIoHelper<_JsonEarthquakeList>(new TypeToken<_JsonEarthquakeList>() {
                }).readFile(dataFile);
                cachedEarthquakes = EarthquakeParser.parseEarthquakes(bean, lastModified);
                // Stored only after parsing returns, so an exception leaves the previous cache in
                // place.
                cachedTimestamp = lastModified;
                return cachedEarthquakes;
            } finally {
                fileLocks.unlockFile(dataFile);
            }
        }
    }
}
