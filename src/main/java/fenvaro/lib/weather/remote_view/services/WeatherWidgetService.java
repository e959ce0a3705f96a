/*
 * Service that passes each start intent to WidgetUpdateHandler and stops itself ten seconds after
 * the latest start. On creation it tries to enter the foreground with a silent, low-importance
 * notification on API 26 and above. The delayed stop runs on the handler made with the service,
 * and each start cancels the pending stop.
 */
package fenvaro.lib.weather.remote_view.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import notification.NotificationBuilder;

import app.weather.res.DrawableIds;
import app.resources.StringRes;
import widget.WidgetUpdateHandler;

/**
 *
 * 天气小组件更新服务
 */
public class WeatherWidgetService extends Service {

    public final Handler handler;
    public StopServiceRunnable stopRunnable;

    public WeatherWidgetService() {
        // Bound to the looper of the thread that constructs the service; the stop runnable runs
        // there.
        handler = new Handler(Looper.myLooper());
        stopRunnable = new StopServiceRunnable(this);
    }

    public final void showForegroundNotification(Service instance) {
        // Notification channels need API 26 (O), so older versions skip this and run without a
        // notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;

        final String CHANNEL_ID = "Widget Update Service";
        final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getApplication().getString(StringRes.Wech_widget_setup_title), NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        manager.createNotificationChannel(channel);

        NotificationBuilder builder = new NotificationBuilder(instance, CHANNEL_ID);
        builder.ongoing = false;
        builder.notification.icon = DrawableIds.wrv_func_refresh;
        builder.setContentTitle(instance.getString(StringRes.Wech_widget_setup_title));
        builder.setContentText(instance.getString(StringRes.Wech_updatingData));

        Notification notification = builder.build();
        // Flags are added after build, so the notification is ongoing and not clearable even
        // though builder.ongoing is false.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        instance.startForeground(10003, notification);

    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Log.d("WeatherWidgetService", "onCreate()");

        // Any failure to go foreground is logged and swallowed, so creation still completes.
        try {
            showForegroundNotification(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("WeatherWidgetService", "onDestroy()");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("WeatherWidgetService", "onStartCommand()");

        // 处理意图
        WidgetUpdateHandler.handleIntent(intent);
        // 延时关闭服务
        handler.removeCallbacks(stopRunnable);
        // Removing and then reposting debounces the stop: starts at 0 s and 4 s leave one stop, at
        // 14 s.
        handler.postDelayed(stopRunnable, 10000);
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
