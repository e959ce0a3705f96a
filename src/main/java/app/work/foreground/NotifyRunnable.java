/*
 * Captures a service, an id and a notification so the post can run later on whatever thread
 * invokes run. Posting again with the same id updates the notification already shown under that
 * id.
 */
package app.work.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Helper class to send notifications updates
 */
public class NotifyRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyRunnable(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        service.mNotificationManager.notify(notificationId, notification);
    }
}
