/*
 * Drives one locate-then-load run and publishes its progress as an integer in a LiveData shared
 * with WeatherDataManager. startLocating() begins a fused location request (state 1). Its location
 * starts a DownloadRunnable (state 2), which names the place with Geocoder. If the fix is close
 * enough it updates the already located city; otherwise it searches for a city at the fix and
 * waits for that city's data to load. Success sets state 3 and failure sets 4, and both fall back
 * to 0 after 2 s.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import model.City;
import app.weather.data.CityData;
import app.res.CityRefreshTask;
import app.res.UpdateFailedTask2;
import app.res.WeatherData;
import app.res.WeatherDataApi;
import app.res.WeatherDataManager;

public class WeatherLocatingHelper {
    public static final MutableLiveData<Integer> state = WeatherDataManager.StatusHolder.status;
    /**
     * Non-null while location is being sought and until the first location arrives; startLocating
     * refuses to begin while it is set.
     */
    public static LocationProvider locator;
    /**
     * Non-null from the first location until the run ends; cleared only by cancelDownload.
     */
    public static DownloadRunnable downloadTask;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            WeatherLocatingHelper.setState(0);
        }
    };

    /**
     * When called off the main thread it re-posts itself to the main looper and returns, so the
     * stop and cancel steps run there.
     */
    public static synchronized void reset() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WeatherLocatingHelper.reset();
                }
            });
            return;
        }
        setState(0);
        stopLocator();
        cancelDownload();
    }

    /**
     * Sets state 4 and tears down the run; clearing locator and downloadTask is what lets a later
     * startLocating pass its guard.
     */
    public static void finishWithError() {
        setState(4);
        stopLocator();
        cancelDownload();
    }

    // States from 3 upwards fall back to 0 after a short while
    public static synchronized void setState(int newState) {
        state.postValue(Integer.valueOf(newState));
        // Any pending fallback is dropped on each call. Example: state 3 at 0 s then state 1 at 1
        // s would otherwise be reset to 0 at 2 s, mid-run.
        handler.removeCallbacks(timeoutTask);
        if (newState >= 3) {
            handler.postDelayed(timeoutTask, 2000L);
        }
    }

    public static void stopLocator() {
        LocationProvider locationProvider = locator;
        if (locationProvider != null) {
            locationProvider.stop();
            locator = null;
        }
    }

    /**
     * Ends the download step. If its load task has not finished, that task is marked cancelled and
     * the thread waiting in run() is woken by setting loadedFlag[0] and notifying. If the load
     * already finished, the runnable is left uncancelled. With no load task yet, the runnable is
     * simply marked cancelled.
     */
    public static void cancelDownload() {
        DownloadRunnable task = downloadTask;
        if (task != null) {
            WeatherDataManager.LoadTask loadTask = task.waiter;
            boolean cancelled = true;
            if (loadTask != null) {
                synchronized (loadTask) {
                    if (loadTask.ready) {
                        cancelled = false;
                    } else {
                        loadTask.cancelled = true;
                        if (loadTask.callback != null) {
                            loadTask.handler.post(new UpdateFailedTask2(loadTask));
                        }
                        // Same flag and monitor that run() waits on; setting the flag as well as
                        // notifying keeps run() from waiting if it has not blocked yet.
                        synchronized (loadTask.loadedFlag) {
                            loadTask.loadedFlag[0] = true;
                            loadTask.loadedFlag.notifyAll();
                        }
                    }
                }
                task.cancelled = cancelled;
            } else {
                task.cancelled = true;
            }
            downloadTask = null;
        }
    }

    /**
     * Runs only on the main thread, re-posting itself when called elsewhere.
     */
    public static synchronized void startLocating() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WeatherLocatingHelper.startLocating();
                }
            });
            return;
        }
        Integer value = state.getValue();
        if (value == null) {
            value = 0;
        }
        int intValue = value.intValue();
        // 1 and 2 mean a run is under way, as does a locator or download still set while the new
        // state is yet to be posted; further calls are ignored until it ends
        if (intValue != 1 && intValue != 2 && locator == null && downloadTask == null) {
            setState(1);
            FuseLocationUtils fuseLocationUtils = new FuseLocationUtils();
            locator = fuseLocationUtils;
            // Failure ends the run with state 4. A location stops the sources, drops any earlier
            // download, moves to state 2 and hands a new DownloadRunnable to
            // WeatherDataApi.logger.execute.
            fuseLocationUtils.listener = new LocationProvider.ResultListener() {
                @Override
                public void onFailed(LocationProvider locationProvider) {
                    finishWithError();
                }

                @Override
                public void onResult(LocationProvider locationProvider, Location location) {
                    WeatherLocatingHelper.stopLocator();
                    WeatherLocatingHelper.cancelDownload();
                    WeatherLocatingHelper.setState(2);
                    WeatherLocatingHelper.downloadTask = new DownloadRunnable(location);
                    WeatherDataApi.logger.execute(WeatherLocatingHelper.downloadTask);
                }
            };
            fuseLocationUtils.start();
        }
    }

    /**
     * Turns one location into a located city. The cancelled flag is checked before and between the
     * slow steps (geocoding, city search, waiting for the load), so a cancelled run stops early or
     * its posted final step does nothing.
     */
    public static class DownloadRunnable implements Runnable {
        public static final String TAG = DownloadRunnable.class.getSimpleName();
        public final Location location;
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Set once a city load is started, so cancelDownload can wake the wait on it.
         */
        public WeatherDataManager.LoadTask waiter = null;
        public boolean cancelled = false;

        public DownloadRunnable(Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            if (this.cancelled) {
                return;
            }
            String placeName = null;
            List<Address> list = null;
            // Asks for up to three addresses; an IOException just leaves the place unnamed.
            try {
                list = new Geocoder(WeatherDataApi.application, Locale.getDefault()).getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 3);
            } catch (IOException e) {
                list = null;
            }
            // The first non-empty sub-locality among the addresses wins; only if none has one is
            // the first non-empty locality used.
            if (list != null && !list.isEmpty()) {
                for (Address address : list) {
                    if (address == null) {
                        continue;
                    }
                    String subLocality = address.getSubLocality();
                    if (!TextUtils.isEmpty(subLocality)) {
                        placeName = subLocality;
                        break;
                    }
                }
                if (TextUtils.isEmpty(placeName)) {
                    for (Address address2 : list) {
                        if (address2 == null) {
                            continue;
                        }
                        String locality = address2.getLocality();
                        if (!TextUtils.isEmpty(locality)) {
                            placeName = locality;
                            break;
                        }
                    }
                }
            }
            WeatherDataManager.waitForRenew();
            ArrayList<WeatherData> cities = WeatherDataManager.cities;
            ArrayList<WeatherData> snapshot;
            synchronized (cities) {
                snapshot = new ArrayList<>(cities);
            }
            Iterator<WeatherData> it = snapshot.iterator();
            CityData cityData;
            // Finds the first city marked as located; cityData ends null when there is none.
            while (true) {
                if (!it.hasNext()) {
                    cityData = null;
                    break;
                }
                cityData = it.next().cityInfo;
                if (cityData.isLocated) {
                    break;
                }
            }
            boolean updateOld = false;
            if (cityData != null) {
                double cityLatitude = cityData.latitude;
                double cityLongitude = cityData.longitude;
                double latitude = this.location.getLatitude();
                double longitude = this.location.getLongitude();
                // Equirectangular approximation of the distance in metres
                double hypot = Math.hypot(Math.cos((cityLatitude + latitude) / 2.0d * 3.141592653589793d / 180.0d) * ((longitude - cityLongitude) * 3.141592653589793d * 6378137.0d) / 180.0d, (latitude - cityLatitude) * 3.141592653589793d * 6378137.0d / 180.0d);
                Log.d(TAG, "_WeatherDataModuleLocatingHelper.DownloadRunnable: distance=" + hypot);
                // Under 1 km the old located city is reused; from 1 km up to 30 km it is reused
                // only if its name equals the geocoded place name. Otherwise a new city is
                // searched. The 1113 m case above needs the name match.
                if (hypot < 30000.0d) {
                    if (hypot < 1000.0d) {
                        Log.d(TAG, "_WeatherDataModuleLocatingHelper.DownloadRunnable: updateOldLocatedCity = 经纬度相等");
                        updateOld = true;
                    } else if (cityData.name.equals(placeName)) {
                        Log.d(TAG, "_WeatherDataModuleLocatingHelper.DownloadRunnable: updateOldLocatedCity = 地名相同");
                        updateOld = true;
                    }
                }
            }
            if (this.cancelled) {
                return;
            }
            // The located city's record is replaced, under the updater's lock, by a copy with the
            // new place name and coordinates and every other field kept; then a refresh is
            // scheduled.
            if (updateOld) {
                if (TextUtils.isEmpty(placeName)) {
                    placeName = cityData.name;
                }
                WeatherData weatherData = WeatherDataManager.findCityById(cityData.cityId);
                if (weatherData != null) {
                    WeatherData.CityKeyUpdater editor = weatherData.cityKeyUpdater;
                    synchronized (editor.lock) {
                        WeatherData owner = editor.weatherData;
                        CityData old = owner.cityInfo;
                        owner.cityInfo = new CityData(old.cityId, old.order, placeName, old.isLocated, old.gmtOffset, old.timezoneName, old.adminName, old.countryName, old.countryId, old.regionName, this.location.getLatitude(), this.location.getLongitude(), old.cityKey, old.accuCityKey, old.worldWeatherOnlineCityKey, old.weatherBitCityKey, old.copyExtras());
                    }
                    editor.scheduleRefresh();
                }
                this.handler.post(this::finishIfActive);
                return;
            }
            // No located city nearby: look up a city at the fix and give it the geocoded name when
            // there is one.
            City city = WeatherDataManager.CitySearcher.searchCityByLatLon2(this.location.getLatitude(), this.location.getLongitude());
            if (this.cancelled) {
                return;
            }
            if (city == null) {
                this.handler.post(this::failIfActive);
                return;
            }
            if (TextUtils.isEmpty(placeName)) {
                placeName = city.cityName;
            }
            city.cityName = placeName;
            city.latitude = this.location.getLatitude();
            city.longitude = this.location.getLongitude();
            WeatherDataManager.LoadTask loadTask = new WeatherDataManager.LoadTask(city, null);
            // waiter is set after the refresh is queued; only from then can cancelDownload wake
            // the wait below.
            WeatherDataApi.logger.execute(new CityRefreshTask(city, true, loadTask));
            this.waiter = loadTask;
            // Block until the refresh reports completion or is cancelled
            synchronized (loadTask.loadedFlag) {
                // The flag check skips waiting if completion or cancellation was signalled before
                // this point; an interrupt also ends the wait.
                if (!loadTask.loadedFlag[0]) {
                    try {
                        loadTask.loadedFlag.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            // A loaded city means success, otherwise failure; both posted steps check cancelled
            // again on the main thread.
            if (loadTask.loadedCity != null) {
                this.handler.post(this::finishIfActive);
            } else {
                this.handler.post(this::failIfActive);
            }
        }

        private void failIfActive() {
            if (!this.cancelled) {
                WeatherLocatingHelper.finishWithError();
            }
        }

        /**
         * Sets state 3 and clears locator and downloadTask so the next startLocating can begin.
         */
        private void finishIfActive() {
            if (!this.cancelled) {
                WeatherLocatingHelper.setState(3);
                WeatherLocatingHelper.stopLocator();
                WeatherLocatingHelper.cancelDownload();
            }
        }
    }
}
