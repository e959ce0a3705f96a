package notification;

import androidx.core.app.NotificationCompat;

/**
 * Expanded (big text) style: the whole text shows when the notification is expanded.
 */
public class ExpandedStyle extends NotificationStyle {
    @Override
    public NotificationCompat.Style create(NotificationBuilder builder) {
        return new NotificationCompat.BigTextStyle().bigText(builder.text);
    }
}
