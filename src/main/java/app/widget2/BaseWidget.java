/*
 * Renders home-screen weather widgets for each registered provider class and keeps each widget's
 * city and theme choice in that provider's SharedPreferences. Each subclass instance adds itself
 * to a static set when constructed. Static helpers find the instance that owns a widget id by
 * matching the id's provider against each instance's ComponentName. Update requests go through
 * scheduleUpdate to a worker thread, where updateSingleWidget loads weather data and then shows a
 * no-city prompt, a theme-download prompt, an updating message, or the subclass's updateLayout
 * with the content size. A ThemeZipCallback registered with ThemeDownloader schedules the widget
 * again once its theme zip arrives.
 */
package app.widget2;

import app.weather.res.ThemeConfig;
import app.resources.IdRes;
import app.weather.res.LayoutIds;
import app.resources.StringRes;
import app.weather.res.AlertConfig;

import util.Logger;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.theme3.ThemeDownloader;

import format.FileSizeFormatter;

import com.fenvaro.weather.base.service.WeatherBaseService;
import com.fenvaro.weather16_new.services.MyWeatherService;

import model.AlertItem;
import model.DailyItem;
import model.HourlyItem;
import model.WeatherInfo;

import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;
import model.WeatherAlert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import data.DetailItemBinding;

import utils.WeatherUtils;

import sync.WeatherUpdater;
import app.widget3.AppWidgetIntentFactory;

/**
 * Subclasses supply the default theme and draw the full layout. The constructor takes its context
 * from ThemeConfig.application.
 */
public abstract class BaseWidget {

    public static final String TAG = BaseWidget.class.getSimpleName();
    /**
     * Holds every constructed widget. Because equals compares ComponentName, a second instance for
     * the same provider is not added, and lookups keep returning the first one.
     */
    public static final Set<BaseWidget> instances = Collections.synchronizedSet(new HashSet<>());

    /**
     * Holds one lock per appWidgetId. scheduleUpdate creates each lock when it is first needed and
     * removeWidgetData drops it. SparseArray is not thread-safe, so both places access it only
     * inside synchronized(locks).
     */
    public final SparseArray<ReentrantLock> locks = new SparseArray<>();
    public final Class<? extends AppWidgetProvider> providerClass;
    public final ComponentName componentName;
    public final Application context;
    /**
     * Private preferences named after the provider class plus "_Settings". For widget 17 they hold
     * keys such as "cityId_17" and "themeName_17".
     */
    public final SharedPreferences prefs;
    public final AppWidgetManager appWidgetManager;

    /**
     * When non-null, holds pending per-widget themes. getTheme moves each id's theme into prefs on
     * its first lookup and sets the map to null once it is empty.
     */
    public static SparseArray<AlertConfig> themeCache = null;
    /**
     * Works like themeCache but for city ids, drained by getCityId. A missing entry or a stored 0
     * is discarded without being saved.
     */
    public static SparseIntArray cityCache = null;

    /**
     * The context, the manager and the ComponentName are all built from the application context,
     * not from a caller's context.
     */
    public BaseWidget(Class<? extends AppWidgetProvider> providerClass) {
        this.providerClass = providerClass;
        this.context = ThemeConfig.application;
        this.appWidgetManager = AppWidgetManager.getInstance(this.context);
        this.componentName = new ComponentName(context, this.providerClass);
        instances.add(this);
        prefs = this.context
                .getSharedPreferences(this.providerClass.getSimpleName() + "_Settings", 0);
    }

