package notification;

import androidx.core.app.NotificationCompat;

/**
 * A notification style attached to a NotificationBuilder; it is turned into a NotificationCompat
 * style when the builder builds.
 */
public abstract class NotificationStyle {
    public NotificationBuilder builder;

    public void setBuilder(NotificationBuilder builder) {
        if (this.builder != builder) {
            this.builder = builder;
            if (builder != null) {
                builder.setStyle(this);
            }
        }
    }

    public abstract NotificationCompat.Style create(NotificationBuilder builder);
}
