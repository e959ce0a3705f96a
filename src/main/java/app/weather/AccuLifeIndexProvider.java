/*
 * Caches AccuWeather life indices for one city as life_index.json with a .old.json backup, and
 * reads both back as a merged list of LifeIndex. refresh calls refreshLifeIndex until one attempt
 * succeeds, reports a failure only after all attempts fail, then returns readCache. Each download
 * goes to a temporary file, is validated, and is rotated into place under the lock on the main
 * file. Cached data counts as fresh for 48 hours.
 */
package app.weather;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;
import app.weather.data.CityData;
import model.LifeIndex;
import app.weather.parse.WeatherParser;
import app.weatherapi.ProxyApi;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class AccuLifeIndexProvider extends AccuWeatherTaskBase {

    @Override
    public boolean isCacheValid(CityData city, Object cache) {
        // An empty or null list is never valid. Otherwise validity depends only on the updateTime
        // of the last entry in the merged list.
        ArrayList<LifeIndex> lifeIndices = (ArrayList<LifeIndex>) cache;
        if (lifeIndices == null || lifeIndices.isEmpty()) {
            return false;
        }
        return isFresh(lifeIndices.get(lifeIndices.size() - 1).updateTime);
    }

    @Override
    public Object refresh(CityData city) {

        // Up to three attempts with the network flag false, true, then false again. An attempt
        // returns true at once if the file is already fresh.
        boolean success = refreshLifeIndex(false, city);
        if (!success) {
            success = refreshLifeIndex(true, city);
        }
        if (!success) {
            success = refreshLifeIndex(false, city);
        }
        if (!success) {
            WeatherDataApi.collectProxyWeatherUpdate(city.cityName, "Accu.LifeIndex", false);
        }
        // The merged cache is returned even after all attempts fail, so the result can be stale or
        // empty.
        return readCache(city);
    }

    public final boolean refreshLifeIndex(boolean network, CityData city) {
        File newFile = new File(cacheDir(city) + "/life_index.json");
        // Locking the main file serializes this method with readCache, which takes the same lock
        // before reading both files.
        fileLocks.lockFile(newFile);
        try {
            if (newFile.exists()) {
                // A fresh file skips the download. A missing file is caught by exists() before its
                // modification time is checked.
                if (isFresh(newFile.lastModified())) {
                    return true;
                }
            }

            File oldFile = new File(cacheDir(city) + "/life_index.old.json");
            File temFile = new File(cacheDir(city) + "/life_index.new.json");

            long now = System.currentTimeMillis();
            InputStream inputStream = ProxyApi.fetchLifeIndex(network, city.accuCityKey, clientProvider.getText());
            boolean copy = downloader.download(inputStream, temFile);
            if (copy) {
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.LifeIndex", now);
                ArrayList<_JsonIndicesBean> indicesBeans = new JsonIoHelper<ArrayList<_JsonIndicesBean>>(new TypeToken<ArrayList<_JsonIndicesBean>>() {}).readFile(temFile);
                if (indicesBeans != null) {
                    // Validation requires a non-empty list with no null entries and a non-empty
                    // LocalDateTime on the first entry. Only then does rotation run.
                    if (!indicesBeans.isEmpty()
                            && !indicesBeans.contains(null)
                            && !TextUtils.isEmpty(indicesBeans.get(0).LocalDateTime)) {
                        // Rotation deletes the old backup, moves the current file to .old.json and
                        // moves the download into place. A missing source counts as done, and all
                        // three steps must succeed for true.
                        boolean order1 = !oldFile.exists() || oldFile.delete();
                        boolean order2 = !newFile.exists() || newFile.renameTo(oldFile);
                        boolean order3 = temFile.renameTo(newFile);
                        if (order1 && order2 && order3) {
                            WeatherDataApi.collectProxyWeatherUpdate(city.cityName, "Accu.LifeIndex", true);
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

    public final boolean isFresh(long lastModify) {
        long now = System.currentTimeMillis();
        // Example: a file modified 47 hours ago is fresh, while one modified 48 hours ago or later
        // is stale. A modification time of 0 or one in the future is never fresh.
        return now > lastModify && now < lastModify + 48L * 60 * 60 * 1000;
    }

    @Override
    public ArrayList<LifeIndex> readCache(CityData city) {
        File newFile = new File(cacheDir(city) + "/life_index.json");
        File temFile = new File(cacheDir(city) + "/life_index.old.json");
        fileLocks.lockFile(newFile);
        try {
            JsonIoHelper<ArrayList<_JsonIndicesBean>> jsonHelper = new JsonIoHelper<ArrayList<_JsonIndicesBean>>(new TypeToken<ArrayList<_JsonIndicesBean>>() {
            });
            ArrayList<_JsonIndicesBean> allIndices = jsonHelper.readFile(newFile);
            ArrayList<_JsonIndicesBean> oldIndices = jsonHelper.readFile(temFile);

            // Each file is parsed with its own modification time before the two lists are merged
            // by mergeByTime.
            ArrayList<LifeIndex> lifeIndexList = WeatherParser.parseIndices(allIndices, city.cityId, newFile.lastModified());
            ArrayList<LifeIndex> backupLifeIndexList = WeatherParser.parseIndices(oldIndices, city.cityId, temFile.lastModified());
            return WeatherDataUtils.mergeByTime(lifeIndexList, backupLifeIndexList);
        } finally {
            fileLocks.unlockFile(newFile);
        }
    }

}