    /**
     * Runs updateSingleWidget for one widget on a worker thread. canRefreshData decides what
     * happens when forecast data is too short: showUpdating asks for fresh data, while false only
     * shows the static updating message.
     */
    public final void scheduleUpdate(final int appWidgetId,
                               final boolean canRefreshData) {
        ThemeConfig.execute(new Runnable() {
            @Override
            public void run() {
                ReentrantLock lock;
                // Lock creation is guarded so that two requests for the same id arriving together
                // share one lock object.
                synchronized (locks) {
                    lock = locks.get(appWidgetId);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        locks.put(appWidgetId, lock);
                    }
                }
                // Drop the request while another update of this widget is running
                if (lock.tryLock()) {
                    // The ReentrantLock is held only until this monitor is entered. The monitor
                    // itself keeps updates of the same widget from running at once. The one-second
                    // sleep inside it makes the next waiting update of that id start at least a
                    // second after this one finishes.
                    synchronized (lock) {
                        lock.unlock();
                        updateSingleWidget(BaseWidget.this, appWidgetId,
                                canRefreshData);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ignored) {
                        }
                    }
                } else {
                    Log.d(TAG, "[WeatherRemoteApi]onUpdateSingleWidget:" +
                            "drop Runnable");
                }
            }
        });
    }

    /**
     * Runs its checks in a fixed order. A provider mismatch clears stored data, missing data shows
     * the no-city prompt, and then forecast length chooses between the themed path and the
     * updating paths. Because of this order, a missing theme zip hides the forecast even when the
     * data is complete.
     */
    public static void updateSingleWidget(BaseWidget widget,
            final int appWidgetId, boolean canRefreshData) {
        AppWidgetProviderInfo info =
                widget.appWidgetManager.getAppWidgetInfo(appWidgetId);
        // Null info means the id is no longer bound. An id bound to another provider also lands
        // here. In both cases this provider's prefs, lock and theme listener for the id are
        // cleared.
        if (info == null || !widget.componentName.equals(info.provider)) {
            widget.removeWidgetData(appWidgetId);
            return;
        }
        // Null here means neither the saved city nor any following city had data.
        DetailItemBinding wdata = widget.loadWeatherData(appWidgetId);
        // No city to show yet
        if (wdata == null) {
            String lement = widget.context.getPackageName();
            int lement2 = LayoutIds.widget_remote_message_no_city;
            RemoteViews notSetup = new RemoteViews(lement, lement2);
            Intent[] intents = ((AppWidgetIntentFactory) ThemeConfig.callback).getNoCityIntents();
            // Request codes are offset by purpose: 200000 for the city activities, 300000 for the
            // refresh service and 500000 for the theme prompt. Widget 42 therefore uses 200042,
            // 300042 and 500042. With FLAG_UPDATE_CURRENT, a later PendingIntent with the same
            // code replaces the extras of the earlier one.
            PendingIntent intent = PendingIntent.getActivities(
                    widget.context,
                    200000 + appWidgetId, intents,
                    PendingIntent.FLAG_MUTABLE |
                            PendingIntent.FLAG_UPDATE_CURRENT);
            notSetup.setOnClickPendingIntent(IdRes.wrv_remote_Root, intent);
            // Show the widget id in debug builds
            if (ThemeConfig.debug) {
                notSetup.setViewVisibility(IdRes.wrv_remote_AppWidgetId,
                        View.VISIBLE);
                notSetup.setTextViewText(IdRes.wrv_remote_AppWidgetId,
                        appWidgetId + "");
            }
            widget.appWidgetManager.updateAppWidget(appWidgetId, notSetup);
            return;
        }
        WeatherInfo currWeather = (WeatherInfo) wdata.weatherInfo;
        androidx.activity.result.c_2.B(new StringBuilder()
                .append("[WeatherRemoteApi]onUpdateSingleWidget:appWidgetId=").append(appWidgetId)
                .append(", canRefreshData=").append(canRefreshData).append(", city="),
                currWeather.cityName, TAG);
        // Enough hourly and daily data to draw the widget
        if (((List<?>) wdata.hourlyItems).size() > 4 && ((List<?>) wdata.dailyItems).size() > 4) {
            AlertConfig theme = getTheme(appWidgetId);
            // Used when nothing is saved, or when getTheme finds no widget for the id.
            if (theme == null) {
                theme = widget.getDefaultTheme();
            }
            ThemeConfig.ensureInitialized();
            AlertConfig.DownloadInfo downloadInfo = theme.info;
            // The theme zip is not downloaded or fails the md5 check
            if (downloadInfo != null &&
                    (downloadInfo.status != 2 ||
                            !ThemeDownloader.verifyMd5(theme))) {
                // Registers a callback so the widget redraws once the zip is ready. With status 2
                // this branch is reached only when the md5 check failed, and the cleanup task
                // runs. Status 0 starts a download. Any other status only waits for the listener.
                if (theme.info != null) {
                    if (ThemeConfig.debug) {
                        Log.d(TAG, "runZipNotDownloaded: themeZipExist=" +
                                ThemeDownloader.isDownloaded(theme)
                                + ", checkThemeZipMd5=" +
                                ThemeDownloader.verifyMd5(
                                theme));
                    }
                    ThemeZipCallback t2zCallback =
                            new ThemeZipCallback(widget, appWidgetId, theme);
                    synchronized (ThemeDownloader.listeners) {
                        ThemeDownloader.listeners.add(t2zCallback);
                    }
                    if (theme.info.status == 2) {
                        ThemeConfig.execute(
                                new ThemeDownloader.CleanupTask(theme));
                    } else if (theme.info.status == 0) {
                        ThemeDownloader.enqueue(theme);
                    }
                    String message;
                    // The label is the theme title followed by the formatted size in parentheses,
                    // with no space between them.
                    long size = theme.info.size;
                    message = widget.context.getString(theme.titleRes) + "("
                            + FileSizeFormatter.format(size) + ")";
                    RemoteViews notSetup = new RemoteViews(
                            widget.context.getPackageName(),
                            LayoutIds.widget_remote_message_zip_need_update);
                    notSetup.setTextViewText(IdRes.wrv_main_tv_theme_name,
                            message);
                    // The widget info is read again. If the id became unbound after the first
                    // check, a tap opens the main screens instead of the configure activity.
                    AppWidgetProviderInfo info2 =
                            widget.appWidgetManager.getAppWidgetInfo(
                                    appWidgetId);
                    Intent[] intents;
                    if (info2 == null) {
                        intents = ((AppWidgetIntentFactory) ThemeConfig.callback).getMainIntents();
                    } else {
                        // Open the widget's configure screen to update the theme
                        Intent intent = new Intent()
                                .setComponent(info2.configure);
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                appWidgetId);
                        intent.putExtra("update_zip", theme.name);
                        intents = new Intent[]{intent};
                    }
                    PendingIntent intent = PendingIntent.getActivities(
                            widget.context,
                            500000 + appWidgetId,
                            intents,
                            PendingIntent.FLAG_MUTABLE |
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                    notSetup.setOnClickPendingIntent(
                            IdRes.wrv_remote_Root,
                            intent);
                    if (ThemeConfig.debug) {
                        notSetup.setViewVisibility(
                                IdRes.wrv_remote_AppWidgetId, View.VISIBLE);
                        notSetup.setTextViewText(
                                IdRes.wrv_remote_AppWidgetId,
                                appWidgetId + "");
                    }
                    widget.appWidgetManager.updateAppWidget(appWidgetId,
                            notSetup);
                } else if (ThemeConfig.debug) {
                    // Reached only in debug builds. Release builds return without touching the
                    // views.
                    throw new IllegalStateException("runZipNotDownloaded: theme.info == null的皮肤怎么会走到runZipNotDownloaded方法里来呢？？theme.name=" +
                            theme.name);
                }
                return;
            }
            {
                // Safe area that some launchers keep around the widget
                float paddingHorizontal;
                float paddingVertical;
                // Insets depend on the manufacturer string. One match uses 16dp on every side and
                // another uses 12dp. A third uses a negative 12dp horizontal inset, which widens
                // the content, and no vertical inset. Any other device gets no inset.
                String pm = android.os.Build.MANUFACTURER.toLowerCase();
                Log.d(TAG, "_BaseWidget.MANUFACTURER=" + pm);
                if (pm.contains("xiaomi")) {
                    paddingHorizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            widget.context.getResources().getDisplayMetrics());
                    paddingVertical = paddingHorizontal;
                } else if (pm.contains("huawei")) {
                    paddingHorizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            12f,
                            widget.context.getResources().getDisplayMetrics());
                    paddingVertical = paddingHorizontal;
                } else if (pm.contains("meizu")) {
                    paddingHorizontal = -TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12,
                            widget.context.getResources().getDisplayMetrics());
                    paddingVertical = 0;
                } else {
                    paddingHorizontal = 0;
                    paddingVertical = 0;
                }
                Configuration configuration =
                        widget.context.getResources().getConfiguration();
                boolean disk = configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT;
                Bundle options =
                        widget.appWidgetManager.getAppWidgetOptions(
                                appWidgetId);
                // The options report sizes in dp. A missing key reads as 0, which the size check
                // below then rejects.
                int minWidth =
                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                int maxWidth =
                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
                int minHeight =
                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                int maxHeight =
                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
                // Portrait uses min width and max height, landscape the other pair
                float appWidgetWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        disk ? minWidth : maxWidth,
                        widget.context.getResources().getDisplayMetrics());
                float appWidgetHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        disk ? maxHeight : minHeight,
                        widget.context.getResources().getDisplayMetrics());
                Log.d(TAG, "_BaseWidget.updateRemoteViews: " +
                        "appWidgetSize(" +
                        appWidgetId + ")=" + appWidgetWidth
                        + "x" + appWidgetHeight);
                // Example at density 2.0: a portrait widget of 250x110dp is 500x220px. With 16dp
                // insets (32px per side) the content is 436x156px.
                float contentWidth = appWidgetWidth - 2 * paddingHorizontal;
                float contentHeight = appWidgetHeight - 2 * paddingVertical;
                // A content size of 1px or less, such as when the options carry no size, skips the
                // update and leaves the previous views on screen.
                if (contentWidth <= 1 || contentHeight <= 1) {
                    if (ThemeConfig.debug) {
                        Log.e(TAG,
                                "_BaseWidget.updateRemoteViews: ", new IllegalStateException("宽高积小于0:" + appWidgetWidth + "x" + appWidgetHeight + ", "
                                + "安全区=" + paddingHorizontal + "x"
                                + paddingVertical + ", " +
                                "appWidgetId=" + appWidgetId + ", class=" + widget
                                .getClass()
                                .getSimpleName()));
                    }
                    return;
                }
                // updateLayout receives pixel sizes after the insets and a theme that either needs
                // no download or passed the status and md5 checks. It also receives data with at
                // least five hourly and five daily items.
                widget.updateLayout(appWidgetId, theme, wdata,
                        contentWidth, contentHeight);
            }
        } else if (canRefreshData) {
            // With refresh allowed, showUpdating requests new data for the city and shows the
            // updating layout.
            widget.showUpdating(appWidgetId, wdata);
        } else {
            // Without refresh, the same updating layout is shown but no data is requested. Tapping
            // refresh starts the service instead.
            RemoteViews notSetup = new RemoteViews(
                    widget.context.getPackageName(),
                    LayoutIds.widget_remote_message_updating);
            notSetup.setTextViewText(IdRes.wrv_main_tv_location,
                    currWeather.cityName);
            notSetup.setTextViewText(IdRes.wrv_main_tv_des,
                    widget.context.getString(StringRes.Wech_updatingData));
            // Refresh button starts the weather service
            Intent intent = new Intent(
                    "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA")
                    .setClass(widget.context,
                            MyWeatherService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId);
            PendingIntent servicePending;
            // From API 26 a background app may not start a plain service, so the refresh intent is
            // wrapped as a foreground-service start.
            if (Build.VERSION.SDK_INT >= 26) {
                servicePending =
                        PendingIntent.getForegroundService(widget.context,
                                300000 +
                                        appWidgetId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_MUTABLE);
            } else {
                servicePending = PendingIntent.getService(widget.context,
                        300000 +
                                appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT |
                                PendingIntent.FLAG_MUTABLE);
            }
            notSetup.setOnClickPendingIntent(IdRes.wrv_func_refresh,
                    servicePending);
            Intent[] intents =
                    ((AppWidgetIntentFactory) ThemeConfig.callback).createCityIntents(currWeather.cityId);
            PendingIntent intent2 = PendingIntent.getActivities(
                    widget.context,
                    200000 + appWidgetId, intents,
                    PendingIntent.FLAG_MUTABLE |
                            PendingIntent.FLAG_UPDATE_CURRENT);
            notSetup.setOnClickPendingIntent(IdRes.wrv_remote_Root,
                    intent2);
            if (ThemeConfig.debug) {
                notSetup.setViewVisibility(IdRes.wrv_remote_AppWidgetId,
                        View.VISIBLE);
                notSetup.setTextViewText(IdRes.wrv_remote_AppWidgetId,
                        appWidgetId + "");
            }
            widget.appWidgetManager.updateAppWidget(appWidgetId, notSetup);
        }
    }

    /**
     * Returns the saved city for the widget, or 0 when the widget is unknown or nothing is saved.
     * Any pending cityCache entry for the id is saved first. For example, a cached 5 for widget 17
     * becomes "cityId_17"=5 and is then returned.
     */
    public static int getCityId(int appWidgetId) {
        BaseWidget widget = findByAppWidgetId(appWidgetId);
        if (widget == null) {
            return 0;
        }
        ThemeConfig.ensureInitialized();
        // The outer test skips the monitor in the usual case. The second test inside the monitor
        // covers another thread having just set the map to null.
        if (cityCache != null) {
            synchronized (BaseWidget.class) {
                if (cityCache != null) {
                    int cityId = cityCache.get(appWidgetId);
                    cityCache.delete(appWidgetId);
                    // SparseIntArray.get returns 0 for a missing id, so only positive ids are
                    // saved. The entry is removed either way.
                    if (cityId > 0) {
                        saveCityId(appWidgetId, cityId);
                    }
                    if (cityCache.size() <= 0) {
                        cityCache = null;
                    }
                }
            }
        }
        return widget.prefs.getInt("cityId_" + appWidgetId, 0);
    }

    /**
     * Returns the saved theme, or null when the widget is unknown or no name is stored. Any
     * pending themeCache entry is saved first, the same way getCityId drains cityCache.
     */
    public static AlertConfig getTheme(int appWidgetId) {
        BaseWidget widget = findByAppWidgetId(appWidgetId);
        if (widget == null) {
            return null;
        }
        ThemeConfig.ensureInitialized();
        if (themeCache != null) {
            synchronized (BaseWidget.class) {
                if (themeCache != null) {
                    AlertConfig theme = themeCache.get(appWidgetId);
                    themeCache.remove(appWidgetId);
                    if (theme != null) {
                        saveTheme(appWidgetId, theme);
                    }
                    if (themeCache.size() <= 0) {
                        themeCache = null;
                    }
                }
            }
        }
        String name = widget.prefs.getString("themeName_" + appWidgetId, "");
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return AlertConfig.fromName(name);
    }

    /**
     * Ties one widget id to one theme download. Only success and reset act, and only for the
     * matching file name. All other events are ignored.
     */
    public static class ThemeZipCallback implements
            ThemeDownloader.DownloadListener {

        public final BaseWidget widget;
        public final int appWidgetId;
        public final AlertConfig theme;

        public ThemeZipCallback(BaseWidget wi, int ap, AlertConfig th) {
            this.widget = wi;
            this.appWidgetId = ap;
            this.theme = th;
        }

        @Override
        public void onQueued(String fileName) {
        }

        @Override
        public void onStart(String fileName) {
        }

        @Override
        public void onProgress(String fileName, int progress) {
        }

        @Override
        public void onSuccess(String fileName) {
            // Events for other files are skipped by this name check.
            if (fileName.equals(theme.name)) {
                // Removal from the listener list is posted to a worker rather than done in the
                // callback. The widget is then scheduled with refresh allowed so it redraws with
                // the new zip.
                ThemeConfig.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ThemeDownloader.listeners) {
                            ThemeDownloader.listeners.remove(
                                    ThemeZipCallback.this);
                        }
                    }
                });
                widget.scheduleUpdate(appWidgetId, true);
            }
        }

        @Override
        public void onResume(String fileName) {
        }

        @Override
        public void onFailure(String fileName, int statusCode,
                Throwable e) {
        }

        @Override
        public void onReset(String fileName) {
            // A reset download of this theme is queued again, so the widget keeps waiting for the
            // zip.
            if (fileName.equals(theme.name)) {
                ThemeDownloader.enqueue(theme);
            }
        }

        /**
         * Equality uses only appWidgetId. This lets removeWidgetData find a widget's callback with
         * a probe whose theme is null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || ThemeZipCallback.class != o.getClass()) {
                return false;
            }
            ThemeZipCallback that = (ThemeZipCallback) o;
            return appWidgetId == that.appWidgetId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(appWidgetId);
        }
    }

    /**
     * Theme used when a widget has no saved theme.
     */
    public abstract AlertConfig getDefaultTheme();

    /**
     * Draws the full widget. width and height are the content size in pixels after the
     * manufacturer insets.
     */
    public abstract void updateLayout(int appWidgetId, AlertConfig theme,
            DetailItemBinding weatherData, float width, float height);

    /**
     * Returns null if the id is unbound or no instance serves its provider. The set is copied
     * first, so the loop never walks the shared set while other threads add to it.
     */
    public static BaseWidget findByAppWidgetId(int appWidgetId) {
        AppWidgetProviderInfo info =
                AppWidgetManager.getInstance(ThemeConfig.application)
                        .getAppWidgetInfo(appWidgetId);
        if (info != null) {
            for (BaseWidget widget : new ArrayList<>(instances)) {
                if (widget.componentName.equals(info.provider)) {
                    return widget;
                }
            }
        }
        return null;
    }

    /**
     * Matches when either class is assignable from the other, so a subclass of a registered
     * provider still finds it. With several matches, HashSet iteration order decides which one is
     * returned.
     */
    public static BaseWidget findByProviderClass(Class<? extends AppWidgetProvider> providerClass) {
        for (BaseWidget widget : new ArrayList<>(instances)) {
            if (widget.providerClass.isAssignableFrom(providerClass) ||
                    providerClass.isAssignableFrom(widget.providerClass)) {
                return widget;
            }
        }
        return null;
    }

    /**
     * Does nothing for an unknown widget. apply writes to disk in the background, but later reads
     * in this process already see the new value.
     */
    public static void saveCityId(int appWidgetId, int cityId) {
        BaseWidget widget = findByAppWidgetId(appWidgetId);
        if (widget == null) {
            return;
        }
        widget.prefs.edit().putInt("cityId_" + appWidgetId,
                cityId).apply();
    }

    public static void saveTheme(int appWidgetId, AlertConfig theme) {
        BaseWidget widget = findByAppWidgetId(appWidgetId);
        if (widget == null) {
            return;
        }
        widget.prefs.edit().putString("themeName_" + appWidgetId,
                theme.name).apply();
    }

    /**
     * Schedules every bound id of every registered provider, with refresh allowed.
     */
    public static void updateAll() {
        for (BaseWidget widget : new ArrayList<>(instances)) {
            int[] appWidgetIds =
                    widget.appWidgetManager.getAppWidgetIds(widget.componentName);
            for (int appWidgetId : appWidgetIds) {
                widget.scheduleUpdate(appWidgetId, true);
            }
        }
    }

    /**
     * Refresh is always allowed here. An id with no registered owner is ignored.
     */
    public static void updateWidget(int appWidgetId) {
        BaseWidget widget = findByAppWidgetId(appWidgetId);
        if (widget == null) {
            return;
        }
        widget.scheduleUpdate(appWidgetId, true);
    }

    /**
     * getCityId returns 0 for widgets without a saved city, so a cityId of 0 selects those
     * widgets.
     */
    public static void updateWidgetsForCity(int cityId,
            boolean canRefreshData) {
        for (BaseWidget widget : new ArrayList<>(instances)) {
            int[] appWidgetIds =
                    widget.appWidgetManager.getAppWidgetIds(widget.componentName);
            for (int appWidgetId : appWidgetIds) {
                // Each call also drains any pending cityCache entry for that id.
                int id = getCityId(appWidgetId);
                if (id == cityId) {
                    widget.scheduleUpdate(appWidgetId, canRefreshData);
                }
            }
        }
    }

    public final DetailItemBinding loadWeatherData(int appWidgetId) {
        // This can recurse. If the saved city has no data, the next city is saved and loading
        // restarts, ending when data is found, or the next id is 0 or less, the same, or unsaved.
        int oldCityId = getCityId(appWidgetId);
        ((AppWidgetIntentFactory) ThemeConfig.callback).loadCities();
        // loadCities runs first so that findCityById sees the current city list.
        WeatherData weatherData =
                WeatherDataManager.findCityById(oldCityId);
        final DetailItemBinding weatherData1;
        if (weatherData == null) {
            weatherData1 = null;
        } else {
            CityData cityInfo = weatherData.cityInfo;
            WeatherInfo weatherInfo =
                    new WeatherInfo(cityInfo.cityId, cityInfo.name, cityInfo.timeZone);
            List<HourlyForecast> hourlyForecastList =
                    WeatherUtils.getHourlyForecasts(weatherData);
            List<DailyForecast> dailyForecast = WeatherUtils.getDailyForecasts(weatherData);
            // The hours take today's sunrise and sunset, which is all HourlyItem.isNight needs
            DailyForecast today = dailyForecast.isEmpty() ? null : dailyForecast.get(0);
            List<HourlyItem> hourlyItemList = new ArrayList<>();
            // Keep only forecasts of the last day or later
            for (HourlyForecast hourlyForecast : hourlyForecastList) {
                // Example: at 12:00 today, an hour stamped 11:00 yesterday is 25 hours old and is
                // dropped, while 13:00 yesterday is kept.
                if (hourlyForecast.time + DateUtils.DAY_IN_MILLIS >
                        System.currentTimeMillis()) {
                    hourlyItemList.add(new HourlyItem(hourlyForecast.id + "", oldCityId,
                            hourlyForecast.temperature, hourlyForecast.weatherCode,
                            hourlyForecast.weatherDesc, hourlyForecast.windSpeed,
                            hourlyForecast.humidity, hourlyForecast.precipitation,
                            hourlyForecast.uvIndex, hourlyForecast.time,
                            today == null ? 0 : today.sunrise, today == null ? 0 : today.sunset));
                }
            }
            List<DailyItem> dailyItems = new ArrayList<>();
            for (DailyForecast dailyForecastItem : dailyForecast) {
                if (dailyForecastItem.time + DateUtils.DAY_IN_MILLIS > System.currentTimeMillis()) {
                    // When the call with 15 returns null, the call with 16 is used for the same
                    // item.
                    String sunMoonTimeDesc = WeatherUtils.getDescription(dailyForecastItem, 15);
                    dailyItems.add(new DailyItem(String.valueOf(dailyForecastItem.id), oldCityId,
                            dailyForecastItem.dayIcon, dailyForecastItem.maxTemp,
                            dailyForecastItem.minTemp,
                            dailyForecastItem.dayTitle, dailyForecastItem.precipitation,
                            (sunMoonTimeDesc == null) ? WeatherUtils.getDescription(dailyForecastItem, 16) : sunMoonTimeDesc,
                            dailyForecastItem.time));
                }
            }
            List<WeatherAlert> weatherAlertList = weatherData.getWeatherRecords();
            List<AlertItem> alertItems = new ArrayList<>();
            for (WeatherAlert weatherAlert : weatherAlertList) {
                // Null alerts are kept as null entries, so alertItems has the same size as the
                // source list.
                alertItems.add(weatherAlert == null ? null : new AlertItem(String.valueOf(weatherAlert.id),
                        weatherAlert.cityId, weatherAlert.title,
                        weatherAlert.description, weatherAlert.level, weatherAlert.time));
            }
            // updateSingleWidget later casts weatherInfo back to WeatherInfo and reads the hourly
            // and daily lists through List.
            weatherData1 = new DetailItemBinding(weatherInfo,
                    hourlyItemList, dailyItems, alertItems);
        }
        // No weather data for the saved city: switch to another city
        if (weatherData1 == null) {
            int newCityId =
                    ((AppWidgetIntentFactory) ThemeConfig.callback).getNextCityId(oldCityId);
            // Debug builds throw when the next city is the same one that has no data. Release
            // builds give up and return null.
            if (newCityId == oldCityId && newCityId > 0) {
                if (ThemeConfig.debug) {
                    throw new IllegalStateException("_BaseWidget" +
                            ".getWeatherData: newCityId==saveCityId, " +
                            "but WeatherRemoteWeatherData is null, " +
                            "newCityId==saveCityId=" +
                            "=" + newCityId);
                }
            }
            // A new city is saved only when its id is positive and differs from the old one. Any
            // other result returns null: updateSingleWidget then shows the no-city prompt, and
            // showUpdating gives up.
            if (newCityId > 0 && newCityId != oldCityId) {
                saveCityId(appWidgetId, newCityId);
                // A widget that is gone saves nothing, and reloading would read its old city forever
                if (getCityId(appWidgetId) == newCityId) {
                    return loadWeatherData(appWidgetId);
                }
            }
            return null;
        }
        return weatherData1;
    }

    /**
     * Two instances are equal when they serve the same provider component. This is what keeps the
     * instances set to one entry per provider.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseWidget that = (BaseWidget) o;
        return componentName.equals(that.componentName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName);
    }

    /**
     * Clears the widget id's saved city and theme, its lock, and its pending theme listener. The
     * listener is matched through ThemeZipCallback's id-only equality.
     */
    public final void removeWidgetData(int appWidgetId) {
        prefs.edit()
                .remove("cityId_" + appWidgetId)
                .remove("themeName_" + appWidgetId)
                .apply();
        synchronized (locks) {
            locks.remove(appWidgetId);
        }
        synchronized (ThemeDownloader.listeners) {
            ThemeDownloader.listeners.remove(
                    new ThemeZipCallback(this, appWidgetId, null));
        }
    }

    public final void showUpdating(final int appWidgetId,
            DetailItemBinding wd) {
        // On the main thread, continue on a worker thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            final DetailItemBinding weatherData = wd;
            ThemeConfig.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            showUpdating(appWidgetId, weatherData);
                        }
                    });
            return;
        }
        final DetailItemBinding weatherData2;
        // A null argument reloads the data. If nothing is found even after switching cities,
        // nothing is shown.
        if (wd == null) {
            if ((weatherData2 = loadWeatherData(appWidgetId)) == null) {
                return;
            }
        } else {
            weatherData2 = wd;
        }
        // Request fresh weather data for the city
        AppWidgetIntentFactory callback = (AppWidgetIntentFactory) ThemeConfig.callback;
        // The city to refresh is the one the data was built for. It may differ from the first
        // saved city if loadWeatherData switched cities.
        int cityId = ((WeatherInfo) weatherData2.weatherInfo).cityId;
        // When the service reports that it has stopped, the city list is reloaded and an update is
        // requested only if the city still exists. Otherwise the request is sent directly.
        if (WeatherBaseService.stopped) {
            Logger.debug("kwb-appwidget", "onUpdateWeather weather service destroy");
            callback.loadCities();
            if (WeatherDataManager.findCityById(cityId) != null) {
                new WeatherUpdater().requestUpdate(cityId, 8);
            }
        } else {
            new WeatherUpdater().requestUpdate(cityId, 8);
        }
        // These views match the no-refresh branch of updateSingleWidget, so both paths show the
        // same updating screen.
        RemoteViews notSetup = new RemoteViews(context.getPackageName(),
                LayoutIds.widget_remote_message_updating);
        notSetup.setTextViewText(IdRes.wrv_main_tv_location,
                ((WeatherInfo) weatherData2.weatherInfo).cityName);
        notSetup.setTextViewText(IdRes.wrv_main_tv_des,
                context.getString(StringRes.Wech_updatingData));
        // Refresh button starts the weather service
        Intent intent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA")
                .setClass(context, MyWeatherService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent servicePending;
        if (Build.VERSION.SDK_INT >= 26) {
            servicePending = PendingIntent.getForegroundService(context,
                    300000 + appWidgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            servicePending = PendingIntent.getService(context,
                    300000 + appWidgetId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        notSetup.setOnClickPendingIntent(IdRes.wrv_func_refresh,
                servicePending);

        Intent[] intents =
                ((AppWidgetIntentFactory) ThemeConfig.callback).createCityIntents(
                        ((WeatherInfo) weatherData2.weatherInfo).cityId);
        PendingIntent intent2 = PendingIntent.getActivities(context,
                200000 +
                        appWidgetId, intents,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notSetup.setOnClickPendingIntent(IdRes.wrv_remote_Root,
                intent2);

        if (ThemeConfig.debug) {
            notSetup.setViewVisibility(IdRes.wrv_remote_AppWidgetId,
                    View.VISIBLE);
            notSetup.setTextViewText(IdRes.wrv_remote_AppWidgetId,
                    appWidgetId + "");
        }
        appWidgetManager.updateAppWidget(appWidgetId, notSetup);
    }
}
