/*
 * Collects the parts of a notification in public fields through chained setters, then build copies
 * them into a NotificationCompat.Builder on the stored channel. The icon, time and flags live in
 * an internal Notification instead of plain fields. The style and the builder link each other,
 * both through setStyle and through NotificationStyle.setBuilder. The style is turned into a
 * NotificationCompat style only inside build, so it sees the final text.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Collects the parts of a notification (icon and time live in {@link #notification}, flags are set
 * through setFlag) and builds it with NotificationCompat on the given channel.
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /**
     * This object is never posted; it only holds the icon, when and flags until build reads them.
     */
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public CharSequence subText;
    public String group;
    public boolean showWhen = true;
    public boolean ongoing;
    public int priority = Notification.PRIORITY_DEFAULT;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public Bitmap largeIcon;
    public NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The time defaults to the moment of construction until setWhen replaces it.
        this.notification.when = System.currentTimeMillis();
    }

    public NotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        return setTitle(title);
    }

    public NotificationBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        return setText(text);
    }

    public NotificationBuilder setSubText(CharSequence subText) {
        this.subText = subText;
        return this;
    }

    public NotificationBuilder setGroup(String group) {
        this.group = group;
        return this;
    }

    /**
     * Sets or clears a single bit, so flags accumulate. For example, setFlag(FLAG_AUTO_CANCEL,
     * true) followed by setFlag(FLAG_ONGOING_EVENT, true) keeps both set.
     */
    public NotificationBuilder setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    public NotificationBuilder setShowWhen(boolean showWhen) {
        this.showWhen = showWhen;
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        notification.when = when;
        return this;
    }

    public NotificationBuilder setStyle(NotificationStyle style) {
        // The identity check ends the mutual calls. style.setBuilder calls back setStyle(this),
        // and on that second call this.style already equals style, so it returns at once.
        if (this.style != style) {
            this.style = style;
            if (style != null) {
                style.setBuilder(this);
            }
        }
        return this;
    }

    public Notification build() {
        // The notification is ongoing if either the ongoing field or FLAG_ONGOING_EVENT is set,
        // while auto-cancel comes only from the flags.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setGroup(group)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setOngoing(ongoing || (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The custom views are applied only when present, so otherwise the standard template is
        // used.
        if (contentView != null) {
            b.setCustomContentView(contentView);
        }
        if (bigContentView != null) {
            b.setCustomBigContentView(bigContentView);
        }
        // The style is created here, from the builder, so an ExpandedStyle attached early still
        // shows text set afterwards.
        if (style != null) {
            b.setStyle(style.create(this));
        }
        Notification built = b.build();
        // OR-ing the stored flags onto the built notification carries over every flag set through
        // setFlag. Flags the builder set itself stay, because OR never clears a bit.
        built.flags |= notification.flags;
        return built;
    }
}
