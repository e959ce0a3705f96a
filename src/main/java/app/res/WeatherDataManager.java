/*
 * Keeps the process-wide list of cities as WeatherData instances, rebuilds that list from the
 * repository on a background executor, moves cities out of two legacy SQLite databases into the
 * repository, and looks up cities by name, by coordinates or from a bundled list. init() creates
 * the repository, then queues one background task that looks up the proxy host, runs both
 * migrations and does a full renewWeatherDataList, in that order. The cities list is guarded by
 * its own monitor, while refreshLock and the refreshing flag let waitForRenew block until a
 * rebuild finishes. Rebuild stages and progress go out through LiveData fields that observers
 * watch.
 */
package app.res;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.a_2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import app.fileio.JsonIoHelper;
import model.City;
import app.weather.data.CityData;
import app.repository.DefaultRepository;
import app.weatherapi.request.ApiRequestParams;
import app.common.Pair2;
import app.weather.WeatherProviders;
import app.weather.parse.WeatherParser;
import app.weather.parse.WwoDataParser;
import app.weatherapi.ProxyApi;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 天气数据操作的封装类。
 * <p>
 * 此类管理：
 * <ul>
 * <li>缓存中已保存的城市天气</li>
 * <li>旧数据库中城市的迁移</li>
 * <li>查询城市列表和城市信息</li>
 * </ul>
 * <p>
 * 搜索城市类有：{@link CitySearcher}
 *
 * @see WeatherData WeatherData 每个城市的天气数据实例
 */
public class WeatherDataManager {

    /**
     * Created in init(). The methods here that use it (cityCount, refreshCity,
     * renewWeatherDataList, migrate) need init() to have run first.
     */
    public static a_2 repository;
    /**
     * Replaced at the start of each renewWeatherDataList from the current data source preference,
     * and handed to every WeatherData built in that rebuild.
     */
    public static WeatherProviders providers;
    /**
     * Shared across threads, so code in this class locks on the list itself before reading or
     * writing it. renewWeatherDataList replaces its whole contents and leaves it sorted by
     * CityOrderComparator.
     */
    public static final ArrayList<WeatherData> cities = new ArrayList<>();
    /**
     * Receives -1 when a rebuild starts and RefreshEvent.INIT when it ends. postValue delivers on
     * the main thread, so an observer may see only the latest of several quick posts.
     */
    public static final MutableLiveData<RefreshEvent> refreshState = new MutableLiveData<>();
    /**
     * 进度百分比和正在加载的城市名
     */
    public static final MutableLiveData<Pair2<Integer, String>> progressState = new MutableLiveData<>(new Pair2<>(0, ""));
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor. notifyListeners copies it before calling out, so a listener can
     * add or remove listeners during a callback.
     */
    public static final HashSet<CityDataListener> listeners = new HashSet<>();
    /**
     * Monitor for the rebuild. renewWeatherDataList holds it for the whole rebuild, and
     * waitForRenew waits on it.
     */
    public static final Object refreshLock = new Object();
    /**
     * Starts true, so a waitForRenew made before the first rebuild ends will block.
     * renewWeatherDataList sets it at the start and clears it at the end, both under refreshLock.
     */
    public static boolean refreshing = true;
    //自增ID的锁
    public static final Object cityIdLock = new Object();

    /**
     * 获取没有使用的城市ID
     */
    public static int nextCityId() {
        // The stored counter is raised past the largest cityId in the list, so an id already in
        // use is never handed out even if the counter fell behind. Example: counter 3 with city
        // ids 2 and 7 gives id 8, and 9 is saved as the next counter.
        int id;
        synchronized (cityIdLock) {
            id = WeatherDataApi.getPreferences().getInt("newCityId", 1);
            synchronized (cities) {
                for (WeatherData city : cities) {
                    if (id <= city.cityInfo.cityId) {
                        id = city.cityInfo.cityId + 1;
                    }
                }
            }
            // apply() writes to disk asynchronously, but the in-memory preference is updated at
            // once, so the next caller under cityIdLock already reads id + 1.
            WeatherDataApi.getPreferences().edit()
                    .putInt("newCityId", id + 1)
                    .apply();
        }
        return id;
    }

    /**
     * 获取缓存中保存的城市数量；缓存为空时，计入待迁移的旧数据库和仓库中的数量
     */
    public static int cityCount() {
        synchronized (cities) {
            int cityCount = cities.size();

            // When the list is empty, for example before the first rebuild ends, each legacy
            // database file that still exists adds one, plus the value of repository.f(). A legacy
            // file counts as one whatever number of rows it holds.
            if (cityCount == 0) {
                cityCount =
                        ((CityMigrator.accuHelper.isDatabaseMissing()) ? 0 : 1)
                                + ((CityMigrator.wwoHelper.isDatabaseMissing()) ? 0 : 1)
                                + repository.f();
            }
            return cityCount;
        }
    }

    /**
     * 获取天气数据源，保存的值无效时使用默认数据源
     */
    public static int getDataSource() {
        int source = WeatherDataApi.getPreferences().getInt("datasource", DataSourceDefaults.defaultSource);
        // Only 1 to 4 are accepted. Any other stored value, e.g. 0 or 7, yields
        // DataSourceDefaults.defaultSource, and the stored preference is not rewritten.
        return source != 1 && source != 2 && source != 3 && source != 4 ? DataSourceDefaults.defaultSource : source;
    }

