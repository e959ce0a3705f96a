/*
 * Describes each widget and notification theme as an immutable record and keeps the whole
 * catalogue in the static list ALL. Three private factories fix the group (1, 2 or -1), and every
 * catalogue entry passes through the one constructor, which derives code, type and path from the
 * name. The lookups all walk ALL in order: fromName matches the exact name, fromCode keeps only
 * notification themes and falls back to DEFAULT, and getThemes filters by group. DownloadInfo
 * holds the only non-final fields, status and progress, so download state is the one thing that
 * changes after class initialization.
 */
package app.weather.res;

import weather.forecast.radar.channel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A theme of the widget library: a layout for the auto widget (group 1), for the 5x2 widget
 * (group 2) or for the ongoing notification (group -1). A theme whose info is set is a package
 * that must be downloaded to path before it can be applied; the built-in themes need none.
 */
public class AlertConfig {
    /** Unique key, stored in the widget preferences; the title's resource name. */
    public final String name;
    /** The key ThemePrefs stores for a notification theme (the name). */
    public final String code;
    /** The notification layout type NotificationHelper switches on (the name). */
    public final String type;
    /**
     * One of 1 (auto size), 2 (5x2) or -1 (notification) for every catalogue entry, as set by the
     * three factories; getThemes and getCategoryTitle switch on exactly these values.
     */
    public final int group;
    public final int titleRes;
    public final int layoutRes;
    /**
     * Filled by the factories with their previewRes argument, a WidgetRvIds id, not with an
     * R.drawable id.
     */
    public final int iconRes;
    /**
     * Always null for themes built by this constructor.
     */
    public final String iconUrl;
    /** Where the downloaded package is kept, for common.Utils.resolvePath. */
    public final String path;
    /**
     * Null for every entry of ALL, because all of them are built through factories that pass null.
     */
    public final DownloadInfo info;

    /**
     * code and type are copies of name, so a theme found by name is also found by code; path is
     * built from name, for example "wrv_5x2_metal" gives "widget_theme/wrv_5x2_metal.zip".
     */
    public AlertConfig(String name, int group, int titleRes, int layoutRes, int iconRes, DownloadInfo info) {
        this.name = name;
        this.code = name;
        this.type = name;
        this.group = group;
        this.titleRes = titleRes;
        this.layoutRes = layoutRes;
        this.iconRes = iconRes;
        this.iconUrl = null;
        this.path = "widget_theme/" + name + ".zip";
        this.info = info;
    }

    /**
     * Download state of a theme package. status: 0 not downloaded, 1 downloading, 2 done,
     * 3 paused, 4 queued, -1 md5 mismatch, -2 no room, -3 network error.
     */
    public static class DownloadInfo {
        public final String url;
        public final String md5;
        public final long size;
        /**
         * volatile so that a change of status or progress made on one thread is seen by reads on
         * other threads without locking; the two fields are written separately, so a reader may
         * see one updated before the other.
         */
        public volatile int status;
        public volatile int progress;

        public DownloadInfo(String url, String md5, long size) {
            this.url = url;
            this.md5 = md5;
            this.size = size;
        }
    }

    /**
     * The argument order differs from the constructor: previewRes goes to iconRes and layoutRes
     * keeps its slot; the 5x2 and notification factories below do the same.
     */
    private static AlertConfig auto(String name, int titleRes, int previewRes, int layoutRes) {
        return new AlertConfig(name, 1, titleRes, layoutRes, previewRes, null);
    }

    private static AlertConfig style5x2(String name, int titleRes, int previewRes, int layoutRes) {
        return new AlertConfig(name, 2, titleRes, layoutRes, previewRes, null);
    }

    private static AlertConfig notification(String name, int titleRes, int previewRes, int layoutRes) {
        return new AlertConfig(name, -1, titleRes, layoutRes, previewRes, null);
    }

    /**
     * These three defaults must be declared before ALL, because static fields initialize top to
     * bottom; declared after it, ALL would hold nulls in their places.
     */
    public static final AlertConfig DEFAULT_AUTO2 = auto("wrv_auto_background",
            R.string.wrv_auto_background, WidgetRvIds.wrv_auto_background, LayoutIds.widget_auto_background);
    public static final AlertConfig DEFAULT_5X2_STYLE2 = style5x2("wrv_5x2_black_calendar",
            R.string.wrv_5x2_black_calendar, WidgetRvIds.wrv_5x2_black_calendar, LayoutIds.widget_5x2_black_calendar);
    /** The default notification theme. */
    public static final AlertConfig DEFAULT = notification("wrv_notification_background_daily",
            R.string.wrv_notification_background_daily, WidgetRvIds.wrv_notification_background_daily, LayoutIds.notification_theme_background_daily);

