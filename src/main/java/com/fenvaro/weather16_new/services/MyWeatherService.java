/*
 * Keeps a foreground weather notification current and turns widget taps and scheduled alarms into
 * notifications and overlay dialogs. The base service calls initialize, then onTimerTick every
 * period, and release at the end. initialize installs the Logger config, starts the foreground
 * notification and registers three LiveEventBus observers, which release removes again.
 * onStartCommand first handles widget actions keyed by appWidgetId, then dispatches on alarmId:
 * 256 shows a daily-forecast dialog, 512 posts a temperature-change notification and 768 shows an
 * extreme-weather dialog. Each of these three branches reschedules its own alarm. Dialogs are kept
 * in static holders so that later alarms do not stack a second copy.
 */
package com.fenvaro.weather16_new.services;

import notification.ExpandedStyle;
import notification.NotificationBuilder;

import app.weather.res.ThemeConfig;

import app.ServiceConfig;

import app.widget3.AppWidgetIntentFactory;

import utils.WeatherUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.preference.PreferenceStore;

import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.base.service.WeatherBaseService;
import com.fenvaro.weather16_new.ui.activity.IntentStationActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import model.AlertSummary;
import app.weather.data.CityData;
import model.DailyForecast;
import model.WeatherAlert;


import popup.PushDetailClickListener;
import push.PushDialogBuilder;
import popup.PushDialogHolder;
import popup.PushDismissListener;

import push.NotificationHelper;
import push.NotificationUpdateState;

import app.res.WeatherData;
import app.res.WeatherDataManager;

import app.weather.ui.WeatherSettings;

import util.Logger;

import app.util.AlarmPermissionUtil;
import app.util.CollectionUtils;
import app.util.CrashReporter;
import app.util.DeviceUtil;

import app.widget2.BaseWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import weather.forecast.radar.channel.R;

import res.Drawables;
import res.Strings;

public class MyWeatherService extends WeatherBaseService {

    /**
     * Shared by the timer, the alarm branches and all three observers. Its updateState and
     * alertManager fields are read and lazily filled from this class.
     */
    public final NotificationHelper pushManager = new NotificationHelper();

    /**
     * Asks the base service to schedule a start of this class. Any Throwable is caught and only
     * logged, so callers never see a failure.
     */
    public static void startService() {
        try {
            WeatherBaseService.scheduleStart(MyWeatherService.class);
        } catch (Throwable e) {
            Log.d("WeatherService", "start service e:" + e);
        }
    }

    /**
     * Timer period handed to the base service: 20 minutes, which is 1,200,000 ms between
     * onTimerTick calls.
     */
    @Override
    public long getPeriod() {
        return TimeUnit.MINUTES.toMillis(20);
    }

    /**
     * Zero delay, so the first tick is not postponed.
     */
    @Override
    public long getDelay() {
        return 0;
    }

    /**
     * The notification is refreshed only while the user setting keeps it shown. Otherwise the tick
     * does nothing.
     */
    @Override
    public void onTimerTick() {
        if (WeatherSettings.isNotiShown()) {
            pushManager.updateNotification(this);
        }
    }

    /**
     * The Logger must be installed in ServiceConfig before the notification calls run.
     * observeForever has no lifecycle owner, so these subscriptions stay live until release
     * removes them.
     */
    @Override
    public void initialize() {
        ServiceConfig.SingletonHolder.instance.config = new Logger();
        pushManager.startForegroundNotification(this);
        pushManager.updateNotification(this);
        pushManager.updateSummaryNotification(this);
        LiveEventBus.get("service_change_notification", String.class).observeForever(changeObserver);
        LiveEventBus.get("service_change_summary_notification", String.class).observeForever(summaryObserver);
        LiveEventBus.get("service_change_alert_notification", String.class).observeForever(alertObserver);
        // scheduleExtremeWeather gets true here but false when the 768 alarm reschedules itself.
        Logger.scheduleTempAlert(this, MyWeatherService.class);
        Logger.scheduleDailyPush(this, MyWeatherService.class);
        Logger.scheduleExtremeWeather(this, MyWeatherService.class, true);

    }

