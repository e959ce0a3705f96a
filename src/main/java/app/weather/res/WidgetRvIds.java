/*
 * Holds 21 int constants whose wrv_ names parallel the widget_5x2_, widget_auto_ and
 * notification_theme_ entries in LayoutIds. Every field is a blank final assigned in the static
 * block, so none is a compile-time constant and each read goes through the class at run time.
 */
package app.weather.res;

public final class WidgetRvIds {
    public static final int wrv_5x2_black_calendar;
    public static final int wrv_5x2_colorful_calendar_1;
    public static final int wrv_5x2_colorful_calendar_2;
    public static final int wrv_5x2_colorful_calendar_3;
    public static final int wrv_5x2_cute_3d;
    public static final int wrv_5x2_flat_landscape;
    public static final int wrv_5x2_green_city;
    public static final int wrv_5x2_illustration;
    public static final int wrv_5x2_metal;
    public static final int wrv_5x2_nature;
    public static final int wrv_5x2_stamp;
    public static final int wrv_5x2_summer;
    public static final int wrv_5x2_tech;
    public static final int wrv_5x2_wafu;
    public static final int wrv_5x2_warm_cabin;
    public static final int wrv_auto_background;
    public static final int wrv_auto_transparent;
    public static final int wrv_notification_background_daily;
    public static final int wrv_notification_background_hourly;
    public static final int wrv_notification_system_daily;
    public static final int wrv_notification_system_hourly;

    static {
        // The values run consecutively in declaration order, one per field, from 2131623964 to
        // 2131623984 (2131623964 + 20), so no two fields share a value.
        wrv_5x2_black_calendar = 2131623964;
        wrv_5x2_colorful_calendar_1 = 2131623965;
        wrv_5x2_colorful_calendar_2 = 2131623966;
        wrv_5x2_colorful_calendar_3 = 2131623967;
        wrv_5x2_cute_3d = 2131623968;
        wrv_5x2_flat_landscape = 2131623969;
        wrv_5x2_green_city = 2131623970;
        wrv_5x2_illustration = 2131623971;
        wrv_5x2_metal = 2131623972;
        wrv_5x2_nature = 2131623973;
        wrv_5x2_stamp = 2131623974;
        wrv_5x2_summer = 2131623975;
        wrv_5x2_tech = 2131623976;
        wrv_5x2_wafu = 2131623977;
        wrv_5x2_warm_cabin = 2131623978;
        wrv_auto_background = 2131623979;
        wrv_auto_transparent = 2131623980;
        wrv_notification_background_daily = 2131623981;
        wrv_notification_background_hourly = 2131623982;
        wrv_notification_system_daily = 2131623983;
        wrv_notification_system_hourly = 2131623984;
    }

    /**
     * Private so this holder of statics cannot be instantiated.
     */
    private WidgetRvIds() {
    }
}