    /**
     * A fixed-size list from Arrays.asList: add and remove throw, and list order is the order
     * getThemes returns. It holds 21 themes: 2 auto, 15 of 5x2 and 4 notification.
     */
    public static final List<AlertConfig> ALL = Arrays.asList(
            DEFAULT_AUTO2,
            auto("wrv_auto_transparent", R.string.wrv_auto_transparent, WidgetRvIds.wrv_auto_transparent, LayoutIds.widget_auto_transparent),
            DEFAULT_5X2_STYLE2,
            style5x2("wrv_5x2_colorful_calendar_1", R.string.wrv_5x2_colorful_calendar_1, WidgetRvIds.wrv_5x2_colorful_calendar_1, LayoutIds.widget_5x2_colorful_calendar_1),
            style5x2("wrv_5x2_colorful_calendar_2", R.string.wrv_5x2_colorful_calendar_2, WidgetRvIds.wrv_5x2_colorful_calendar_2, LayoutIds.widget_5x2_colorful_calendar_2),
            style5x2("wrv_5x2_colorful_calendar_3", R.string.wrv_5x2_colorful_calendar_3, WidgetRvIds.wrv_5x2_colorful_calendar_3, LayoutIds.widget_5x2_colorful_calendar_3),
            style5x2("wrv_5x2_cute_3d", R.string.wrv_5x2_cute_3d, WidgetRvIds.wrv_5x2_cute_3d, LayoutIds.widget_5x2_cute_3d),
            style5x2("wrv_5x2_flat_landscape", R.string.wrv_5x2_flat_landscape, WidgetRvIds.wrv_5x2_flat_landscape, LayoutIds.widget_5x2_flat_landscape),
            style5x2("wrv_5x2_green_city", R.string.wrv_5x2_green_city, WidgetRvIds.wrv_5x2_green_city, LayoutIds.widget_5x2_green_city),
            style5x2("wrv_5x2_illustration", R.string.wrv_5x2_illustration, WidgetRvIds.wrv_5x2_illustration, LayoutIds.widget_5x2_illustration),
            style5x2("wrv_5x2_metal", R.string.wrv_5x2_metal, WidgetRvIds.wrv_5x2_metal, LayoutIds.widget_5x2_metal),
            style5x2("wrv_5x2_nature", R.string.wrv_5x2_nature, WidgetRvIds.wrv_5x2_nature, LayoutIds.widget_5x2_nature),
            style5x2("wrv_5x2_stamp", R.string.wrv_5x2_stamp, WidgetRvIds.wrv_5x2_stamp, LayoutIds.widget_5x2_stamp),
            style5x2("wrv_5x2_summer", R.string.wrv_5x2_summer, WidgetRvIds.wrv_5x2_summer, LayoutIds.widget_5x2_summer),
            style5x2("wrv_5x2_tech", R.string.wrv_5x2_tech, WidgetRvIds.wrv_5x2_tech, LayoutIds.widget_5x2_tech),
            style5x2("wrv_5x2_wafu", R.string.wrv_5x2_wafu, WidgetRvIds.wrv_5x2_wafu, LayoutIds.widget_5x2_wafu),
            style5x2("wrv_5x2_warm_cabin", R.string.wrv_5x2_warm_cabin, WidgetRvIds.wrv_5x2_warm_cabin, LayoutIds.widget_5x2_warm_cabin),
            DEFAULT,
            notification("wrv_notification_background_hourly", R.string.wrv_notification_background_hourly, WidgetRvIds.wrv_notification_background_hourly,
                    LayoutIds.notification_theme_background_hourly),
            notification("wrv_notification_system_daily", R.string.wrv_notification_system_daily, WidgetRvIds.wrv_notification_system_daily,
                    LayoutIds.notification_theme_system_daily),
            notification("wrv_notification_system_hourly", R.string.wrv_notification_system_hourly, WidgetRvIds.wrv_notification_system_hourly,
                    LayoutIds.notification_theme_system_hourly));

    /** The theme of that name, or null. */
    public static AlertConfig fromName(String name) {
        // A linear scan that returns the first match; a null name matches nothing, because every
        // catalogue name is a non-null literal and equals(null) is false.
        for (AlertConfig theme : ALL) {
            if (theme.name.equals(name)) {
                return theme;
            }
        }
        return null;
    }

    /** The notification theme of that code; an unknown code gives DEFAULT. */
    public static AlertConfig fromCode(String code) {
        AlertConfig theme = fromName(code);
        // A name that exists but belongs to another group also gives DEFAULT; for example
        // fromCode("wrv_5x2_metal") finds a group 2 theme and returns DEFAULT.
        return theme == null || theme.group != -1 ? DEFAULT : theme;
    }

    /**
     * Builds a new list on every call, so callers may change it freely; an unknown group gives an
     * empty list, and group 2 gives the 15 5x2 themes starting with DEFAULT_5X2_STYLE2.
     */
    public static ArrayList<AlertConfig> getThemes(int group) {
        ArrayList<AlertConfig> themes = new ArrayList<>();
        for (AlertConfig theme : ALL) {
            if (theme.group == group) {
                themes.add(theme);
            }
        }
        return themes;
    }

    /**
     * Any group other than -1, 1 or 2 gives the empty string, not null.
     */
    public static String getCategoryTitle(int group) {
        switch (group) {
            case -1:
                return "Notification";
            case 1:
                return "Auto size";
            case 2:
                return "5x2";
            default:
                return "";
        }
    }
}
