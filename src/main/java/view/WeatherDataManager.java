/*
 * Provides static helpers over app.res.WeatherDataManager.cities, the shared city list. Every read
 * or write of that list here synchronizes on the list itself. Callback registration locks each
 * WeatherData's callbacks list and refuses changes while that data is updating. Changes to the
 * list are announced by posting RefreshEvent codes to refreshState, 5 after a sort and 4 after a
 * removal. setDatasource switches the weather source under refreshLock and always clears the AQI
 * caches afterwards.
 */
package view;

import text.StringUtils;

import android.os.Handler;
import android.os.Looper;

import aqi.AqiManager;

import app.weather.data.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.util.CrashReporter;

import app.res.CityOrderComparator;
import app.res.SwitchDataSourceTask;
import app.res.WeatherData;
import app.res.WeatherDataApi;

/**
 * Weather data manager class
 */
public class WeatherDataManager {

    /**
     * Add callback method for weather data update notification
     * callbacks and updating are from WeatherData
     */
    public static boolean addUpdateCallback(WeatherData weatherData, WeatherData.UpdateCallback updateCallback) {
        // A null weatherData and the ConcurrentModificationException below are both caught, logged
        // and reported as false. A null callback is a no-op that returns true.
        try {
            Objects.requireNonNull(weatherData);
            if (updateCallback != null) {
                synchronized (weatherData.callbacks) {
                    // Adding a callback is refused while this data is running its update
                    // callbacks.
                    if (weatherData.updating) {
                        throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
                    }
                    weatherData.callbacks.add(updateCallback);
                }
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            CrashReporter.logException(th);
            return false;
        }
    }

    /**
     * Applies the order of the given list to the stored cities and re-sorts them
     */
    public static void sortDatasources(ArrayList<WeatherData> sortedList) {
        // Each stored city gets its position in sortedList as its index; for example, [B, A] gives
        // B index 0 and A index 1. Entries no longer stored are skipped. Cities missing from
        // sortedList keep their old index.
        synchronized (app.res.WeatherDataManager.cities) {
            int size = sortedList.size();
            for (int i = 0; i < size; i++) {
                WeatherData weatherData = sortedList.get(i);
                if (app.res.WeatherDataManager.cities.contains(weatherData)) {
                    weatherData.cityKeyUpdater.setIndex(i);
                }
            }
        }
        synchronized (app.res.WeatherDataManager.cities) {
            // The sort runs under a second, separate lock on the list.
            Collections.sort(app.res.WeatherDataManager.cities, new CityOrderComparator());
        }
        // Event 5 is posted after sorting, whether or not any index changed.
        app.res.WeatherDataManager.refreshState.postValue(new app.res.WeatherDataManager.RefreshEvent(5));
    }

    /**
     * Remove a datasource from the list
     */
    public static void removeDatasource(WeatherData weatherData) {
        ArrayList<WeatherData> list = app.res.WeatherDataManager.cities;
        // The stored entry is found by cityId rather than by identity, so a different instance
        // with the same id still removes the stored one.
        WeatherData findCityById = app.res.WeatherDataManager.findCityById(weatherData.cityInfo.cityId);
        if (findCityById != null) {
            boolean removeStatus;
            synchronized (app.res.WeatherDataManager.cities) {
                removeStatus = app.res.WeatherDataManager.cities.remove(findCityById);
            }
            // markRemoved and event 4 happen only when an entry was actually removed.
            if (removeStatus) {
                findCityById.markRemoved();
                app.res.WeatherDataManager.refreshState.postValue(new app.res.WeatherDataManager.RefreshEvent(4));
            }
        }

        // refreshCity runs in every case, even when no stored city matched.
        app.res.WeatherDataManager.refreshCity(weatherData.cityInfo);
    }

    /**
     * Construct a cache key.
     */
    public static String getCacheKey(WeatherData weatherData) {
        CityData cityData = weatherData.cityInfo;
        if (cityData == null) {
            return null;
        }
        // For example, name "Paris", cityId 12 and provider type 1 give "Paris_12_1". A null
        // cityInfo returns null instead.
        return cityData.name + "_" + cityData.cityId + "_" + weatherData.provider.type;
    }

    /**
     * A new mutable map is built on every call, mapping source ids 1 to 4 to display names.
     */
    public static Map<Integer, String> getSourceNames() {
        HashMap<Integer, String> hashMap = new HashMap<>();
        hashMap.put(2, "WORLD WEATHER ONLINE");
        hashMap.put(1, "ACCU WEATHER");
        hashMap.put(3, "WEATHER BIT");
        hashMap.put(4, "OPEN WEATHER");
        return hashMap;
    }

    /**
     * Returns a copy of the stored city weather data list.
     */
    public static ArrayList<WeatherData> getDatasources() {
        // a copy, so callers can iterate while the list changes
        ArrayList<WeatherData> unmodifiableCopy;
        synchronized (app.res.WeatherDataManager.cities) {
            // This is a shallow copy; the WeatherData objects themselves are shared with the
            // stored list.
            unmodifiableCopy = new ArrayList<WeatherData>(app.res.WeatherDataManager.cities);
        }
        return unmodifiableCopy;
    }

    /**
     * Remove callback method for weather data update notification
     * callbacks and updating are from WeatherData
     */
    public static boolean removeUpdateCallback(WeatherData weatherData, WeatherData.UpdateCallback updateCallback) {
        // Removing a callback that is not registered still returns true. Removal is refused while
        // the data is updating, which yields false.
        try {
            Objects.requireNonNull(weatherData);
            if (updateCallback != null) {
                synchronized (weatherData.callbacks) {
                    if (weatherData.updating) {
                        throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
                    }
                    weatherData.callbacks.remove(updateCallback);
                }
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            CrashReporter.logException(th);
            return false;
        }
    }

    /**
     * Set the weather data source. datasource starts from 1.
     */
    public static void setDatasource(int id) {
        // Runs under refreshLock. Choosing the current source only clears refreshing and wakes
        // threads waiting on the lock. A new source queues SwitchDataSourceTask on the main thread
        // when mustInit is set, saves the id under "datasource" and renews the city list with
        // false.
        ArrayList<WeatherData> list = app.res.WeatherDataManager.cities;
        StringUtils.logWithValue("setDatasource: ", id, "WeatherDataModule");
        synchronized (app.res.WeatherDataManager.refreshLock) {
            if (id == app.res.WeatherDataManager.getDataSource()) {
                app.res.WeatherDataManager.refreshing = false;
                app.res.WeatherDataManager.refreshLock.notifyAll();
            } else {
                if (WeatherDataApi.mustInit) {
                    new Handler(Looper.getMainLooper()).post(new SwitchDataSourceTask());
                }
                WeatherDataApi.getPreferences().edit().putInt("datasource", id).apply();
                app.res.WeatherDataManager.renewWeatherDataList(false);
            }
        }
        // drop air quality data cached for the previous source
        AqiManager.aqiCache.clear();
        // Both AQI caches are cleared even when the id matched the current source.
        AqiManager.aqiPending.clear();
    }
}
