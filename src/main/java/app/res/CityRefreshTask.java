/*
 * Runs on a worker thread in a fixed order: check for cancellation, wait in
 * WeatherDataManager.waitForRenew, build and load the new WeatherData, check cancellation again,
 * save the city, then insert and sort it under the cities lock. After that it posts a refresh
 * event and tells the listeners. The repository and the city list are shared static state of
 * WeatherDataManager.
 */
package app.res;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;

import app.weather.data.CityData;
import model.City;

/**
 * Adds a searched or located city: builds its CityData with a new id, loads its forecast (off the
 * main thread, as WeatherData requires), saves it and puts it in the city list. A located city
 * replaces the one located before. The outcome goes to the LoadTask (null on failure).
 */
public class CityRefreshTask implements Runnable {
    public final City city;
    public final boolean located;
    public final WeatherDataManager.LoadTask loadTask;

    public CityRefreshTask(City city, boolean located, WeatherDataManager.LoadTask loadTask) {
        this.city = city;
        this.located = located;
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        // A task cancelled before it starts returns here, before the try, so complete is not
        // called for it.
        if (WeatherDataManager.LoadTask.isCancelled(loadTask)) {
            return;
        }
        WeatherDataManager.waitForRenew();
        WeatherData added = null;
        try {
            // The new city gets one more than the highest order in the list, or 0 when the list is
            // empty: orders 0 and 2 give 3.
            int order = 0;
            synchronized (WeatherDataManager.cities) {
                for (WeatherData data : WeatherDataManager.cities) {
                    order = Math.max(order, data.cityInfo.order + 1);
                }
            }
            CityData cityData = new CityData(WeatherDataManager.nextCityId(), order, city.cityName, located,
                    city.gmtOffset, city.timezoneName, city.adminName, city.countryName, city.countryId,
                    city.regionName, city.latitude, city.longitude, city.cityKey, city.accuKey, null, null, null);
            WeatherData weatherData = new WeatherData(cityData, WeatherDataManager.repository,
                    WeatherDataManager.providers, true);
            // Loading may take long, so cancellation is checked again; nothing has been stored or
            // listed yet, and the finally block still reports null.
            if (WeatherDataManager.LoadTask.isCancelled(loadTask)) {
                weatherData.markRemoved();
                return;
            }
            WeatherDataManager.repository.v(cityData);
            boolean replaced = false;
            int pos;
            synchronized (WeatherDataManager.cities) {
                if (located) {
                    // Only one located city is kept: the earlier one leaves the list and the store.
                    for (int i = WeatherDataManager.cities.size() - 1; i >= 0; i--) {
                        WeatherData old = WeatherDataManager.cities.get(i);
                        if (old.cityInfo.isLocated) {
                            WeatherDataManager.cities.remove(i).markRemoved();
                            WeatherDataManager.repository.d(old.cityInfo.cityId);
                            replaced = true;
                        }
                    }
                }
                // After sorting with CityOrderComparator, pos is the new city's index in the
                // sorted list, which is what the listeners receive.
                WeatherDataManager.cities.add(weatherData);
                Collections.sort(WeatherDataManager.cities, new CityOrderComparator());
                pos = WeatherDataManager.cities.indexOf(weatherData);
            }
            // postValue hands the event over to the main thread, because this code runs elsewhere.
            WeatherDataManager.refreshState.postValue(new WeatherDataManager.RefreshEvent(
                    replaced ? WeatherDataManager.RefreshEvent.REPLACE_LOCATED_CITY : WeatherDataManager.RefreshEvent.ADD));
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners without changing the set being iterated.
            HashSet<WeatherDataManager.CityDataListener> tmp;
            synchronized (WeatherDataManager.listeners) {
                tmp = new HashSet<>(WeatherDataManager.listeners);
            }
            for (WeatherDataManager.CityDataListener l : tmp) {
                l.onCityAdded(weatherData, pos);
            }
            // Set only after every step has succeeded, so any RuntimeException leaves added null
            // for complete.
            added = weatherData;
        } catch (RuntimeException e) {
            Log.e("WeatherDataModule", "CityRefreshTask: " + city, e);
        } finally {
            WeatherDataManager.LoadTask.complete(loadTask, added);
        }
    }
}
