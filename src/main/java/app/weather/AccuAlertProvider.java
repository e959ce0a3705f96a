/*
 * Caches AccuWeather alerts for one city as weather_alters.json under cacheDir(city) and turns
 * that file into a Batch of WeatherAlert items stamped with the file's modification time. refresh
 * calls refreshAlerts until one attempt succeeds, reports a failure only after all attempts fail,
 * and then returns readCache. Downloads land in a temporary file and are rotated into place under
 * the lock on the main file, which readCache also takes. A batch with alerts stays fresh for 3
 * hours; an empty or unreadable one stays fresh for 6 hours.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;
import app.weather.data.CityData;
import model.WeatherAlert;
import app.weather.parse.WeatherParser;
import app.weatherapi.ProxyApi;
import task.Batch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class AccuAlertProvider extends AccuWeatherTaskBase {

    @Override
    public boolean isCacheValid(CityData city, Object cache) {
        // The cache must be the Batch returned by readCache; any other type fails the cast with
        // ClassCastException.
        Batch current = (Batch) cache;
        return isFresh(current);
    }

    @Override
    public Object refresh(CityData city) {

        // Up to three attempts with the network flag false, true, then false again; each attempt
        // returns early if another call has already made the cache fresh.
        boolean success = refreshAlerts(false, city);
        if (!success) {
            success = refreshAlerts(true, city);
        }
        if (!success) {
            success = refreshAlerts(false, city);
        }
        if (!success) {
            WeatherDataApi.collectProxyWeatherUpdate(city.cityName, "Accu.Alert", false);
        }
        // The cached batch is returned even when every attempt failed, so callers can receive
        // stale or empty data and should check isCacheValid.
        return readCache(city);
    }

    public final boolean refreshAlerts(boolean network, CityData city) {
        File newFile = new File(cacheDir(city) + "/weather_alters.json");
        // Locking the main file serializes this method with readCache, so a reader never sees the
        // file while it is being rotated.
        fileLocks.lockFile(newFile);
        try {
            // The freshness check runs inside the lock, so concurrent refreshes after the first
            // one return true without downloading again.
            Batch current = readCache(city);
            if (isFresh(current)) {
                return true;
            }

            File oldFile = new File(cacheDir(city) + "/weather_alters.old.json");
            File temFile = new File(cacheDir(city) + "/weather_alters.new.json");

            long now = System.currentTimeMillis();
            InputStream inputStream = ProxyApi.fetchAlert(network, city.accuCityKey, clientProvider.getText());
            // Writing to the .new.json file first leaves the current cache untouched if the
            // download or its validation fails.
            boolean copy = downloader.download(inputStream, temFile);
            if (copy) {
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Alert", now);
                // Parsing is only a validity check: a null result means the downloaded file is not
                // usable JSON of the expected shape, and no rotation happens.
                ArrayList<_JsonAlertBean> alertsData = new JsonIoHelper<ArrayList<_JsonAlertBean>>(new TypeToken<ArrayList<_JsonAlertBean>>() {
                }).readFile(temFile);
                if (alertsData != null) {
                    // Rotation order: drop the old backup, move the current file to .old.json,
                    // then move the download into place. A step whose source file is missing
                    // counts as done. All three steps run even if an earlier one fails, and the
                    // method returns true only when all succeed.
                    boolean order1 = !oldFile.exists() || oldFile.delete();
                    boolean order2 = !newFile.exists() || newFile.renameTo(oldFile);
                    boolean order3 = temFile.renameTo(newFile);
                    if (order1 && order2 && order3) {
                        WeatherDataApi.collectProxyWeatherUpdate(city.cityName, "Accu.Alert", true);
                        return true;
                    }
                }
                // With mustInit set, a download that fails validation or rotation throws instead
                // of returning false.
                if (WeatherDataApi.mustInit) {
                    throw new IllegalStateException("数据校验出现问题：" + city.cityName + ", " + newFile.getAbsolutePath());
                }
            }
        } finally {
            fileLocks.unlockFile(newFile);
        }
        return false;
    }

    public boolean isFresh(Batch current) {
        // A null batch is treated as timestamp 0, which is never fresh.
        ArrayList<WeatherAlert> alerts = current == null ? null : current.items;
        long lastModify = current == null ? 0 : current.timestamp;
        long now = System.currentTimeMillis();
        if (alerts != null && !alerts.isEmpty()) {
            // Example: with alerts written 1 hour ago the batch is fresh; at 4 hours it is stale.
            // With no alerts it stays fresh until 6 hours. A timestamp later than now is never
            // fresh because now > lastModify fails.
            return now > lastModify && now < lastModify + 3L * 60 * 60 * 1000;
        } else {
            return now > lastModify && now < lastModify + 6L * 60 * 60 * 1000;
        }
    }

    @Override
    public Batch readCache(CityData city) {
        File newFile = new File(cacheDir(city) + "/weather_alters.json");
        fileLocks.lockFile(newFile);
        try {
            JsonIoHelper<ArrayList<_JsonAlertBean>> jsonHelper = new JsonIoHelper<ArrayList<_JsonAlertBean>>(new TypeToken<ArrayList<_JsonAlertBean>>() {
            });
            ArrayList<_JsonAlertBean> alertsData = jsonHelper.readFile(newFile);
            ArrayList<WeatherAlert> alerts = WeatherParser.parseAlert(alertsData, city.cityId, newFile.lastModified());
            // The batch timestamp is the file's modification time. A missing file reports 0
            // through File.lastModified, which isFresh treats as stale.
            return new Batch(alerts, newFile.lastModified(), 1);
        } finally {
            fileLocks.unlockFile(newFile);
        }
    }

}