    /**
     * Reverses initialize. The data listener is detached only when both the update state and its
     * city exist.
     */
    @Override
    public void release() {
        NotificationUpdateState updateState = pushManager.updateState;
        if (updateState != null) {
            WeatherData weatherData = updateState.city;
            if (weatherData != null) {
                // Drops the listener that was registered on the current city's data, so later data
                // updates no longer call into this service.
                view.WeatherDataManager.removeUpdateCallback(weatherData, updateState.dataListener);
            }
        }
        // Removal works only because the same final observer instances that were registered are
        // passed here.
        LiveEventBus.get("service_change_notification", String.class).removeObserver(changeObserver);
        LiveEventBus.get("service_change_summary_notification", String.class).removeObserver(summaryObserver);
        LiveEventBus.get("service_change_alert_notification", String.class).removeObserver(alertObserver);
    }

    /**
     * Two independent passes read the same intent: widget actions first, then the alarm id. Both
     * are skipped for a null intent, which a sticky restart can deliver.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 桌面小部件：切换城市或刷新数据
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // -1 marks a missing extra, and widget handling then stops.
                int appWidgetId = intent.getIntExtra("appWidgetId", -1);
                if (appWidgetId != -1) {
                    BaseWidget widget = BaseWidget.findByAppWidgetId(appWidgetId);
                    if (widget != null) {
                        if (action.equals("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION")) {
                            int cityId = BaseWidget.getCityId(appWidgetId);
                            // getNextCityId returns the same id when there is no other city to
                            // switch to. That decides between switching and opening the app.
                            int nextCityId = ((AppWidgetIntentFactory) ThemeConfig.callback).getNextCityId(cityId);
                            if (nextCityId != cityId) {
                                // The new city id is saved before showUpdating, so the widget
                                // redraws with the next city.
                                BaseWidget.saveCityId(appWidgetId, nextCityId);
                                widget.showUpdating(appWidgetId, null);
                            } else {
                                // 没有可切换的城市时打开城市页面
                                Intent[] intents = ((AppWidgetIntentFactory) ThemeConfig.callback).getMainIntents();
                                // The array must be non-empty, because its last element is indexed
                                // directly. Only that element gets FLAG_ACTIVITY_NEW_TASK, which
                                // is needed to start activities from a non-activity context.
                                intents[intents.length - 1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ThemeConfig.application.startActivities(intents);
                                Log.d(BaseWidget.TAG, "dispatchFunctionIntent: ACTION_CHANGE_LOCATION startActivities:");
                            }
                        } else if (action.equals("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA")) {
                            widget.showUpdating(appWidgetId, null);
                        }
                    }
                }
            }
        }

        if (intent != null) {
            // Intents without an alarmId fall through to default and do nothing here.
            int id = intent.getIntExtra("alarmId", -1);
            Log.d("WeatherService", "show push id = " + id);
            switch (id) {
                case 256: {
                    // 每日推送
                    if (!TextUtils.isEmpty(WeatherSettings.getPushTime())) {
                        WeatherData data = WeatherDataManager.findCityById(WeatherSettings.getLocationOrFirstCityId());
                        // Both daily and hourly forecasts must be non-empty before any dialog is
                        // built.
                        if (data != null && !CollectionUtils.isEmpty(data.getDailyForecasts()) && !CollectionUtils.isEmpty(data.getHourlyForecasts())) {
                            try {
                                // A new dialog is built only while no daily dialog is held, so
                                // repeated alarms don't open duplicates.
                                if (PushDialogHolder.dailyDialog == null) {
                                    CityData cityData = data.cityInfo;

                                    // Element 0 of the daily list is treated as today.
                                    DailyForecast today = WeatherUtils.getDailyList(data).get(0);
                                    SimpleDateFormat timeFormatter = WeatherUtils.getTimeFormat();
                                    SimpleDateFormat dayFormatter = WeatherUtils.getDateFormat();
                                    // Both formatters are switched to the city's time zone rather
                                    // than the device's.
                                    timeFormatter.setTimeZone(cityData.timeZone);
                                    dayFormatter.setTimeZone(cityData.timeZone);
                                    Context context = this.getApplicationContext();
                                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_daily_push, null);

                                    // isDay chooses between the day and night fields for icon,
                                    // description, wind and rain probability.
                                    boolean isDay = WeatherUtils.isDaytime(today);
                                    view.findViewById(R.id.iv_bg).setBackgroundResource(WeatherUtils.getBackground(today.dayIcon, WeatherUtils.getWeatherStyle(today)));

                                    ((TextView)view.findViewById(R.id.tv_city_name)).setText(cityData.name);
                                    if (cityData.isLocation) {
                                        view.findViewById(R.id.iv_location).setVisibility(View.VISIBLE);
                                    } else {
                                        view.findViewById(R.id.iv_location).setVisibility(View.GONE);
                                    }
                                    ImageView ivDailyIcon = view.findViewById(R.id.iv_daily_icon);
                                    if (isDay) {
                                        ivDailyIcon.setImageResource(WeatherUtils.getIconResource(today.dayIcon));
                                    } else {
                                        ivDailyIcon.setImageResource(WeatherUtils.getIconResource(today.nightIcon));
                                    }

                                    TextView tvWeatherDesc = view.findViewById(R.id.tv_weather_desc);
                                    if (isDay) {
                                        tvWeatherDesc.setText(today.dayDescription);
                                    } else {
                                        tvWeatherDesc.setText(today.nightDescription);
                                    }

                                    ((TextView)view.findViewById(R.id.tv_max_temp)).setText(WeatherUtils.formatTemp(today.maxTemp));
                                    ((TextView)view.findViewById(R.id.tv_min_temp)).setText(WeatherUtils.formatTemp(today.minTemp));
                                    TextView tvWind = view.findViewById(R.id.tv_wind);
                                    StringBuilder windStr = new StringBuilder();
                                    // Wind text is tried with 15, then with 16, and finally falls
                                    // back to an empty string so that "null" is never shown. With
                                    // no text, the result is " " followed by the speed.
                                    String direction = WeatherUtils.getWindText(today, isDay, 15);
                                    if (direction == null) {
                                        direction = WeatherUtils.getWindText(today, isDay, 16);
                                    }
                                    if (direction == null) {
                                        direction = "";
                                    }
                                    windStr.append(direction).append(" ").append(WeatherUtils.formatWindSpeed(WeatherUtils.getWindSpeed(today, isDay)));
                                    tvWind.setText(windStr.toString());
                                    ((TextView)view.findViewById(R.id.tv_rain_prob)).setText(Math.max(WeatherUtils.getRainProbability(today, isDay), 0) + "%");

                                    TextView tvDate = view.findViewById(R.id.tv_date);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // The stored date pattern gets " E" appended. A pattern such
                                    // as MM/dd becomes MM/dd E, which adds the abbreviated
                                    // weekday, formatted in the city's time zone.
                                    stringBuilder.append(ServiceConfig.SingletonHolder.instance.store.getDate()).append(" ").append("E");
                                    SimpleDateFormat format = new SimpleDateFormat(stringBuilder.toString(), Locale.getDefault());
                                    format.setTimeZone(cityData.timeZone);
                                    tvDate.setText(format.format(new Date(today.time)));
                                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                                        // From a service there is no activity window to attach to.
                                        // The dialog therefore uses an overlay window type on O
                                        // and later, and TYPE_TOAST before that.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                        } else {
                                            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                                        }
                                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                                        // Width is three quarters of the screen, divided before
                                        // multiplying. For example, 1080 / 4 * 3 = 810, and 1081
                                        // also gives 270 * 3 = 810.
                                        attributes.width = CollectionUtils.getScreenWidth(context) / 4 * 3;
                                        dialog.getWindow().setAttributes(attributes);
                                    }
                                    dialog.show();
                                    // The width is applied again after show, and the custom view
                                    // is set only now, because AlertDialog installs its own layout
                                    // while it shows. Setting the view later replaces that layout.
                                    if (dialog.getWindow() != null) {
                                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                                        lp.width = CollectionUtils.getScreenWidth(context) / 4 * 3;
                                        dialog.getWindow().setAttributes(lp);
                                        dialog.getWindow().setContentView(view);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    }
                                    // The detail button receives the dialog and city, so a tap can
                                    // open details and close the dialog. The last argument is 0.
                                    dialog.setOnDismissListener(new PushDismissListener(context));
                                    view.findViewById(R.id.btn_detail).setOnClickListener(new PushDetailClickListener(context, cityData, dialog, 0));
                                    // Stored only after every step succeeded, so a failure leaves
                                    // the holder as it was.
                                    PushDialogHolder.dailyDialog = dialog;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Dialog dailyDialog = PushDialogHolder.dailyDialog;
                                if (dailyDialog != null) {
                                    dailyDialog.dismiss();
                                }
                            }
                        }
                    }
                    Logger.scheduleDailyPush(this, MyWeatherService.class);
                    Log.d("WeatherService", "showPushDataToUI: 每日推送");
                    break;
                }
                case 512: {
                    // 温差推送
                    NotificationHelper notificationHelper = pushManager;
                    // The city comes from the notification helper's current city, not from the
                    // location-or-first city used by the other alarms.
                    WeatherData weatherData = WeatherDataManager.findCityById(notificationHelper.getCurrentCityId());
                    if (weatherData != null) {
                        List<DailyForecast> dataList = WeatherUtils.getDailyList(weatherData);
                        if (!DeviceUtil.isAllNull(dataList)) {
                            ServiceConfig serviceConfig = ServiceConfig.SingletonHolder.instance;
                            int upper = WeatherSettings.getNotifyHighTemp();
                            // A threshold of 0 or below turns that side off. With both off,
                            // nothing is posted.
                            boolean isUpperOpen = upper > 0;
                            int lower = WeatherSettings.getNotifyLowTemp();
                            boolean isLowerOpen = lower > 0;
                            if (isUpperOpen || isLowerOpen) {
                                WeatherUtils.getHourFormat().setTimeZone(weatherData.cityInfo.timeZone);
                                String title = "";
                                String content = "";
                                // At least two days are needed to compare today with the next day.
                                if (dataList.size() >= 2) {
                                    DailyForecast day1 = dataList.get(0);
                                    DailyForecast day2 = dataList.get(1);
                                    // L and D are today minus the next day, rounded. With max
                                    // temperatures 30.4 and 24.6, L is round(5.8) = 6. A high
                                    // threshold of 5 then triggers, since |6| >= 5.
                                    int L = (int) Math.round(day1.maxTemp - day2.maxTemp);
                                    int D = (int) Math.round(day1.minTemp - day2.minTemp);
                                    boolean isUpperInTemperature = Math.abs(L) >= upper && isUpperOpen;
                                    boolean isLowerInTemperature = Math.abs(D) >= lower && isLowerOpen;
                                    if (isUpperInTemperature || isLowerInTemperature) {
                                        CityData city = weatherData.cityInfo;
                                        // The sign is next day minus today, with each value
                                        // rounded first, so positive means warming. The larger
                                        // magnitude wins and ties go to minDiff. For example,
                                        // maxDiff -6 and minDiff 3 give -6, which is reported as
                                        // cooling.
                                        int maxDiff = WeatherUtils.roundTemp(day2.maxTemp) - WeatherUtils.roundTemp(day1.maxTemp);
                                        int minDiff = WeatherUtils.roundTemp(day2.minTemp) - WeatherUtils.roundTemp(day1.minTemp);
                                        int tempDiff = Math.abs(maxDiff) > Math.abs(minDiff) ? maxDiff : minDiff;
                                        boolean isHeat = tempDiff > 0;
                                        title = city.name + ":" + getString(isHeat ? Strings.co_heating_remind :
                                                Strings.co_cooling_remind);
                                        content = (isHeat ? getString(Strings.co_warming_range) : getString(Strings.co_temperature_drop_range)) + tempDiff +
                                                (serviceConfig.store.getTemperatureUnit() == 0 ? "℃" : "℉");
                                        // The NotificationManager is fetched once and cached on
                                        // the helper for later alarms.
                                        if (notificationHelper.alertManager == null) {
                                            notificationHelper.alertManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                                        }

                                        // Channels exist only on O and later. The channel is
                                        // created on every alert with sound disabled, and creating
                                        // an existing channel is allowed.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            String cid = notificationHelper.makeChannelId(this, 4114);
                                            NotificationChannel tChannel = new NotificationChannel(cid, "Weather Temperature Warnning", NotificationManager.IMPORTANCE_DEFAULT);
                                            tChannel.setSound(null, null);
                                            notificationHelper.alertManager.createNotificationChannel(tChannel);
                                        }
                                        // The channel id and the notification id both come from
                                        // 4114, so the notification always lands in the channel
                                        // made above.
                                        String channelId = notificationHelper.makeChannelId(this, 4114);
                                        NotificationBuilder builder = new NotificationBuilder(this, channelId);
                                        builder.setSmallIcon(Drawables.ic_base_notification_icon).setShowWhen(true)
                                                .setLargeIcon(null).setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(content);
                                        Notification notification;
                                        // The expanded style is used only above N and on
                                        // manufacturers other than the one checked. All other
                                        // cases get the plain builder output.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
                                            notification = builder.setStyle(new ExpandedStyle()).build();
                                        } else {
                                            notification = builder.build();
                                        }
                                        // A tap opens IntentStationActivity with a bundle that
                                        // names the current city and marks the launch as coming
                                        // from a notification.
                                        Intent intent1 = new Intent(this, IntentStationActivity.class);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("city_id", notificationHelper.getCurrentCityId());
                                        bundle.putBoolean("notification_come", true);
                                        bundle.putBoolean("click_for_main", true);
                                        intent1.putExtra("main_activity_intent_data", bundle);
                                        // Request code 0 means every temperature alert shares one
                                        // PendingIntent slot. The flags come from
                                        // AlarmPermissionUtil.
                                        notification.contentIntent = PendingIntent.getActivity(this, 0, intent1, AlarmPermissionUtil.getPendingIntentFlags());
                                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                        // The fixed id 4114 makes each new temperature alert
                                        // replace the previous one instead of adding another.
                                        notificationHelper.alertManager.notify(4114, notification);
                                    }
                                }
                            }
                        }
                    }
                    Logger.scheduleTempAlert(this, MyWeatherService.class);
                    Log.d("WeatherService", "showPushDataToUI: 温差推送");
                    break;
                }
                case 768: {
                    // 极端天气推送
                    if (WeatherSettings.isAlertDialogMode()) {
                        WeatherData data = WeatherDataManager.findCityById(WeatherSettings.getLocationOrFirstCityId());
                        if (data != null && data.getStations() != null) {
                            // The minute is read in the city's time zone. The alarm shows a dialog
                            // only when it fires at minute 0; a late firing at minute 1 is skipped
                            // until the next run.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeZone(data.cityInfo.timeZone);
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            int minutes = calendar.get(Calendar.MINUTE); // 只在整点推送
                            if (minutes == 0 && WeatherSettings.isAlertDialogMode()) {
                                try {
                                    Dialog extremeDialog = Logger.extremeDialog;
                                    // A new dialog is built only when none is held or the held one
                                    // is no longer showing. Build failures are printed and
                                    // ignored.
                                    if (extremeDialog == null || !extremeDialog.isShowing()) {
                                        PushDialogBuilder builder = new PushDialogBuilder(this);
                                        Logger.extremeDialog = builder.build(this, data, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    Logger.scheduleExtremeWeather(this, MyWeatherService.class, false);
                    Log.d("WeatherService", "showPushDataToUI: 极端天气");
                    break;
                }
                default:
                    break;
            }
        }

        // The base class still handles every start. START_STICKY asks the system to recreate the
        // service after it is killed, possibly with a null intent.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The event payload is ignored. Any post on service_change_notification just redraws the
     * ongoing notification.
     */
    public final Observer<String> changeObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            pushManager.updateNotification(MyWeatherService.this);
        }
    };

    /**
     * Redraws the summary notification on any service_change_summary_notification post, again
     * ignoring the string.
     */
    public final Observer<String> summaryObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            pushManager.updateSummaryNotification(MyWeatherService.this);
        }
    };

    /**
     * Posts one alert notification for the location-or-first city. A specific alert not yet shown
     * is preferred, with the alert summary as the fallback.
     */
    public final Observer<String> alertObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            MyWeatherService service = MyWeatherService.this;
            WeatherData data = WeatherDataManager.findCityById(WeatherSettings.getLocationOrFirstCityId());
            if (data != null && data.getStations() != null) {
                NotificationHelper notificationHelper = service.pushManager;
                // Alert ids are saved as shown only when isAlertDialogMode() returns false.
                boolean recordShown = !WeatherSettings.isAlertDialogMode();
                // The candidates come from getWeatherRecords, while the presence check above uses
                // getStations.
                ArrayList<WeatherAlert> alerts = data.getWeatherRecords();
                if (data.getStations() != null) {
                    // 优先推送尚未推送过的预警，没有则推送预警摘要
                    WeatherAlert alert = null;
                    // The shown ids form one string, and each id is matched with a trailing comma.
                    // With shownIds "a1,b2," and alerts a1 and c3, c3 is chosen. A null string
                    // counts as nothing shown.
                    String shownIds = PreferenceStore.getShownAlertIds();
                    for (WeatherAlert item : alerts) {
                        if (item != null && (shownIds == null || !shownIds.contains(item.id + ","))) {
                            alert = item;
                            break;
                        }
                    }
                    // With no unseen alert the summary is used instead. A null summary ends the
                    // handler without notifying.
                    if (alert == null) {
                        Logger.log("MyNotificationManager", "weather alert = null");
                        AlertSummary summary = AlertSummary.of(data);
                        if (summary == null) {
                            return;
                        }
                        String shownSummaryIds = PreferenceStore.getShownAlertIds();
                        // Here the summary needs a non-null stored list and is matched by
                        // summary.id without the trailing comma.
                        if (shownSummaryIds != null && !shownSummaryIds.contains(summary.id)) {
                            try {
                                // Failures are reported to CrashReporter and swallowed. In record
                                // mode the summary id is still saved afterwards.
                                notificationHelper.showAlertNotification(service, data, summary.title, BaseApplication.resolveText(summary.content));
                            } catch (Throwable e) {
                                e.printStackTrace();
                                CrashReporter.report(e);
                            }
                            if (recordShown) {
                                PreferenceStore.saveShownAlertId(summary.id);
                                return;
                            }
                        }
                        return;
                    }
                    // Builds a source prefix from the label string, with the {Source} placeholder
                    // removed and the result trimmed.
                    String source = service.getString(Strings.Accu_Source_Colon_SourceName).replace("{Source}", "").trim();
                    // Null parts become empty strings. A title "Storm" with a null subtitle gives
                    // "Storm " with a trailing space.
                    String title = (alert.title == null ? "" : alert.title) + " " + (alert.subtitle == null ? "" : alert.subtitle);
                    String content;
                    // sourceName takes priority over source. With both null, the content is just
                    // the prefix.
                    if (alert.sourceName == null) {
                        content = source + (alert.source != null ? alert.source : "");
                    } else {
                        content = source + alert.sourceName;
                    }
                    // Unlike the summary path, this call is not wrapped in a try, so an exception
                    // here reaches the event bus dispatch.
                    notificationHelper.showAlertNotification(service, data, title, content);
                    if (recordShown) {
                        PreferenceStore.saveShownAlertId(alert.id);
                    }
                }
            }
        }
    };
}
