/*
 * Builds and posts three kinds of notifications from a service: the ongoing weather notification
 * with theme-dependent custom views, one-off weather alerts, and a daily summary.
 * `updateNotification` is the main entry. It reads a settings flag, asks `updateState` to refresh
 * stale data, and then renders the notification from whatever city data is already cached. The
 * weather notification and the foreground placeholder share one notification id, so posting either
 * replaces the other. `manager` is fetched lazily and shared by the weather, foreground and
 * summary paths. Alerts go through their own `alertManager`.
 */
package push;

import util.Logger;

import notification.ExpandedStyle;
import notification.NotificationBuilder;
import notification.NotificationStyle;

import utils.WeatherUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import app.ServiceConfig;
import app.weather.res.AlertConfig;
import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.weather.ui.WeatherSettings;
import app.theme.ThemePrefs;
import app.util.AlarmPermissionUtil;
import app.util.CollectionUtils;
import app.util.CrashReporter;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.activity.IntentStationActivity;

import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;

import res.Drawables;
import res.Strings;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    /**
     * Used as the notification id for both the foreground placeholder and the weather
     * notification, and as the suffix of their shared channel id.
     */
    private static final int SHOW_NOTIFICATION = 4113;
    /**
     * Id and channel suffix for alerts; each new alert replaces the previous one because the id
     * never changes.
     */
    private static final int SHOW_ALARM_NOTIFY = 4116;
    /**
     * Id and channel suffix for the summary; `updateSummaryNotification` cancels it when the
     * headline setting is off.
     */
    private static final int SHOW_SUMMARY_NOTIFY = 4117;

    // notification layout types selected by the current theme
    private static final int TYPE_BASIC = 1;
    /**
     * Rendered with the realistic hourly views, without an expanded style.
     */
    private static final int TYPE_BACKGROUND_HOURLY = 2;
    /**
     * This and `TYPE_SYSTEM_HOURLY` are the two types that get `ExpandedStyle` in
     * `showWeatherNotification`.
     */
    private static final int TYPE_SYSTEM_DAILY = 3;
    private static final int TYPE_SYSTEM_HOURLY = 4;

    /**
     * Tracks the city and data source last refreshed, so that `updateNotification` does not start
     * a refresh on every call.
     */
    public final NotificationUpdateState updateState;
    /**
     * Fetched lazily from the service. `buildForegroundNotification` uses it without a null check,
     * so callers must set it first.
     */
    public NotificationManager manager;
    /**
     * Overwritten by both `showWeatherNotification` and `updateSummaryNotification`; it holds
     * whichever city was looked up last.
     */
    public WeatherData city;
    public NotificationManager alertManager;

    public NotificationHelper() {
        updateState = new NotificationUpdateState();
    }

    /**
     * Cancels the weather notification and then, on API 26 and above, posts the placeholder
     * ongoing notification under the same id, so the service stays in the foreground.
     */
    public final void removeWeatherNotification(Service service) {
        if (manager == null) {
            manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(SHOW_NOTIFICATION);
        } else {
            manager.cancel(SHOW_NOTIFICATION);
        }
        startForegroundNotification(service);
    }

    /**
     * The channel id is the package name with the numeric id appended; for example, "pkg" and 4113
     * give "pkg4113".
     */
    public final String makeChannelId(Service service, int type) {
        return service.getPackageName() + type;
    }

    /**
     * Below API 26 nothing is posted, because a foreground service needs no notification there.
     */
    public final void startForegroundNotification(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("MyNotificationManager", "no need create empty notification");
            return;
        }

        if (manager == null) {
            manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        } else {
            manager.cancel(SHOW_NOTIFICATION);
        }

        // `startForeground` can throw on newer platforms. Any failure is reported and logged here,
        // so the caller keeps running without a foreground notification.
        try {
            service.startForeground(SHOW_NOTIFICATION, buildForegroundNotification(service));
        } catch (Throwable t) {
            CrashReporter.logException(t);
            Logger.debug("MyNotificationManager", "t =" + t);
        }
    }

    /**
     * When the setting is on, the refresh request comes first. The notification is then drawn at
     * once from cached data, and later data arrives through `updateState`'s callback.
     */
    public void updateNotification(Service service) {
        if (WeatherSettings.isNotiShown()) {
            updateState.updateWeatherDataType(getCurrentCityId());
            try {
                showWeatherNotification(service, getCurrentCityId());
            } catch (Throwable t) {
                CrashReporter.logException(t);
            }
        } else {
            removeWeatherNotification(service);
        }
    }

    /**
     * Returns the location city or the first saved city. `showWeatherNotification` treats -1 as
     * "no city".
     */
    public final int getCurrentCityId() {
        return WeatherSettings.getLocationOrFirstCityId();
    }

    /**
     * Creates a low-importance, silent channel and builds a titled placeholder. It posts the
     * placeholder itself and also returns it, so `startForeground` posts it a second time under
     * the same id.
     */
    public final Notification buildForegroundNotification(Service service) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = makeChannelId(service, SHOW_NOTIFICATION);
            NotificationChannel channel = new NotificationChannel(channelId, "Weather Notification", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            List<NotificationChannel> channelList = new ArrayList<>();
            channelList.add(channel);
            manager.createNotificationChannels(channelList);
        }
        Intent intent = new Intent(service, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String channelId = makeChannelId(service, SHOW_NOTIFICATION);
        NotificationBuilder builder = new NotificationBuilder(service, channelId);
        builder.showWhen = false;
        builder.notification.icon = Drawables.ic_base_notification_icon;
        builder.setTitle(service.getString(Strings.app_name) + " " + service.getString(Strings.co_on_going_notification));
        notification = builder.build();
        // Ongoing and no-clear flags keep the user from swiping the placeholder away.
        notification.flags |= (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR);
        // Request code 4112 keeps this PendingIntent distinct from those of the alert (4116), the
        // weather notification (1) and the summary (26248).
        notification.contentIntent = PendingIntent.getActivity(service, 4112, intent, AlarmPermissionUtil.getPendingIntentFlags());
        manager.notify(SHOW_NOTIFICATION, notification);
        return notification;
    }

    /**
     * Does nothing when the city has no `cityInfo`. Otherwise it posts a dismissible alert whose
     * tap opens the station activity with the city id and an alarm flag.
     */
    public final void showAlertNotification(Service service, WeatherData city, String subTitle, String alert) {
        CityData cityInfo = city.cityInfo;
        if (cityInfo == null) {
            return;
        }
        if (alertManager == null) {
            alertManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = makeChannelId(service, SHOW_ALARM_NOTIFY);
            NotificationChannel channel = new NotificationChannel(channelId, "Weather Alerts", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            alertManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(service, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle intentData = new Bundle();
        intentData.putInt("city_id", cityInfo.id);
        intentData.putBoolean("notification_come", true);
        intentData.putBoolean("click_for_alarm", true);
        intent.putExtra("main_activity_intent_data", intentData);

        Notification notification;
        String channelId = makeChannelId(service, SHOW_ALARM_NOTIFY);
        NotificationBuilder builder = new NotificationBuilder(service, channelId);
        // Alerts are not ongoing and are auto-cancelled on tap, unlike the weather notification.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
        builder.notification.icon = Drawables.ic_warning;
        builder.notification.when = System.currentTimeMillis();
        builder.setSubText(cityInfo.name);
        builder.setGroup(null);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.setTitle(subTitle);
        builder.setText(alert);
        // Uses `SHOW_ALARM_NOTIFY` as the request code, so a repeated alert reuses the same
        // PendingIntent slot.
        builder.contentIntent = PendingIntent.getActivity(service, SHOW_ALARM_NOTIFY, intent, AlarmPermissionUtil.getPendingIntentFlags());

        // Above API 25, and when the manufacturer string does not match the one checked, the
        // builder gets `ExpandedStyle`. Other devices build without a style.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N &&
                !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            NotificationStyle style = new ExpandedStyle();
            if (builder.style != style) {
                builder.style = style;
                style.setBuilder(builder);
            }
            notification = builder.build();
        } else {
            // Xiaomi devices and older versions get the notification without a style
            notification = builder.build();
        }

        alertManager.notify(SHOW_ALARM_NOTIFY, notification);
    }

    /**
     * Any missing prerequisite (no city id, unknown city, no `cityInfo`, no daily or hourly
     * forecasts) falls back to `removeWeatherNotification` instead of showing stale or partial
     * content.
     */
    public final void showWeatherNotification(Service service, int cityId) {
        if (cityId == -1) {
            removeWeatherNotification(service);
            return;
        }
        city = WeatherDataManager.findCityById(cityId);
        if (city == null) {
            removeWeatherNotification(service);
            return;
        }

        if (city.cityInfo == null || CollectionUtils.isEmpty(city.getDailyForecasts())) {
            removeWeatherNotification(service);
            return;
        }

        ServiceConfig serviceConfig = ServiceConfig.SingletonHolder.instance;
        AlertConfig themeModel = ThemePrefs.getTheme();
        int type;
        // With no theme, or with a type string that is null or unrecognised, the basic layout is
        // chosen. For example, a null type maps to "" and hits the default case.
        if (themeModel == null) {
            type = TYPE_BASIC;
        } else {
            switch (themeModel.type == null ? "" : themeModel.type) {
                case "wrv_notification_system_hourly":
                    type = TYPE_SYSTEM_HOURLY;
                    break;
                case "wrv_notification_background_hourly":
                    type = TYPE_BACKGROUND_HOURLY;
                    break;
                case "wrv_notification_system_daily":
                    type = TYPE_SYSTEM_DAILY;
                    break;
                default:
                    type = TYPE_BASIC;
                    break;
            }
        }
        RemoteViews compactView, expandedView;
        // Each branch builds the same provider's views twice: `false` gives the compact
        // `contentView` and `true` gives the expanded `bigContentView`.
        switch (type) {
            case TYPE_BACKGROUND_HOURLY:
                compactView = RealisticWidgetProvider.buildRealisticViews(service, city, false);
                expandedView = RealisticWidgetProvider.buildRealisticViews(service, city, true);
                break;
            case TYPE_SYSTEM_DAILY:
                compactView = ForecastWidgetProvider.buildForecastViews(service, city, false);
                expandedView = ForecastWidgetProvider.buildForecastViews(service, city, true);
                break;
            case TYPE_SYSTEM_HOURLY:
                compactView = ForecastWidgetProvider.buildDetailedForecastViews(service, city, false);
                expandedView = ForecastWidgetProvider.buildDetailedForecastViews(service, city, true);
                break;
            default:
                compactView = BasicWidgetProvider.buildBasicViews(service, city, false);
                expandedView = BasicWidgetProvider.buildBasicViews(service, city, true);
                break;
        }

        List<HourlyForecast> forecasts = city == null ? new ArrayList<HourlyForecast>() : WeatherUtils.getHourlyList(city.getDailyForecasts());

        String channelId;
        Notification notification;

        // The hourly list is derived from the daily forecasts and can be empty even when daily
        // data exists, so it is checked separately.
        if (CollectionUtils.isEmpty(forecasts)) {
            removeWeatherNotification(service);
            return;
        }

        // Only the first hour feeds the small status-bar icon; the custom views show the rest.
        HourlyForecast hour = forecasts.get(0);

        // The basic and realistic types use only custom views. The two system types also get
        // `ExpandedStyle` under the same API and manufacturer gating as alerts.
        if (type != TYPE_SYSTEM_DAILY && type != TYPE_SYSTEM_HOURLY) {
            channelId = makeChannelId(service, SHOW_NOTIFICATION);
            NotificationBuilder builder = new NotificationBuilder(service, channelId);
            builder.notification.icon = serviceConfig.config.getWeatherIconRes(hour.weatherCode);
            builder.showWhen = false;
            builder.setSubText(city.cityInfo.name);
            builder.priority = Notification.PRIORITY_MAX;
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            builder.setGroup(null);
            builder.contentView = compactView;
            builder.bigContentView = expandedView;
            notification = builder.build();
        } else {
            channelId = makeChannelId(service, SHOW_NOTIFICATION);
            NotificationBuilder builder = new NotificationBuilder(service, channelId);
            builder.notification.icon = serviceConfig.config.getWeatherIconRes(hour.weatherCode);
            builder.setSubText(city.cityInfo.name);
            // 设置优先级
            builder.priority = Notification.PRIORITY_MAX;
            builder.contentView = compactView;
            builder.showWhen = false;
            builder.setGroup(null);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            builder.bigContentView = expandedView;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N
                    && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
                NotificationStyle style = new ExpandedStyle();
                if (builder.style != style) {
                    builder.style = style;
                    style.setBuilder(builder);
                }
                notification = builder.build();
            } else {
                notification = builder.build();
            }
        }
        // Auto-cancel is set after the build on the final flags. The ongoing flag set on the
        // builder is what keeps the notification in place.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(service, IntentStationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle intentData = new Bundle();
        // The city id is recomputed here instead of reusing the `cityId` parameter. The two match
        // when called from `updateNotification`.
        intentData.putInt("city_id", getCurrentCityId());
        intentData.putBoolean("notification_come", true);
        intent.putExtra("main_activity_intent_data", intentData);
        notification.contentIntent = PendingIntent.getActivity(service, 1, intent, AlarmPermissionUtil.getPendingIntentFlags());

        // The manager is fetched here when none has been obtained yet.
        if (manager == null) {
            manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Posting is skipped if the system service could not be obtained.
        if (manager != null) {
            manager.notify(SHOW_NOTIFICATION, notification);
        }
    }

    /**
     * Posts a high-priority summary once for each distinct summary text. It cancels the summary
     * when the "noti.headline" preference (default true) is off.
     */
    public void updateSummaryNotification(Service service) {
        if (!WeatherUtils.getBoolean(Weather16Application.instance, "noti.headline", true)) {
            if (manager != null) {
                manager.cancel(SHOW_SUMMARY_NOTIFY);
            }
            return;
        }
        city = WeatherDataManager.findCityById(getCurrentCityId());
        if (city == null) {
            return;
        }
        if (manager == null) {
            manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (manager == null) return;
        WeatherData weatherInfoWithDatasource = city;
        List<DailyForecast> dailyList = WeatherUtils.getDailyList(weatherInfoWithDatasource);
        if (CollectionUtils.isEmpty(dailyList)) return;
        DailyForecast day = dailyList.get(0);
        String text = day.summary;
        if (text == null) return;

        // The last posted text is compared first, so an unchanged summary is never re-posted. For
        // example, "Rain later" followed by "Rain later" posts once.
        String lastSummary = WeatherUtils.getString(androidx.preference.a_2.a_5, "SETTING_NOTIFY_SUMMARY_TEXT", "");
        if (lastSummary.equals(text)) {
            Log.d("MyNotificationManager", "updateSummaryNotification false");
            return;
        } else {
            Log.d("MyNotificationManager", "updateSummaryNotification true");
        }

        int city_id = weatherInfoWithDatasource.cityInfo.id;
        // Falls back to the generic summary title, which is replaced by the city name when one is
        // available.
        String title = service.getString(Strings.co_summary);
        CityData city = weatherInfoWithDatasource.cityInfo;
        if (city != null) {
            title = city.name;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = makeChannelId(service, SHOW_SUMMARY_NOTIFY);
            // This channel uses high importance, unlike the low-importance weather and alert
            // channels, but it is still silent.
            NotificationChannel channel = new NotificationChannel(channelId, "Weather Forecast Summary", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(service, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle intentData = new Bundle();
        intentData.putInt("city_id", city_id);
        intentData.putBoolean("notification_come", true);
        intentData.putString("notification_summary_text", text);
        intent.putExtra("main_activity_intent_data", intentData);

        Notification notification;
        String channelId = makeChannelId(service, SHOW_SUMMARY_NOTIFY);
        NotificationBuilder builder = new NotificationBuilder(service, channelId);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
        builder.notification.icon = Drawables.ic_base_notification_icon;
        builder.notification.when = System.currentTimeMillis();

        builder.setTitle(title);
        builder.setText(text);
        builder.setGroup(null);
        builder.priority = Notification.PRIORITY_HIGH;
        builder.contentIntent = PendingIntent.getActivity(service, 26248, intent, AlarmPermissionUtil.getPendingIntentFlags());
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N &&
                !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            NotificationStyle style = new ExpandedStyle();
            if (builder.style != style) {
                builder.style = style;
                style.setBuilder(builder);
            }
            notification = builder.build();
        } else {
            // Xiaomi devices and older versions get the notification without a style
            notification = builder.build();
        }

        manager.notify(SHOW_SUMMARY_NOTIFY, notification);

        // The text is stored only after `notify` returns, so a post that throws leaves the old
        // text in place and is retried on the next call.
        WeatherUtils.putString(androidx.preference.a_2.a_5, "SETTING_NOTIFY_SUMMARY_TEXT", text);
    }
}
