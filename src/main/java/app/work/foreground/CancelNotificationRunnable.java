/*
 * Binds a service and a notification id so the cancel can be deferred to whatever thread invokes
 * run; the service's mNotificationManager field is read only at that moment.
 */
package app.work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Runnable that cancels the notification with the given id
 */

public class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.mNotificationManager.cancel(notificationId);
    }
}
