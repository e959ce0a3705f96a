/*
 * Holds one city's weather data sets, each keyed by one bit flag (8, 16, 32, 64, 128 or 256), and
 * coordinates loading them through the provider set. doUpdate submits one UpdateHelper.runUpdate
 * per requested bit to AppConfig.executor. runUpdate accepts a valid cache through hasData;
 * otherwise fetchData merges provider keys into cityInfo and applyData reads the cache or
 * refreshes, storing the result in the matching list or holder. Outcomes go to notifySucceed or
 * notifyFailed, which gather flags for 300 ms under the mainHandler monitor and post one
 * UpdateSucceedTask or UpdateFailedTask to the main thread. CityKeyUpdater swaps cityInfo for
 * modified copies and hands them to settings, and NearestSelector picks an alert or a station.
 */
package app.res;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.a_2;

import app.common.Pair2;

import model.AirQuality;
import app.weather.data.CityData;
import model.CityFlags2;
import app.weather.data.CloudMap;
import model.DailyForecast;
import model.DailyForecast2;
import model.HourlyForecast;
import model.LifeIndex;
import model.WeatherAlert;

import task.Batch;

import text.StringUtils;

import app.weather.WeatherProviders;
import res.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class WeatherData implements CityFlags2 {
    /**
     * 在markRemoved()中设置的移除时间，0表示未被移除
     */
    public long removeTime = 0;
    /**
     * Guarded by its own monitor: applyData clears and refills it inside a synchronized block, and
     * the getter copies it under the same lock.
     */
    public final ArrayList<HourlyForecast> dailyList = new ArrayList<>();
    public final ArrayList<DailyForecast> hourlyList = new ArrayList<>();
    /**
     * Holds the AirQuality last stored by applyData; a null result leaves the previous value in
     * place.
     */
    public final AtomicReference<Object> airQualityHolder = new AtomicReference<>();
    /**
     * Holds the alert Batch; setAlertData stores every result, null included, so an empty read
     * clears it.
     */
    public final AtomicReference<Object> alertHolder = new AtomicReference<>();
    public final ArrayList<LifeIndex> lifeIndexList = new ArrayList<>();
    /**
     * 云图放在这里，目前可能已经处于弃用状态
     */
    public final AtomicReference<Object> cloudMapHolder = new AtomicReference<>();
    public final ArrayList<DailyForecast2> stationList = new ArrayList<>();
    public final WeatherProviders provider;
    public final a_2 settings;
    public CityData cityInfo;
    /**
     * True only while UpdateSucceedTask or UpdateFailedTask iterates callbacks, and those tasks
     * hold the callbacks monitor for that time.
     */
    public boolean updating = false;
    /**
     * Receives merged success and failure reports on the main thread; the debug check in
     * markRemoved expects this set to be empty 10 seconds after removal.
     */
    public final HashSet<WeatherData.UpdateCallback> callbacks = new HashSet<>();
    /**
     * Its monitor also guards the three pending flag fields, and the tasks posted to it run on the
     * main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bits waiting for the next UpdateSucceedTask; read and written only inside
     * synchronized(mainHandler).
     */
    public int pendingSucceedFlags = 0;
    /**
     * Held by the one thread that sleeps 300 ms and posts the merged success bits; other threads
     * only OR in their bits and return.
     */
    public final ReentrantLock succeedLock = new ReentrantLock();
    /**
     * Forced and non-forced failures are kept apart so UpdateFailedTask can report each set with
     * its own forced value; both fields are guarded by the mainHandler monitor.
     */
    public int pendingFailedFlags = 0;
    public int pendingNotCachedFlags = 0;
    public final ReentrantLock failLock = new ReentrantLock();
    /**
     * 同步CityInfo信息时通过此lock进行线程同步
     */
    public final Object configLock = new Object();
    /**
     * Each helper stores one data bit, which must match a case in hasData and applyData; the six
     * bits together make the 504 mask used by getStaleFlags.
     */
    public final UpdateHelper dailyAndHourlyUpdater = new UpdateHelper(this, 8);
    public final UpdateHelper airQualityUpdater = new UpdateHelper(this, 64);
    public final UpdateHelper lifeIndexUpdater = new UpdateHelper(this, 16);
    public final UpdateHelper alertUpdater = new UpdateHelper(this, 32);
    public final UpdateHelper cloudMapUpdater = new UpdateHelper(this, 128);
    public final UpdateHelper stationUpdater = new UpdateHelper(this, 256);
    public final CityKeyUpdater cityKeyUpdater = new CityKeyUpdater(this);
    public final NearestSelector nearestSelector = new NearestSelector(this);

    /**
     * 不能在主线程中实例化，构造时会立即更新天气预报数据。
     *
     * @param cityData              依赖注入的 城市数据{@link CityData}
     * @param settings              依赖注入的 {@link a_2}
     * @param forceUpdateFromServer true-表示强制刷新（即取消缓存）；false-读取本地缓存。
     */
    public WeatherData(CityData cityData, a_2 settings, WeatherProviders provider, boolean forceUpdateFromServer) {
        // The check runs only with debug enabled. The constructor blocks because runUpdate below
        // sleeps 1000 ms on a cache hit, up to 10 s after a failed forced refresh, and up to 300
        // ms more in notifySucceed or notifyFailed.
        if (AppConfig.app_main_debug_enabled && Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("不能在主线程中实例化WeatherData, cityData=" + cityData.name);
        }
        // cityInfo, provider and settings must be set before runUpdate, because hasData and
        // applyData read provider and cityInfo.
        cityInfo = cityData;
        this.provider = provider;
        this.settings = settings;
        // Only the forecast data (bit 8) is loaded here, on the calling thread; every other bit
        // waits for update or doUpdate.
        UpdateHelper.runUpdate(dailyAndHourlyUpdater, forceUpdateFromServer);
    }

    @Override
    public ArrayList<DailyForecast2> getStations() {
        // Returns a copy taken under the list's monitor, so callers can iterate it while applyData
        // replaces the contents.
        synchronized (stationList) {
            return new ArrayList<>(stationList);
        }
    }

    @Override
    public AirQuality getAirQuality() {
        // Read without the holder's monitor; the AtomicReference still returns the latest value
        // stored.
        return (AirQuality) airQualityHolder.get();
    }

    @Override
    public CityData getCityInfo() {
        return cityInfo;
    }

    /**
     * 返回请求的数据中缓存无效的那些标记位，未指定时检查全部数据。
     */
    @Override
    public int getStaleFlags(int... flags) {
        int req;
        // Example: with no arguments req is 504; with (8, 64) req is 72, and if only the air
        // quality cache is invalid the result is 64. Bits outside the six data flags are dropped,
        // because only those six are tested.
        if (flags == null || flags.length <= 0) {
            // 8 | 64 | 16 | 32 | 128 | 256
            req = 504;
        } else {
            req = 0;
            for (int flag : flags) {
                req |= flag;
            }
        }
        int out = 0;
        if ((req & 8) != 0 && !this.hasData(8)) {
            out = out | 8;
        }
        if ((req & 64) != 0 && !this.hasData(64)) {
            out = out | 64;
        }
        if ((req & 16) != 0 && !this.hasData(16)) {
            out = out | 16;
        }
        if ((req & 32) != 0 && !this.hasData(32)) {
            out = out | 32;
        }
        if ((req & 128) != 0 && !this.hasData(128)) {
            out = out | 128;
        }
        if ((req & 256) != 0 && !this.hasData(256)) {
            out = out | 256;
        }
        return out;
    }

    @Override
    public ArrayList<WeatherAlert> getWeatherRecords() {
        // Copies the batch items, or returns an empty list when no batch or no item list is
        // stored, so callers never get null.
        synchronized (alertHolder) {
            Batch batch = (Batch) alertHolder.get();
            if (batch != null && batch.items != null) {
                return new ArrayList<>(batch.items);
            }
            return new ArrayList<>();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && WeatherData.class == other.getClass()) {
            WeatherData that = (WeatherData) other;
            // Equality and hashCode both come from the current cityInfo, which CityKeyUpdater
            // replaces with new CityData objects; the outcome then depends on how CityData
            // compares the changed fields.
            return this.cityInfo.equals(that.cityInfo);
        } else {
            return false;
        }
    }

    /**
     * 强制更新数据——不使用本地缓存数据（已标记移除时按非强制更新处理）。
     *
     * @param flags    更新数据的标记位——要更新哪些数据
     * @param subFlags 更多的标记位，会与flags合并
     */
    @Override
    public void update(int flags, int... subFlags) {
        // Always asks for a forced update; doUpdate turns it into a cache read when the object is
        // marked removed.
        doUpdate(true, flags, subFlags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cityInfo);
    }


    // getter
    public ArrayList<DailyForecast> getHourlyForecasts() {
        synchronized (hourlyList) {
            return new ArrayList<>(hourlyList);
        }
    }

    public ArrayList<HourlyForecast> getDailyForecasts() {
        synchronized (dailyList) {
            return new ArrayList<>(dailyList);
        }
    }

    public ArrayList<LifeIndex> getLifeIndexes() {
        synchronized (lifeIndexList) {
            return new ArrayList<>(lifeIndexList);
        }
    }

    /**
     * 判断指定数据的缓存是否有效，由对应数据的提供方判断。
     *
     * @param dataFlag 数据标记位
     * @return <ul>
     * <li><code>false</code>表示数据不存在或缓存无效</li>
     * <li><code>true</code>表示缓存有效</li>
     * </ul>
     */
    public final boolean hasData(int dataFlag) {
        // Each case passes a snapshot of the stored data to the matching provider's isCacheValid,
        // so the provider alone decides validity; any other flag counts as having no data.
        switch (dataFlag) {
            // 天气预报数据
            case 8: {
                ArrayList<HourlyForecast> l1 = getDailyForecasts();
                ArrayList<DailyForecast> l2 = getHourlyForecasts();
                Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair = new Pair2<>(l1, l2);
                return provider.weatherProvider.isCacheValid(cityInfo, pair);
            }
            // 空气质量数据
            case 64: {
                AirQuality airQuality = getAirQuality();
                return provider.airQualityProvider.isCacheValid(cityInfo, airQuality);
            }
            // 生活指数
            case 16: {
                // Life indexes are checked by provider.alertProvider, the same provider applyData
                // uses to load bit 16.
                ArrayList<LifeIndex> lifeIndices = getLifeIndexes();
                return provider.alertProvider.isCacheValid(cityInfo, lifeIndices);
            }
            // 气象预警
            case 32: {
                // Alerts are checked by provider.sunProvider, the provider applyData loads them
                // from, and the batch is read under the holder's monitor that setAlertData writes
                // under.
                WeatherProviders.WeatherProvider<Batch> alertDataProvider = provider.sunProvider;
                CityData city = cityInfo;
                Batch batch;
                synchronized (alertHolder) {
                    batch = (Batch) alertHolder.get();
                }
                return alertDataProvider.isCacheValid(city, batch);
            }
            // 云图
            case 128: {
                CloudMap cloudMap = (CloudMap) cloudMapHolder.get();
                return provider.radarProvider.isCacheValid(cityInfo, cloudMap);
            }
            // 地震
            case 256: {
                ArrayList<DailyForecast2> stations = getStations();
                return provider.earthquakeProvider.isCacheValid(cityInfo, stations);
            }
            default:
                return false;
        }
    }

    /**
     * 判断此对象是否已经被标记移除，见{@link #markRemoved()}。
     *
     * @return <ul>
     * <li><b>true</b>表示已标记移除</li>
     * <li><b>false</b>则表示未移除</li>
     * </ul>
     */
    public boolean isRemoved() {
        // removeTime stays 0 until markRemoved stores the current time, so any nonzero value means
        // removed.
        return removeTime != 0;
    }

    /**
     * 设置被移除标记（不会真正移除），详细参见{@link #isRemoved()}<br>
     */
    public void markRemoved() {
        // Only the timestamp changes; afterwards doUpdate downgrades forced updates to cache
        // reads.
        removeTime = System.currentTimeMillis();
        if (AppConfig.app_main_debug_enabled) {
            // 10s后若仍有注册的回调则表明可能产生内存泄漏
            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread 10 s later; if the callbacks set is not empty then,
                    // a toast is shown and an error is logged with the removal time and the
                    // callbacks.
                    if (!callbacks.isEmpty()) {
                        Toast.makeText(
                                AppConfig.context,
                                "WeatherData已泄漏：" + cityInfo.name,
                                Toast.LENGTH_LONG
                        ).show();
                        Log.e("WeatherData", "run: ", new IllegalStateException(
                                "WeatherData("
                                        + cityInfo.name
                                        + ")对象已经被移除、UI层应当移除注册的监听。removeTime="
                                        + new Date(removeTime)
                                        + ", mUpdateDataCallback="
                                        + callbacks
                        ));
                    }
                }
            }, 10 * 1000);
        }
    }

    public final void doUpdate(boolean mustFresh, int subFlags, int... otherSubFlags) {
        // In debug mode, updating a removed object only warns through a toast and a log; the
        // update still goes ahead.
        if (this.isRemoved() && AppConfig.app_main_debug_enabled) {
            final String msg
                    = "在已经移除的WeatherData(" + this.cityInfo.name
                    + ")实例上调用updateWeatherData(), removeTime=" + new Date(this.removeTime);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(
                            AppConfig.context,
                            "正在更新失效WeatherData的数据：" + cityInfo.name,
                            Toast.LENGTH_LONG
                    ).show();
                }
            });
            Log.d("WeatherData", "updateWeatherData: ", new IllegalStateException(msg));
        }
        // Extra arguments are ORed into subFlags, so update(8, 64) and update(72) request the same
        // data.
        if (otherSubFlags != null && otherSubFlags.length > 0) {
            for (int flags : otherSubFlags) {
                subFlags |= flags;
            }
        }
        // With debug enabled, flagsToString throws for bits outside the six data flags, so an
        // unknown bit fails here before any task is submitted.
        if (AppConfig.app_main_debug_enabled) {
            Log.d("WeatherData",
                    "updateWeatherData: "
                            + cityInfo.name + ":" + flagsToString(subFlags));
        }
        // A removed object never forces a refresh: mustFresh=true on a removed instance becomes a
        // cache read.
        final boolean requestFresh = mustFresh && !isRemoved();
        // Each requested bit is submitted as its own executor task; if that bit is already being
        // updated, runUpdate's tryLock fails and the task returns without notifying.
        if ((subFlags & 8) != 0) {
            AppConfig.executor.submit(new Runnable() {
                @Override
                public void run() {
                    UpdateHelper.runUpdate(dailyAndHourlyUpdater, requestFresh);
                }
            });
        }
        if ((subFlags & 64) != 0) {
            AppConfig.executor.submit(new Runnable() {
                @Override
                public void run() {
                    UpdateHelper.runUpdate(airQualityUpdater, requestFresh);
                }
            });
        }
        if ((subFlags & 32) != 0) {
            AppConfig.executor.submit(new Runnable() {
                @Override
                public void run() {
                    UpdateHelper.runUpdate(alertUpdater, requestFresh);
                }
            });
        }
        if ((subFlags & 16) != 0) {
            AppConfig.executor.submit(new Runnable() {
                @Override
                public void run() {
                    UpdateHelper.runUpdate(lifeIndexUpdater, requestFresh);
                }
            });
        }
        if ((subFlags & 128) != 0) {
            AppConfig.executor.submit(new Runnable() {
                @Override
                public void run() {
                    UpdateHelper.runUpdate(cloudMapUpdater, requestFresh);
                }
            });
        }
        if ((subFlags & 256) != 0) {
            AppConfig.executor.submit(new Runnable() {
                @Override
                public void run() {
                    UpdateHelper.runUpdate(stationUpdater, requestFresh);
                }
            });
        }
    }


    @Override
    public String toString() {
        return cityInfo.id + "-" + cityInfo.name;
    }


    /**
     * Called on the main thread by UpdateSucceedTask and UpdateFailedTask, with flags that can
     * combine several data bits reported in the same 300 ms window.
     */
    public interface UpdateCallback {
        /**
         * 某一项数据的更新将以此回调通知，包括从缓存中读取到数据。
         *
         * @param subFlags 数据类型标记位
         */
        void onUpdateSucceed(int subFlags);

        /**
         * 某项数据更新失败时将以此回调通知。
         *
         * @param subFlags 数据类型标记位
         * @param forced   true-本次为强制更新；false-非强制更新。
         */
        void onUpdateFailed(int subFlags, boolean forced);
    }

    /**
     * Loads one data bit: updateLock keeps runs of that bit from overlapping, stateLiveData
     * carries its state, and lastUpdateTime spaces out repeated forced failures.
     */
    public static class UpdateHelper {

        // 主线程Handler，用于延迟复位状态
        public final Handler updateHelperHandler;
        // 上一次强制更新失败的时间，用于节流
        public long lastUpdateTime;
        // 将状态复位为空闲
        public final Runnable updateHelperLifeCycleHelper;
        public final WeatherData weatherData;

        /**
         * 更新数据的标记位（8、16、32、64、128、256之一）。
         */
        public final int requestDataType;
        /**
         * 同一项数据同时只允许一个线程更新。
         */
        public final ReentrantLock updateLock;
        /**
         * 该项数据的状态，用于加载ui的进度条的显示
         */
        public final MutableLiveData<Integer> stateLiveData;

        public UpdateHelper(WeatherData weatherData, int requestDataType) {
            this.weatherData = weatherData;
            updateLock = new ReentrantLock();
            stateLiveData = new MutableLiveData<>();
            updateHelperHandler = new Handler(Looper.getMainLooper());
            updateHelperLifeCycleHelper = new Runnable() {
                @Override
                public void run() {
                    stateLiveData.postValue(0);
                }
            };
            // postValue is used instead of setValue because helpers are built while WeatherData is
            // constructed, off the main thread.
            stateLiveData.postValue(0);
            this.requestDataType = requestDataType;
        }

        /**
         * 更新该数据
         *
         * @param force 是否强制更新？
         *              <ul>
         *              <li><b>true</b>为 强制更新——不使用本地缓存数据</li>
         *              <li><b>false</b>为 非强制更新——读取本地缓存</li>
         *              </ul>
         */
        public static void runUpdate(UpdateHelper helper, boolean force) {
            // If another thread is already updating this bit, the call returns at once, posting no
            // state and sending no notification.
            if (helper.updateLock.tryLock()) {
                try {
                    // Cancels a pending reset to 0 from an earlier run, so it cannot overwrite the
                    // 1 posted next.
                    helper.updateHelperHandler.removeCallbacks(helper.updateHelperLifeCycleHelper);
                    // 更新中
                    helper.stateLiveData.postValue(1);
                    // 该数据无需更新，成功
                    if (helper.weatherData.hasData(helper.requestDataType)) {
                        // 至少等待 1000ms
                        try {
                            // A valid cache ends the run without reading anything; an interrupt
                            // during the wait is swallowed, and this branch posts 5, distinct from
                            // the 3 posted after a load.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }

                        helper.stateLiveData.postValue(5);
                        notifySucceed(helper.weatherData, helper.requestDataType);
                    } else if (!WeatherData.fetchData(helper.weatherData)
                    ) {
                        // 无法获取，直接报错
                        helper.stateLiveData.postValue(4);
                        notifyFailed(helper.weatherData, helper.requestDataType, force);
                    } else {
                        // 读取数据
                        helper.applyData(force);
                        // The cache is checked again after applyData, so a read that stored
                        // nothing new or only stale data counts as a failure.
                        if (!helper.weatherData.hasData(helper.requestDataType)) {
                            // 强制更新失败时等待一段时间再通知
                            if (force) {
                                // Only forced failures wait. If the previous forced failure was
                                // under 10 s ago, the wait is what remains of those 10 s,
                                // otherwise a full 10 s: a failure at t=4000 after one at t=0
                                // sleeps 6000 ms, while one at t=15000 sleeps 10000 ms.
                                long thisTime = System.currentTimeMillis();
                                long delay = 10000;
                                long nextTime = helper.lastUpdateTime + delay;
                                if (thisTime < nextTime) {
                                    long remaining = nextTime - thisTime;
                                    if (remaining < 0) {
                                        delay = 0;
                                    } else if (remaining <= delay) {
                                        delay = remaining;
                                    }
                                }
                                helper.lastUpdateTime = thisTime;
                                if (delay > 0) {
                                    try {
                                        Thread.sleep(delay);
                                    } catch (InterruptedException e) {
                                    }
                                }
                            }
                            helper.stateLiveData.postValue(4);
                            notifyFailed(helper.weatherData, helper.requestDataType, force);
                            int type = helper.weatherData.provider.type;
                        } else {
                            // 更新成功
                            helper.stateLiveData.postValue(3);
                            notifySucceed(helper.weatherData, helper.requestDataType);
                            int type = helper.weatherData.provider.type;
                        }
                    }
                } finally {
                    // Whatever the branch, the state returns to 0 two seconds after the run and
                    // the lock is released, even when a provider throws.
                    helper.updateHelperHandler.removeCallbacks(helper.updateHelperLifeCycleHelper);
                    helper.updateHelperHandler.postDelayed(helper.updateHelperLifeCycleHelper, 2000);
                    helper.updateLock.unlock();
                }

            }
        }

        /**
         * 按数据类型读取（或强制刷新）数据，并保存到WeatherData中
         */
        public final void applyData(boolean force) {
            // force chooses refresh over readCache; each provider's result must have the type its
            // case casts to.
            int temp = this.requestDataType;
            switch (temp) {
                case 8: {
                    Object result;
                    if (force) {
                        result = this.weatherData.provider.weatherProvider.refresh(this.weatherData.cityInfo);
                    } else {
                        result = this.weatherData.provider.weatherProvider.readCache(this.weatherData.cityInfo);
                    }
                    // Pair2 carries the daily list in first and the hourly list in second; a null
                    // result fails at pair.first.
                    Pair2 pair = (Pair2) result;

                    ArrayList<HourlyForecast> dailyList = (ArrayList<HourlyForecast>) pair.first;
                    // Each list is replaced only when the new one is nonempty, so a null or empty
                    // result keeps the previous data, and hasData then judges that older data.
                    if (dailyList != null && !dailyList.isEmpty()) {
                        synchronized (this.weatherData.dailyList) {
                            this.weatherData.dailyList.clear();
                            this.weatherData.dailyList.addAll(dailyList);
                        }
                    }
                    ArrayList<DailyForecast> hourlyList = (ArrayList<DailyForecast>) pair.second;
                    if (hourlyList != null && !hourlyList.isEmpty()) {
                        synchronized (this.weatherData.hourlyList) {
                            this.weatherData.hourlyList.clear();
                            this.weatherData.hourlyList.addAll(hourlyList);
                        }
                    }
                    break;
                }
                case 64: {
                    Object result;
                    if (force) {
                        result = this.weatherData.provider.airQualityProvider.refresh(this.weatherData.cityInfo);
                    } else {
                        result = this.weatherData.provider.airQualityProvider.readCache(this.weatherData.cityInfo);
                    }
                    AirQuality data = (AirQuality) result;
                    // The holder's value is set while holding the holder's monitor.
                    if (data != null) {
                        AtomicReference<Object> holder = this.weatherData.airQualityHolder;
                        synchronized (holder) {
                            holder.set(data);
                        }
                    }
                    break;
                }
                case 16: {
                    Object result;
                    if (force) {
                        result = this.weatherData.provider.alertProvider.refresh(this.weatherData.cityInfo);
                    } else {
                        result = this.weatherData.provider.alertProvider.readCache(this.weatherData.cityInfo);
                    }
                    ArrayList<LifeIndex> data2 = (ArrayList<LifeIndex>) result;
                    if (data2 != null && !data2.isEmpty()) {
                        synchronized (this.weatherData.lifeIndexList) {
                            this.weatherData.lifeIndexList.clear();
                            this.weatherData.lifeIndexList.addAll(data2);
                        }
                    }
                    break;
                }
                case 32: {
                    Object result;
                    if (force) {
                        result = this.weatherData.provider.sunProvider.refresh(this.weatherData.cityInfo);
                    } else {
                        result = this.weatherData.provider.sunProvider.readCache(this.weatherData.cityInfo);
                    }
                    Batch alerts = (Batch) result;
                    // Unlike the lists, alerts are stored even when null, so a null result clears
                    // the stored batch.
                    WeatherData.setAlertData(this.weatherData, alerts);
                    break;
                }
                case 128:
                    // Throws only in debug; in release nothing is stored, and hasData(128) decides
                    // the outcome from whatever the holder already has.
                    if (AppConfig.app_main_debug_enabled) {
                        throw new IllegalStateException("DATA_CLOUD_MAP数据目前应当已经处于弃用状态");
                    }
                    break;
                case 256: {
                    Object result;
                    if (force) {
                        result = this.weatherData.provider.earthquakeProvider.refresh(this.weatherData.cityInfo);
                    } else {
                        result = this.weatherData.provider.earthquakeProvider.readCache(this.weatherData.cityInfo);
                    }
                    ArrayList<DailyForecast2> data4 = (ArrayList<DailyForecast2>) result;

                    // setStations ignores a null or empty result and keeps the previous stations.
                    WeatherData.setStations(this.weatherData, data4);
                    break;
                }
                default:
                    if (AppConfig.app_main_debug_enabled) {
                        throw new IllegalArgumentException("WeatherData.UpdateHelper 传入了不合法的flag:"
                                + requestDataType + ", parse=" + WeatherData.flagsToString(requestDataType));
                    }
                    break;
            }

        }
    }


    /**
     * 告知更新成功，300ms内的多次通知会合并后在主线程回调。
     */
    public static void notifySucceed(WeatherData weatherData, int updatedDataType) {
        // Every caller ORs its bit in under the mainHandler monitor; only the thread that wins
        // succeedLock sleeps 300 ms and posts. Example: bit 8 at 0 ms and bit 64 at 100 ms from
        // another thread produce one UpdateSucceedTask with flags 72.
        synchronized (weatherData.mainHandler) {
            weatherData.pendingSucceedFlags |= updatedDataType;
            if (AppConfig.app_main_debug_enabled) {
                Log.d(
                        "WeatherData", "onUpdateSucceed:" + weatherData.cityInfo.name + " " + flagsToString(updatedDataType)
                );
            }
        }
        if (weatherData.succeedLock.tryLock()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            synchronized (weatherData.mainHandler) {
                int flags = weatherData.pendingSucceedFlags;
                weatherData.pendingSucceedFlags = 0;
                Runnable task = new UpdateSucceedTask(weatherData, flags);
                weatherData.mainHandler.post(task);
                // Unlocking inside the monitor means a bit added after this snapshot comes from a
                // thread whose tryLock runs after the release, so that thread can take the lock
                // and post the bit itself.
                weatherData.succeedLock.unlock();
            }
        }
    }

    public static boolean fetchData(WeatherData target) {
        // The result is true when the provider set is not available for the city at the start.
        // Otherwise it is the negation of isAvailableFor checked again on the city after the keys
        // are merged. runUpdate treats false as a failure.
        synchronized (target.configLock) {
            boolean result = true;
            if (target.provider.isAvailableFor(target.cityInfo)) {
                WeatherProviders providers = target.provider;
                CityData city = target.cityInfo;
                HashMap<String, String> params = new HashMap<>();

                // Every provider fills one shared map, which applyCityKeys then merges into
                // cityInfo.
                for (WeatherProviders.WeatherProvider dataProvider : providers.providers) {
                    dataProvider.fillParams(city, params);
                }

                // Keys gathered from every provider are merged into cityInfo; the fetch can go on
                // only when no provider still lacks one.
                CityKeyUpdater.applyCityKeys(target.cityKeyUpdater, params);
                result = !target.provider.isAvailableFor(target.cityInfo);
            }

            return result;
        }
    }

    /**
     * 告知更新失败，{@link #notifySucceed}和{@link #notifyFailed}通过不同的变量记录其对应的数据 更新成功/失败，然后调度主线程的回调。
     * <p>
     * 本方法中可能会对主线程调用回调，然后遍历所有的{@link UpdateCallback}实例
     *
     * @param forced 是否为强制更新
     */
    public static void notifyFailed(WeatherData weatherData, int updatedDataType, boolean forced) {
        // Forced failures and cache-read failures go into separate pending sets under the
        // mainHandler monitor. They are then merged as in notifySucceed: the thread holding
        // failLock waits 300 ms and posts one UpdateFailedTask carrying both sets.
        synchronized (weatherData.mainHandler) {
            if (forced) {
                weatherData.pendingFailedFlags |= updatedDataType;
            } else {
                weatherData.pendingNotCachedFlags |= updatedDataType;
            }

            if (AppConfig.app_main_debug_enabled) {
                Log.d("WeatherData", "onUpdateFailed:" + weatherData.cityInfo.name + " " + flagsToString(updatedDataType));
            }
        }

        if (weatherData.failLock.tryLock()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            synchronized (weatherData.mainHandler) {
                int failedFlags = weatherData.pendingFailedFlags;
                weatherData.pendingFailedFlags = 0;
                int notCachedFlags = weatherData.pendingNotCachedFlags;
                weatherData.pendingNotCachedFlags = 0;
                Runnable task = new UpdateFailedTask(weatherData, failedFlags, notCachedFlags);
                weatherData.mainHandler.post(task);
                weatherData.failLock.unlock();
            }
        }
    }


    public static void setAlertData(WeatherData ctx, Batch data) {
        // The inner block takes the same monitor again, which Java allows, so hasData and
        // getWeatherRecords cannot read the holder while it is being set.
        synchronized (ctx.alertHolder) {
            AtomicReference<Object> alertHolder = ctx.alertHolder;
            synchronized (alertHolder) {
                alertHolder.set(data);
            }
        }
    }

    public static void setStations(WeatherData ctx, ArrayList data) {
        if (data != null && !data.isEmpty()) {
            synchronized (ctx.stationList) {
                ctx.stationList.clear();
                ctx.stationList.addAll(data);
            }
        }
    }


    /**
     * 在log中使用，用于显示flags内容
     */
    public static String flagsToString(int arg1) {
        // Names are appended in the order 8, 64, 32, 16, 128, 256, and each handled bit is
        // cleared; 72 gives DATA_HOURLY_DAILY_WEATHER, DATA_AIR_QUALITY, and 0 gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        int flags;
        if ((arg1 & 8) != 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("DATA_HOURLY_DAILY_WEATHER");
            flags = arg1 & ~8;
        } else {
            flags = arg1;
        }
        if ((flags & 0x40) != 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("DATA_AIR_QUALITY");
            flags &= ~0x40;
        }
        if ((flags & 0x20) != 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("DATA_WEATHER_ALERT");
            flags &= ~0x20;
        }
        if ((flags & 0x10) != 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("DATA_LIFE_INDEX");
            flags &= ~0x10;
        }
        if ((flags & 0x80) != 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("DATA_CLOUD_MAP");
            flags &= ~0x80;
        }
        if ((flags & 0x100) != 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("DATA_EARTHQUAKE");
            flags &= ~0x100;
        }

        // Bits left over after the six known ones throw only in debug; in release they are
        // ignored, so 1024 yields an empty string.
        if (flags != 0) {
            if (AppConfig.app_main_debug_enabled) {
                throw new IllegalArgumentException("flags 中含有不正确的值:" + flags + ", srcFlags=" + arg1);
            }
        }
        return sb.toString();
    }

    /**
     * Replaces cityInfo with a modified copy under its own lock, then submits refreshTask, which
     * passes the current cityInfo to settings.A.
     */
    public static class CityKeyUpdater {
        public final Object lock = new Object();
        public final WeatherData weatherData;
        public final Runnable refreshTask = new Runnable() {
            @Override
            public synchronized void run() {
                WeatherData owner = CityKeyUpdater.this.weatherData;
                owner.settings.A(owner.cityInfo);
            }
        };

        public CityKeyUpdater(WeatherData weatherData) {
            this.weatherData = weatherData;
        }

        public static void applyCityKeys(CityKeyUpdater keyUpdater, HashMap<String, String> cachedCityKeys) {
            // An empty map changes nothing and schedules no refresh.
            if (!cachedCityKeys.isEmpty()) {
                synchronized (keyUpdater.lock) {
                    WeatherData weatherData = keyUpdater.weatherData;
                    CityData oldCity = weatherData.cityInfo;
                    weatherData.cityInfo =
                            new CityData(
                                    oldCity.cityId, oldCity.order, oldCity.cityName, oldCity.isLocated, oldCity.gmtOffset, oldCity.timezoneName, oldCity.adminName, oldCity.countryName, oldCity.countryId, oldCity.regionName,
                                    oldCity.latitude, oldCity.longitude, oldCity.cityKey,
                                    cachedCityKeys.containsKey("_Accu_CityKey") ? cachedCityKeys.get("_Accu_CityKey") : oldCity.accuCityKey,
                                    cachedCityKeys.containsKey("_WorldWeatherOnline_CityKey") ? cachedCityKeys.get("_WorldWeatherOnline_CityKey") : oldCity.worldWeatherOnlineCityKey,
                                    cachedCityKeys.containsKey("_WeatherBit_CityKey") ? cachedCityKeys.get("_WeatherBit_CityKey") : oldCity.weatherBitCityKey,
                                    oldCity.getExtras()
                            );
                }
                keyUpdater.scheduleRefresh();
            }
        }

        public final void scheduleRefresh() {
            AppConfig.executor.submit(this.refreshTask);
        }

        /**
         * 设置城市的排序位置，并安排保存城市信息。
         *
         * @param index 排序位置
         */
        public void setIndex(int index) {
            // Only the sort position changes, and the result is handed to settings the same way as key
            // updates.
            synchronized (lock) {
                WeatherData weatherData = this.weatherData;
                CityData oldCity = weatherData.cityInfo;
                weatherData.cityInfo =
                        new CityData(
                                oldCity.cityId, index, oldCity.cityName, oldCity.isLocated, oldCity.gmtOffset, oldCity.timezoneName, oldCity.adminName, oldCity.countryName, oldCity.countryId, oldCity.regionName,
                                oldCity.latitude, oldCity.longitude, oldCity.cityKey, oldCity.accuCityKey, oldCity.worldWeatherOnlineCityKey, oldCity.weatherBitCityKey, oldCity.getExtras());
            }
            scheduleRefresh();
        }
    }

    public static class NearestSelector {
        public final WeatherData weatherData;

        public NearestSelector(WeatherData weatherData) {
            this.weatherData = weatherData;
        }

        /**
         * 依次选择：endTime未到的预警、startTime未到的预警、6小时内发布的预警，都没有时选择最近的地震站点。
         */
        public Object selectCurrent() {
            // Each of the three passes takes the first match in list order, not the nearest time.
            // 21600000 ms is 6 hours, so an alert published 5 hours ago passes the third test and
            // one published 7 hours ago does not. The result is a WeatherAlert, a DailyForecast2,
            // or null.
            long now = System.currentTimeMillis();
            ArrayList<WeatherAlert> alerts = this.weatherData.getWeatherRecords();

            WeatherAlert current = null;
            for (int index = 0; index < alerts.size(); ++index) {
                WeatherAlert candidate = alerts.get(index);
                if (candidate.endTime > now) {
                    current = candidate;
                    break;
                }
            }

            if (current == null) {
                for (int index = 0; index < alerts.size(); ++index) {
                    WeatherAlert candidate = alerts.get(index);
                    if (candidate.startTime > now) {
                        current = candidate;
                        break;
                    }
                }
            }

            if (current == null) {
                for (int index = 0; index < alerts.size(); ++index) {
                    WeatherAlert candidate = alerts.get(index);
                    if (candidate.publishTime + 21600000L > now) {
                        current = candidate;
                        break;
                    }
                }
            }

            return current == null ? this.findNearestStation() : current;
        }

        /**
         * The stored alert batch of the city, null while none has loaded.
         */
        public Object getAlertData() {
            return this.weatherData.alertHolder.get();
        }

        public DailyForecast2 findNearestStation() {
            DailyForecast2 nearest = null;
            // 4.0E7 is only the starting bound. A station counts only with magnitude of at least
            // 3.0 and a distance under 700000; on equal distances the earlier station is kept
            // because the test is strict, and the result is null when none qualifies.
            double nearestDistance = 4.0E7D;
            for (DailyForecast2 station : this.weatherData.getStations()) {
                if (station.magnitude >= 3.0D) {
                    double distance = station.distanceTo(this.weatherData.cityInfo);
                    if (distance < 700000.0D && distance < nearestDistance) {
                        nearest = station;
                        nearestDistance = distance;
                    }
                }
            }
            return nearest;
        }
    }

}