    /**
     * 获取指定城市的实例
     * <p>
     * 注意：城市列表变化时，本方法获取的实例也会变化，因此注意保存获取到的实例。
     *
     * @param cityId 城市ID
     * @return 城市的实例
     */
    public static WeatherData findCityById(int cityId) {
        // Linear scan under the list lock. Returns the first instance with a matching id, or null
        // when none matches.
        synchronized (cities) {
            for (WeatherData cur : cities) {
                if (cur.cityInfo.cityId == cityId) {
                    return cur;
                }
            }
            return null;
        }
    }

    /**
     * 在后台线程中按城市ID交给仓库处理
     *
     * @param city 城市
     */
    public static void refreshCity(CityData city) {
        // Runs on WeatherDataApi.logger's executor so the repository call leaves the calling
        // thread. Only city.cityId is passed on.
        WeatherDataApi.logger.execute(new Runnable() {
            @Override
            public void run() {
                repository.d(city.cityId);
            }
        });
    }


    /**
     * Creates the repository synchronously before anything is queued, so code that uses repository
     * right after init() returns finds it set.
     */
    public static void init() {
        repository = new DefaultRepository();
        // Seeds status with 0 only when it has no value yet, so an existing value is kept.
        if (StatusHolder.status.getValue() == null) {
            StatusHolder.status.postValue(0);
        }
        // Marks a rebuild as pending before the background task starts, so waitForRenew blocks now
        // instead of returning at once.
        refreshing = true;
        refreshState.postValue(new RefreshEvent(-1));
        WeatherDataApi.logger.execute(new Runnable() {
            @Override
            public void run() {
                ProxyApi.getProxyHost();
                // Order matters here. Both migrations pass their cities to the repository before
                // renewWeatherDataList(true) reads from it, so migrated cities show up in the
                // first list.
                CityMigrator.migrate(CityMigrator.accuHelper, "Accu");
                CityMigrator.migrate(CityMigrator.wwoHelper, "WorldWeatherOnline");
                renewWeatherDataList(true);
            }
        });
        if (WeatherDataApi.mustInit) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (cities) {
                        mainHandler.postDelayed(this, 200);
                    }
                }
            });
        }
    }

    public static void notifyListeners(WeatherData data, int event, boolean success) {
        HashSet<CityDataListener> tmp;
        synchronized (listeners) {
            tmp = new HashSet<>(listeners);
        }
        // Each listener is called on the caller's thread, outside the listeners lock, in HashSet
        // iteration order.
        for (CityDataListener l : tmp) {
            l.onCityChanged(data, event, success);
        }
    }

    /**
     * Builds a WeatherData for each CityData from the repository, replaces the shared list, sorts
     * it, and posts progress along the way. The whole rebuild holds refreshLock, so concurrent
     * calls run one after another. Callers blocked in waitForRenew wake only once the new list is
     * in place.
     */
    public static void renewWeatherDataList(boolean all) {
        long time = System.nanoTime();
        synchronized (refreshLock) {
            refreshing = true;
            refreshState.postValue(new RefreshEvent(-1));
            // A fresh provider set for each rebuild picks up a data source preference that changed
            // since the last rebuild.
            providers = new WeatherProviders(getDataSource());
            progressState.postValue(new Pair2<>(0, ""));

            ArrayList<CityData> loadedCityData = repository.j();
            ArrayList<WeatherData> loadedCities = new ArrayList<>();
            // A null result is handled like an empty one. Progress jumps to 100 and the shared
            // list ends up empty below.
            if (loadedCityData == null || loadedCityData.isEmpty()) {
                progressState.postValue(new Pair2<>(100, ""));
            } else {
                // 多于一个城市时使用多线程加快进度
                boolean useMultiThreadInit = loadedCityData.size() > 1;
                if (useMultiThreadInit) {
                    ArrayList<Future<WeatherData>> futures = new ArrayList<>();
                    for (int i = 0; i < loadedCityData.size(); i++) {
                        final CityData city = loadedCityData.get(i);
                        Callable<WeatherData> runnable = new Callable<WeatherData>() {
                            @Override
                            public WeatherData call() throws Exception {
                                Log.d("WeatherDataModule", "renewWeatherDataList.useMultiThreadInit: " + city.cityName);
                                long time = System.nanoTime();
                                WeatherData weatherData = new WeatherData(city, repository, providers, false);
                                Log.d("WeatherDataModule", "renewWeatherDataList.useMultiThreadInit: " + ((System.nanoTime() - time) / 1e6f));
                                return weatherData;
                            }
                        };
                        // Every task is submitted before any result is awaited, so the instances
                        // are built in parallel while the results are still collected in
                        // repository order.
                        Future<WeatherData> future = WeatherDataApi.logger.executor.submit(runnable);
                        futures.add(future);
                    }
                    for (int i = 0; i < futures.size(); i++) {
                        Future<WeatherData> future = futures.get(i);
                        try {
                            String cityName = "";
                            // futures holds one entry for each CityData in the same order, so
                            // index i names the city whose result is being awaited.
                            if (i < loadedCityData.size()) {
                                cityName = loadedCityData.get(i).cityName;
                            }
                            loadedCities.add(future.get());
                            // Progress is the share of cities done, truncated to an int. For
                            // example, 2 of 3 gives 0.666…, which becomes 66, and the last city
                            // gives exactly 100.
                            float progress = (loadedCities.size() + 0F) / loadedCityData.size();
                            progressState.postValue(new Pair2<>((int) (progress * 100), cityName));
                        } catch (ExecutionException e) {
                            // A failure building any one city is rethrown unchecked, which ends
                            // the rebuild before the shared list is touched.
                            throw new IllegalStateException(e);
                        } catch (InterruptedException ignore) {
                        }
                    }
                } else {
                    for (int i = 0; i < loadedCityData.size(); i++) {
                        CityData city = loadedCityData.get(i);
                        WeatherData weatherData = new WeatherData(city, repository, providers, false);
                        loadedCities.add(weatherData);
                        float progress = (loadedCities.size() + 0F) / loadedCityData.size();
                        progressState.postValue(new Pair2<>((int) (progress * 100), city.cityName));
                    }
                }
            }
            synchronized (cities) {
                // With all false, a rebuilt city is kept only if an equal instance is already in
                // the list. The others are marked removed and dropped. i-- keeps the scan from
                // skipping the element that shifts into slot i.
                if (!all) {
                    for (int i = 0; i < loadedCities.size(); i++) {
                        if (!cities.contains(loadedCities.get(i))) {
                            loadedCities.remove(i).markRemoved();
                            i--;
                        }
                    }
                }
                // Every instance in the old list is marked removed before the list is cleared and
                // refilled.
                for (WeatherData city : cities) {
                    city.markRemoved();
                }
                cities.clear();
                cities.addAll(loadedCities);
                synchronized (cities) {
                    Collections.sort(cities,new CityOrderComparator());
                }
            }

            // INIT is posted and refreshing is cleared before notifyAll, all while holding
            // refreshLock, so a woken waiter sees refreshing as false.
            refreshState.postValue(new RefreshEvent(RefreshEvent.INIT));
            refreshing = false;
            refreshLock.notifyAll();
        }
        time = System.nanoTime() - time;
        Log.d("WeatherDataModule", "renewWeatherDataList: useTime=" + (time / 1e6f) + " avg=" + ((time / 1e6f) / cityCount()));
    }

    /**
     * Blocks the caller until the current rebuild ends, and returns at once when none is running.
     * An interrupt also ends the wait; it is swallowed, so the caller cannot tell it apart from a
     * finished rebuild.
     */
    public static void waitForRenew() {
        synchronized (refreshLock) {
            if (refreshing) {
                try {
                    refreshLock.wait();
                } catch (InterruptedException ignore) {
                }
            }
        }
    }

    /**
     * The source used while none (or an unknown one) is stored: 1 AccuWeather, 2 World Weather
     * Online, 3 WeatherBit, 4 OpenWeather.
     */
    public static final class DataSourceDefaults {
        /**
         * Mutable, so changing it changes the fallback that getDataSource returns on later calls.
         */
        public static int defaultSource = 1;
    }

    public static final class StatusHolder {
        /**
         * Starts with no value. init() posts 0 if it is still unset.
         */
        public static final MutableLiveData<Integer> status = new MutableLiveData<>();
    }

    /**
     * Moves each legacy row into the repository, one row at a time. A row is deleted from its
     * source after it is passed on, and the file is removed once the loop ends.
     */
    public static final class CityMigrator {

        public static final MigrateHelper accuHelper = new AccuMigrateHelper();
        public static final MigrateHelper wwoHelper = new WwoMigrateHelper();


        /**
         * Tries the plain name first, then the same name wrapped in backticks. When neither
         * exists, getColumnIndexOrThrow throws IllegalArgumentException.
         */
        public static int getColumnIndexSafe(Cursor c, String column) {
            int ret = c.getColumnIndex(column);
            if (ret < 0) {
                ret = c.getColumnIndexOrThrow("`" + column + "`");
            }
            return ret;
        }

        /**
         * A missing file means there is nothing to migrate, and no result is recorded. A null row
         * list is recorded as MigrateFailed and leaves the file in place, so the next init() tries
         * again.
         */
        public static void migrate(MigrateHelper helper, String type) {
            Log.d("WeatherDataModule", "startMigrate: start");
            if (helper.isDatabaseMissing()) {
                Log.d("WeatherDataModule", "startMigrate:return: isDatabaseFileNotExist==true:" + type);
                return;
            }
            ArrayList<OldCity> oldCityList = helper.getOldCityList();
            if (oldCityList == null) {
                Log.d("WeatherDataModule", "startMigrate:return: getOldCityList==null:" + type);
                WeatherDataApi.collect("WeatherDataMigrate", type, "MigrateFailed");
                return;
            }
            for (OldCity oldCity : oldCityList) {
                int oldCityId = oldCity.cityId;
                // Under cityIdLock, raises the stored id counter past each migrated id, so
                // nextCityId never hands out an id a migrated city keeps. Example: counter 4 and
                // old id 9 makes the counter 10. A counter already above the old id is left alone.
                synchronized (cityIdLock) {
                    int id = WeatherDataApi.getPreferences().getInt("newCityId", 1);
                    if (id <= oldCityId) {
                        WeatherDataApi.getPreferences().edit().putInt("newCityId", oldCityId + 1).apply();
                    }
                }

                CityData cityData = new CityData(
                        oldCity.cityId,
                        oldCity.sort,
                        oldCity.info.cityName,
                        oldCity.isLocated,
                        oldCity.info.gmtOffset,
                        oldCity.info.timezoneName,
                        oldCity.info.adminName,
                        oldCity.info.countryName,
                        oldCity.info.countryId,
                        oldCity.info.regionName,
                        oldCity.info.latitude,
                        oldCity.info.longitude,
                        oldCity.info.cityKey,
                        oldCity.info.accuKey,
                        null,
                        null,
                        null
                );
                // The row is deleted only after its CityData has been handed to the repository. If
                // the process stops between the two, the row stays for the next run.
                repository.v(cityData);
                helper.deleteRecord(oldCity.cityId);
                Log.d("WeatherDataModule", "startMigrate: saveCity:" + oldCity.info.cityName);
            }
            // cleanup removes the whole database file, so a row whose delete failed and was only
            // logged goes with it.
            helper.cleanup();
            WeatherDataApi.collect("WeatherDataMigrate", type, "MigrateSucceed");
        }


        /**
         * One legacy row, reduced to the fields both helpers can fill. cityId is the id that
         * deleteRecord expects back.
         */
        public static class OldCity {
            public int cityId;
            /**
             * 是否是当前位置
             */
            public boolean isLocated;
            /**
             * 排序号
             */
            public int sort;
            /**
             * 城市基本信息
             */
            public City info;

            @Override
            public String toString() {
                return "unit:" + cityId + "-" + info.cityName;
            }
        }

        /**
         * Contract that migrate() follows in order: isDatabaseMissing is checked first,
         * getOldCityList returns null on failure, deleteRecord takes an OldCity.cityId, and
         * cleanup removes the source.
         */
        public interface MigrateHelper {

            boolean isDatabaseMissing();

            ArrayList<OldCity> getOldCityList();

            void deleteRecord(int cid);

            void cleanup();

        }

        /**
         * Reads the legacy Accu database. Every interface method is synchronized on the helper, so
         * a read, a delete and cleanup never overlap.
         */
        public static class AccuMigrateHelper implements MigrateHelper {

            /**
             * Created on first use by getHelper and reused after that.
             */
            public SQLiteOpenHelper database;

            @Override
            public synchronized boolean isDatabaseMissing() {
                // Only checks that the file exists without opening it, so an empty or unreadable
                // file still counts as present.
                return !WeatherDataApi.application.getDatabasePath("database.fenvaro.accuweather.190823").exists();
            }

            @Override
            public synchronized ArrayList<OldCity> getOldCityList() {
                SQLiteDatabase db = getHelper().getReadableDatabase();
                Cursor c = null;
                try {
                    // Placeholder rows are filtered out in SQL here and checked again for each row
                    // in the loop.
                    c = db.rawQuery("SELECT * FROM CityEntity WHERE CityEntity.isCityPlaceHolder IS 0", new String[0]);
                    if (c == null) {
                        return null;
                    }
                    ArrayList<OldCity> oldCityList;
                    // Column indexes are resolved once before the loop. A column missing under
                    // both spellings throws, and the catch below turns that into null, or into an
                    // IllegalStateException when mustInit is set.
                    final int idxCityId = getColumnIndexSafe(c, "cityId");
                    final int idxLocated = getColumnIndexSafe(c, "isLocatedCity");
                    final int idxPlaceHolder = getColumnIndexSafe(c, "isCityPlaceHolder");
                    final int idxSort = getColumnIndexSafe(c, "sort");

                    final int idxCityKey = getColumnIndexSafe(c, "cityKey");
                    final int idxCityLocalizedName = getColumnIndexSafe(c, "cityLocalizedName");
                    final int idxCityEnglishName = getColumnIndexSafe(c, "cityEnglishName");
                    final int idxCityLatitude = getColumnIndexSafe(c, "cityLatitude");
                    final int idxCityLongitude = getColumnIndexSafe(c, "cityLongitude");

                    final int idxRegionLocalizedName = getColumnIndexSafe(c, "regionLocalizedName");
                    final int idxRegionEnglishName = getColumnIndexSafe(c, "regionEnglishName");

                    final int idxCountryId = getColumnIndexSafe(c, "countryId");
                    final int idxCountryLocalizedName = getColumnIndexSafe(c, "countryLocalizedName");
                    final int idxCountryEnglishName = getColumnIndexSafe(c, "countryEnglishName");

                    final int idxAdminLocalizedName = getColumnIndexSafe(c, "adminLocalizedName");
                    final int idxAdminEnglishName = getColumnIndexSafe(c, "adminEnglishName");

                    final int idxTimezoneName = getColumnIndexSafe(c, "timezoneName");
                    final int idxTimezoneGmtOffset = getColumnIndexSafe(c, "timezoneGmtOffset");

                    oldCityList = new ArrayList<>();
                    while (c.moveToNext()) {
                        final boolean isCityPlaceHolder = c.getInt(idxPlaceHolder) != 0;
                        if (isCityPlaceHolder) {
                            continue;
                        }

                        OldCity oldCity = new OldCity();

                        oldCity.cityId = c.getInt(idxCityId);
                        oldCity.isLocated = c.getInt(idxLocated) != 0;
                        oldCity.sort = c.getInt(idxSort);
                        oldCity.info = new City();
                        oldCity.info.cityName = c.getString(idxCityLocalizedName);
                        // A localized name wins, and a null or empty localized value falls back to
                        // the English column. The same rule applies to the admin, country and
                        // region names below.
                        if (TextUtils.isEmpty(oldCity.info.cityName)) {
                            oldCity.info.cityName = c.getString(idxCityEnglishName);
                        }

                        oldCity.info.adminName = c.getString(idxAdminLocalizedName);
                        if (TextUtils.isEmpty(oldCity.info.adminName)) {
                            oldCity.info.adminName = c.getString(idxAdminEnglishName);
                        }

                        oldCity.info.countryName = c.getString(idxCountryLocalizedName);
                        if (TextUtils.isEmpty(oldCity.info.countryName)) {
                            oldCity.info.countryName = c.getString(idxCountryEnglishName);
                        }
                        oldCity.info.countryId = c.getString(idxCountryId);

                        oldCity.info.regionName = c.getString(idxRegionLocalizedName);
                        if (TextUtils.isEmpty(oldCity.info.regionName)) {
                            oldCity.info.regionName = c.getString(idxRegionEnglishName);
                        }
                        oldCity.info.gmtOffset = c.getDouble(idxTimezoneGmtOffset);
                        oldCity.info.timezoneName = c.getString(idxTimezoneName);
                        oldCity.info.latitude = c.getDouble(idxCityLatitude);
                        oldCity.info.longitude = c.getDouble(idxCityLongitude);
                        oldCity.info.cityKey = c.getString(idxCityKey);
                        oldCity.info.accuKey = oldCity.info.cityKey;

                        oldCityList.add(oldCity);
                    }
                    return oldCityList;
                } catch (Exception e) {
                    Log.e("WeatherDataModule", "_AccuMigrateHelper.getOldCityList: ", e);
                    // With mustInit set, a read failure is fatal. Otherwise null makes migrate()
                    // record MigrateFailed and keep the file.
                    if (WeatherDataApi.mustInit) {
                        throw new IllegalStateException("升级数据库失败", e);
                    }
                    return null;
                } finally {
                    if (c != null) {
                        c.close();
                    }
                    // The database is closed after reading. deleteRecord later reopens it through
                    // the same helper for each row.
                    db.close();
                }

            }

            @Override
            public synchronized void cleanup() {
                if (database != null) {
                    database.close();
                }
                WeatherDataApi.application.getDatabasePath("database.fenvaro.accuweather.190823").delete();
            }

            public final SQLiteOpenHelper getHelper() {
                if (database == null) {
                    // Opens at version 2 with an empty onUpgrade. onCreate runs only for a
                    // database with no version and creates the table the query expects, and an
                    // older file keeps its tables unchanged.
                    database = new SQLiteOpenHelper(
                            WeatherDataApi.application,
                            "database.fenvaro.accuweather.190823",
                            null,
                            2
                    ) {
                        @Override
                        public void onCreate(SQLiteDatabase db) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`cityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLocatedCity` INTEGER NOT NULL, `isCityPlaceHolder` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastUpdateCurrentWeatherTime` INTEGER NOT NULL, `lastUpdateDailyWeatherTime` INTEGER NOT NULL, `lastUpdateHourlyWeatherTime` INTEGER NOT NULL, `lastUpdateAlertInfoTime` INTEGER NOT NULL, `lastUpdateCloudMapTime` INTEGER NOT NULL, `lastUpdateLifeIndexInfoTime` INTEGER NOT NULL, `dataLang` TEXT, `cityKey` TEXT, `cityLocalizedName` TEXT, `cityEnglishName` TEXT, `cityLatitude` REAL NOT NULL, `cityLongitude` REAL NOT NULL, `regionId` TEXT, `regionLocalizedName` TEXT, `regionEnglishName` TEXT, `countryId` TEXT, `countryLocalizedName` TEXT, `countryEnglishName` TEXT, `adminId` TEXT, `adminLocalizedName` TEXT, `adminEnglishName` TEXT, `timezoneCode` TEXT, `timezoneName` TEXT, `timezoneGmtOffset` REAL NOT NULL, `timezoneIsDaylightSaving` INTEGER NOT NULL, `timezoneNextOffsetChange` TEXT)");
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                        }
                    };
                }
                return database;
            }

            @Override
            public synchronized void deleteRecord(int cid) {
                SQLiteDatabase database = getHelper().getWritableDatabase();
                SQLiteStatement statement = database.compileStatement("DELETE FROM `CityEntity` WHERE cityId = (" + cid + ")");
                // Each delete runs in its own transaction and closes the database afterwards. A
                // failed delete is only logged, the transaction is not marked successful, and the
                // row stays.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("WeatherDataModule", "_AccuMigrateHelper.deleteRecord: " + cid, e);
                } finally {
                    statement.close();
                    database.endTransaction();
                    database.close();
                }
            }
        }

        /**
         * Follows the same flow as AccuMigrateHelper for the WWO database, but with a different
         * schema. Every row is read, ids come from cityEntityId, and the schema has no admin name
         * or provider key.
         */
        public static class WwoMigrateHelper implements MigrateHelper {
            public SQLiteOpenHelper database;

            @Override
            public synchronized boolean isDatabaseMissing() {
                return !WeatherDataApi.application.getDatabasePath("database.fenvaro.worldweatheroline.200803").exists();
            }


            @Override
            public synchronized ArrayList<OldCity> getOldCityList() {
                SQLiteDatabase db = getHelper().getWritableDatabase();
                Cursor c = null;
                try {
                    c = db.rawQuery("SELECT * FROM CityEntity", new String[0]);
                    if (c == null) {
                        return null;
                    }
                    // getCount() sizes the list up front, which runs the query before the loop.
                    ArrayList<OldCity> oldCityList = new ArrayList<>(c.getCount());
                    final int idxId = getColumnIndexSafe(c, "cityEntityId");
                    final int idxLat = getColumnIndexSafe(c, "lat");
                    final int idxLon = getColumnIndexSafe(c, "lon");

                    final int idxLocated = getColumnIndexSafe(c, "isLocatedCity");
                    final int idxSort = getColumnIndexSafe(c, "sort");

                    final int idxCityNameRenamed = getColumnIndexSafe(c, "cityNameRenamed");
                    final int idxCityNameOrigin = getColumnIndexSafe(c, "cityNameOrigin");
                    final int idxCityCountryName = getColumnIndexSafe(c, "cityCountryName");
                    final int idxCityRegionName = getColumnIndexSafe(c, "cityRegionName");
                    final int idxUtcOffset = getColumnIndexSafe(c, "utcOffset");

                    while (c.moveToNext()) {
                        OldCity item = new OldCity();
                        item.cityId = c.getInt(idxId);
                        item.isLocated = c.getInt(idxLocated) != 0;
                        item.sort = c.getInt(idxSort);

                        item.info = new City();
                        // A non-empty renamed name wins over the original name.
                        item.info.cityName = c.getString(idxCityNameRenamed);
                        if (TextUtils.isEmpty(item.info.cityName)) {
                            item.info.cityName = c.getString(idxCityNameOrigin);
                        }
                        item.info.countryName = c.getString(idxCityCountryName);
                        // The country name also fills countryId, since this schema has no separate
                        // country code column.
                        item.info.countryId = item.info.countryName;
                        item.info.regionName = c.getString(idxCityRegionName);
                        item.info.gmtOffset = c.getDouble(idxUtcOffset);

                        item.info.latitude = c.getDouble(idxLat);
                        item.info.longitude = c.getDouble(idxLon);
                        // Without a provider key, a key is built from the coordinates rounded to
                        // three places. Locale.US keeps the decimal point a dot. For example,
                        // 31.23049, 121.47372 gives migrate-31.230-121.474.
                        item.info.cityKey = "migrate-" + String.format(Locale.US, "%.3f-%.3f", item.info.latitude, item.info.longitude);
                        item.info.accuKey = null;

                        oldCityList.add(item);
                    }

                    return oldCityList;
                } catch (Exception e) {
                    // Unlike the Accu helper, a failure here never throws, even with mustInit set.
                    Log.e("WeatherDataModule", "_WwoMigrateHelper.getOldCityList: ", e);
                    return null;
                } finally {
                    if (c != null) {
                        c.close();
                    }
                    db.close();
                }

            }

            @Override
            public synchronized void cleanup() {
                if (database != null) {
                    database.close();
                }
                WeatherDataApi.application.getDatabasePath("database.fenvaro.worldweatheroline.200803").delete();
            }

            public final SQLiteOpenHelper getHelper() {
                if (database == null) {
                    database = new SQLiteOpenHelper(WeatherDataApi.application, "database.fenvaro.worldweatheroline.200803", null, 2) {
                        @Override
                        public void onCreate(SQLiteDatabase db) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityEntityId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastCurrentWeatherEntityId` INTEGER NOT NULL, `lastDailyWeatherEntityId` INTEGER NOT NULL, `lastHourlyWeatherEntityId` INTEGER NOT NULL, `isLocatedCity` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `cityNameRenamed` TEXT, `cityNameOrigin` TEXT, `cityCountryName` TEXT, `cityRegionName` TEXT, `utcOffset` REAL NOT NULL, `field1` TEXT, `field2` TEXT, `field3` TEXT, `field4` TEXT)");
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                        }
                    };
                }
                return database;
            }

            @Override
            public synchronized void deleteRecord(int cid) {
                SQLiteDatabase database = getHelper().getWritableDatabase();
                // Rows are matched on cityEntityId, the value read into OldCity.cityId, not on the
                // table's primary key databaseId.
                SQLiteStatement statement = database.compileStatement("DELETE FROM `CityEntity` WHERE cityEntityId = (" + cid + ")");
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("WeatherDataModule", "_WwoMigrateHelper.deleteRecord: " + cid, e);
                } finally {
                    statement.close();
                    database.endTransaction();
                    database.close();
                }
            }
        }
    }

    /**
     * <i>城市数据监听器</i>。
     */
    public interface CityDataListener {

        void onCityAdded(WeatherData city, int pos);

        /**
         * notifyListeners calls this on its own thread with the event code and whether it
         * succeeded.
         */
        void onCityChanged(WeatherData city, int event, boolean success);
    }

    /**
     * Codes posted to refreshState. The -1 posted when a rebuild starts has no constant here, and
     * toString prints it as unknown:-1.
     */
    public static class RefreshEvent {
        public static final int INIT = 1;
        public static final int ADD = 2;
        public static final int REPLACE_LOCATED_CITY = 3;
        public static final int DELETE = 4;
        public static final int SORT = 5;

        public final int type;

        public RefreshEvent(int type) {
            this.type = type;
        }


        @Override
        public String toString() {
            switch (type) {
                case INIT:
                    return "INIT";
                case ADD:
                    return "ADD";
                case REPLACE_LOCATED_CITY:
                    return "REPLACE_LOCATED_CITY";
                case DELETE:
                    return "DELETE";
                case SORT:
                    return "SORT";
                default:
                    return "unknown:" + type;
            }
        }
    }

    /**
     * Hands a loaded city from a loader thread to whoever waits for it. complete() stores the
     * result unless the task was cancelled, posts UpdateFinishTask to the main thread when a
     * callback is set, then sets loadedFlag and wakes threads waiting on that array.
     */
    public static final class LoadTask {
        public final DataCallback callback;
        public final City cityInfo;
        /**
         * A one-element array that serves both as the done flag and as a separate monitor, so
         * waiters can block on it without holding the task's own lock.
         */
        public final boolean[] loadedFlag = new boolean[1];
        public final Handler handler = new Handler(Looper.getMainLooper());
        public WeatherData loadedCity;
        public boolean ready = false;
        public boolean cancelled = false;

        public LoadTask(City cityInfo, DataCallback callback) {
            this.callback = callback;
            this.cityInfo = cityInfo;
        }

        /**
         * Reads cancelled under the task's monitor, the same lock complete() holds while it checks
         * and stores.
         */
        public static boolean isCancelled(LoadTask t) {
            synchronized (t) {
                return t.cancelled;
            }
        }

        public static void complete(LoadTask t, WeatherData city) {
            synchronized (t) {
                // A cancelled task keeps loadedCity null, posts nothing and never sets loadedFlag,
                // so no waiter on that flag is woken from here.
                if (t.cancelled) {
                    return;
                }
                t.loadedCity = city;
                if (t.callback != null) {
                    t.handler.post(new UpdateFinishTask(t));
                }
                synchronized (t.loadedFlag) {
                    t.loadedFlag[0] = true;
                    t.loadedFlag.notifyAll();
                }
            }
        }
    }

    /**
     * City lookups over the network and from the bundled resource. The parsed bundled list is kept
     * in memory for later calls.
     */
    public static final class CitySearcher {

        /**
         * Keyed by list name, and only TopCityList is stored. Reads and writes lock the map, but
         * the list is built outside the lock, so two threads can both build it and the later put
         * wins.
         */
        public static final HashMap<String, ArrayList<City>> cache = new HashMap<>();

        /**
         * Returns a raw ArrayList of City. It is null when no stream opens or the JSON does not
         * parse, and an empty JSON array gives an empty list. The tencent flag only chooses the
         * base URL.
         */
        public static ArrayList searchCityByName(boolean tencent, String cityName, String language) {
            long time = System.currentTimeMillis();
            String root = ProxyApi.baseUrl(tencent);

            ProxyApi.UrlParams params = new ProxyApi.UrlParams();
            ProxyApi.UrlParams.addParam(params, "lang", language);
            ProxyApi.UrlParams.addParam(params, "query", cityName);
            String urlStr = root + "/accuweather/search?" + ProxyApi.UrlParams.build(params);
            InputStream is = ProxyApi.openStream(urlStr);
            ArrayList<City> ret = null;
            if (is != null) {
                ArrayList<_JsonCityBean> result = new JsonIoHelper<ArrayList<_JsonCityBean>>(new CityListTypeToken()).readStream(is);
                // Timing and success are recorded only once a stream has opened. A failed
                // connection records nothing.
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Search", time);
                WeatherDataApi.collectProxyWeatherUpdate("SEARCH_CITY", "Accu.Search",
                        !(result == null));
                if (result != null) {
                    ret = new ArrayList<>();
                    for (_JsonCityBean bean : result) {
                        ret.add(WeatherParser.parseCity(bean));
                    }
                }
            }
            return ret;
        }

        /**
         * With mustInit set, a call on the main thread throws. Otherwise a cached list is returned
         * straight away, and only the first successful call parses the resource.
         */
        public static ArrayList<City> getTopCityList2() {
            if (WeatherDataApi.mustInit
                    && Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalThreadStateException("不得在主线程调用 getTopCityList()");
            }
            ArrayList<City> ret;
            synchronized (cache) {
                ret = cache.get("TopCityList");
                if (ret != null) {
                    return ret;
                }
            }

            // The resource is opened and parsed outside the cache lock.
            InputStream is = WeatherDataApi.application.getResources().openRawResource(CityListIds.top_city_list);
            ArrayList<_JsonLocalTopCityBean> topCityBeans = new JsonIoHelper<ArrayList<_JsonLocalTopCityBean>>(new TypeToken<ArrayList<_JsonLocalTopCityBean>>() {
            }).readStream(is);

            if (topCityBeans != null) {
                ret =  new ArrayList<>();
                for (_JsonLocalTopCityBean bean : topCityBeans) {
                    City city;
                    // A null JSON entry stays in the list as a null element.
                    if (bean == null) {
                        city = null;
                    } else {
                        city = new City();
                        city.cityKey = bean.a1_cityKey;
                        city.accuKey = city.cityKey;
                        city.cityName = TextUtils.isEmpty(bean.a2_cityLocalizedName) ? bean.a3_cityEnglishName
                                : bean.a2_cityLocalizedName;
                        city.latitude = bean.a4_cityLatitude;
                        city.longitude = bean.a5_cityLongitude;
                        city.gmtOffset = bean.timezoneGmtOffset;
                        city.timezoneName = bean.timezoneName;
                        city.countryName = TextUtils.isEmpty(bean.countryLocalizedName) ? bean.countryEnglishName
                                : bean.countryLocalizedName;
                        city.countryId = bean.countryId;
                        city.regionName = TextUtils.isEmpty(bean.regionLocalizedName) ? bean.regionEnglishName
                                : bean.regionLocalizedName;
                        city.adminName = TextUtils.isEmpty(bean.adminLocalizedName) ? bean.adminEnglishName
                                : bean.adminLocalizedName;
                    }
                    ret.add(city);
                }
            }

            if (ret != null) {
                // Collections.sort is stable. Cities whose countryId equals the device's country
                // code move to the front, and file order is kept within each group. With country
                // DE, [US a, DE b, US c, DE d] becomes [DE b, DE d, US a, US c].
                Collections.sort(ret, new Comparator() {
                    public final String countryCode = Locale.getDefault().getCountry();

                    @Override
                    public int compare(Object o1, Object o2) {
                        City c1 = (City) o1;
                        City c2 = (City) o2;
                        boolean b1 = !countryCode.equals(c1.countryId);
                        boolean b2 = !countryCode.equals(c2.countryId);
                        return (b1 ? 1 : 0) - (b2 ? 1 : 0);
                    }
                });
                synchronized (cache) {
                    cache.put("TopCityList", ret);
                }
            }
            // When the resource cannot be parsed, the call returns an empty list and caches
            // nothing, so the next call reads the resource again.
            return (ret == null) ? new ArrayList<>() : ret;
        }

        public static City searchCityByLatLon2(double latitude, double longitude) {
            if (WeatherDataApi.mustInit
                    && Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalThreadStateException("不得在主线程调用 searchCityByLatLon()");
            }
            // Exactly 0,0 is treated as no position and returns null. A point near 0,0, but not on
            // it, is looked up normally.
            if (latitude == 0 && longitude == 0) {
                return null;
            }
            City ret = searchCityByLatLonSource(false, latitude, longitude);
            if (ret == null) {
                ret = searchCityByLatLonSource(true, latitude, longitude);
            }
            if (ret == null) {
                // Sends seven decimals with a dot separator through Locale.US. A successful stream
                // that fails to parse is still recorded, as unsuccessful.
                InputStream is = Api.getWorldWeatherOnlineKeywordCity(String.format(Locale.US, "%.7f,%.7f", latitude, longitude));
                if (is != null) {
                    _ApiResult_LocationSearch result = new JsonIoHelper<_ApiResult_LocationSearch>(new LocationSearchTypeToken()).readStream(is);
                    WeatherDataApi.collectDatasourceWeatherUpdate("LOCATION", "wwOnline.LatLon", !(result == null));
                    ArrayList<City> locations = WwoDataParser.parseLocations(result);
                    // Only the first parsed location is used.
                    if (locations != null && !locations.isEmpty()) {
                        ret = locations.get(0);
                    }
                }
            }
            if (ret == null) {
                ret = new City();
                // The fallback City uses a FAKE- key holding the coordinates, e.g.
                // FAKE-31.2304900,121.4737200. Its names are empty strings rather than null, and
                // its timezone is the device's.
                ret.cityKey = "FAKE-" + String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
                ret.regionName = "";
                ret.countryId = "";
                ret.countryName = "";
                ret.adminName = "";
                ret.cityName = "";
                ret.timezoneName = TimeZone.getDefault().getID();
                ret.latitude = latitude;
                ret.longitude = longitude;
            }
            return ret;
        }

        /**
         * Returns null only when no stream comes back. A JSON parse failure still passes the null
         * bean to WeatherParser.parseCity and returns whatever that gives.
         */
        public static City searchCityByLatLonSource(boolean tencent, double latitude, double longitude) {
            long time = System.currentTimeMillis();
            ApiRequestParams reqParams = new ApiRequestParams();
            InputStream is = ProxyApi.fetchLatLon(tencent, latitude, longitude, reqParams.build());
            if (is != null) {
                _JsonCityBean result = new JsonIoHelper<_JsonCityBean>(new TypeToken<_JsonCityBean>() {
                }).readStream(is);
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.LatLon", time);
                WeatherDataApi.collectProxyWeatherUpdate("LOCATION", "Accu.LatLon", !(result == null));
                return WeatherParser.parseCity(result);
            }
            return null;
        }
    }

    /**
     * LoadTask only checks a DataCallback for null to decide whether to post UpdateFinishTask.
     */
    public interface DataCallback {

    }

}
