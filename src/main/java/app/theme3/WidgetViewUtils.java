/*
 * Renders a widget theme off screen and builds the widget's RemoteViews from it. The steps need
 * this order: bind data into the inflated root (getTopHeight puts the current time into the clock
 * anchors, getBodyHeight fills the city, the current hour and the hourly and daily rows), lay it
 * out at a fixed size with setMeasuredSize, draw it with captureBitmap, then call
 * applyToRemoteViews and addEffectLayers with the bitmap's scale. Both add overlays into the
 * wrv_remote_Layers container, each placed over its source view by place(). applyToRemoteViews
 * empties that container first, so it has to run before addEffectLayers. The int results add up
 * the bytes of the bitmaps made.
 */
package app.theme3;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.resources.IdRes;
import app.weather.res.LayoutIds;
import app.weather.res.ThemeConfig;
import app.widget3.AppWidgetIntentFactory;
import com.fenvaro.weather16_new.services.MyWeatherService;
import data.DetailItemBinding;
import fenvaro.lib.weather.remote_view.ui.cos_view._RemoteClockAnchorView;
import model.DailyItem;
import model.HourlyItem;
import model.WeatherInfo;

/**
 * Draws a widget theme layout off screen: binds the weather into it, renders it to a bitmap and
 * lays the live parts (clocks, buttons) over that bitmap in the widget's RemoteViews.
 */
public final class WidgetViewUtils {

    private WidgetViewUtils() {
    }

    /**
     * Measures and lays out the view at exactly this size.
     */
    public static void setMeasuredSize(View view, int width, int height) {
        // EXACTLY specs force this size whatever the layout params say; a negative size is clamped
        // to 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(height, 0), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Same as setMeasuredSize. A layout must happen before captureBitmap, whose bitmap size comes
     * from getWidth and getHeight.
     */
    public static void layoutView(View view, int width, int height) {
        setMeasuredSize(view, width, height);
    }

    /**
     * Draws the view into a new bitmap; the clock anchors are left out, the remote clocks take
     * their place.
     */
    public static Bitmap captureBitmap(View view) {
        // At least 1×1 because Bitmap.createBitmap rejects a zero width or height; ARGB_8888 takes
        // 4 bytes a pixel, so 400×200 needs 320,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        List<View> anchors = new ArrayList<>();
        collect(view, _RemoteClockAnchorView.class, anchors);
        // Each anchor's own visibility is saved so it can be restored exactly. Only VISIBLE
        // anchors are hidden, and INVISIBLE keeps their space, so the drawing needs no new layout.
        List<Integer> visibility = new ArrayList<>();
        for (View anchor : anchors) {
            visibility.add(anchor.getVisibility());
            if (anchor.getVisibility() == View.VISIBLE) {
                anchor.setVisibility(View.INVISIBLE);
            }
        }
        view.draw(new Canvas(bitmap));
        // Restoring matters: applyToRemoteViews skips anchors that isShown finds hidden, so an
        // anchor left INVISIBLE would get no live clock.
        for (int i = 0; i < anchors.size(); i++) {
            anchors.get(i).setVisibility(visibility.get(i));
        }
        return bitmap;
    }

    /**
     * Fills the clock anchors of the top section with the current time so they measure like the
     * live clocks. Returns the bytes of bitmaps made (none).
     */
    public static int getTopHeight(View root, String theme) {
        List<View> anchors = new ArrayList<>();
        collect(root, _RemoteClockAnchorView.class, anchors);
        Date now = new Date();
        // Uses the device's default zone and locale; anchors whose id clockFormat does not know
        // keep their text. Each anchor is cast to TextView.
        for (View anchor : anchors) {
            String format = clockFormat(anchor.getId());
            if (format != null) {
                ((TextView) anchor).setText(new SimpleDateFormat(format, Locale.getDefault()).format(now));
            }
        }
        // Always 0; no bitmap is made here.
        return 0;
    }

    /**
     * Binds the city, the current hour, the hourly rows and the daily rows. Returns the bytes of
     * the icon bitmaps made.
     */
    public static int getBodyHeight(View root, String theme, DetailItemBinding data, boolean preview,
            boolean showNewDot) {
        int bytes = 0;
        WeatherInfo info = data.weatherInfo;
        TimeZone zone = info.timeZone != null ? info.timeZone : TimeZone.getDefault();
        List<HourlyItem> hours = data.hourlyItems;
        List<DailyItem> days = data.dailyItems;
        long now = System.currentTimeMillis();
        // The current hour is the last one that has begun, else the first one.
        HourlyItem current = hours.isEmpty() ? null : hours.get(0);
        int firstHour = 0;
        // Scans every hour and keeps the last one that has begun: for 10:00, 11:00 and 12:00 at
        // 11:30, current is 11:00 and firstHour is 1. When none has begun, the first hour and
        // index 0 stay.
        for (int i = 0; i < hours.size(); i++) {
            if (hours.get(i).time <= now) {
                current = hours.get(i);
                firstHour = i;
            }
        }
        setText(root, IdRes.wrv_main_tv_location, info.cityName);
        // With no hourly data, the layout's own temperature, description and icon stay.
        if (current != null) {
            setText(root, IdRes.wrv_main_tv_temp, TemperatureFormatter.formatTemp(current.temperature, false));
            setText(root, IdRes.wrv_main_tv_des, current.weatherDesc);
            bytes += setIcon(root, IdRes.wrv_main_weather_ic, current.weatherCode, current.isNight(), theme);
        }
        View dot = root.findViewById(IdRes.wrv_func_theme_new_red_dot);
        if (dot != null) {
            // The red dot shows only when it is asked for and this is not a preview.
            dot.setVisibility(showNewDot && !preview ? View.VISIBLE : View.GONE);
        }
        // Hours and days are formatted in the city's zone, not the device's.
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        hourFormat.setTimeZone(zone);
        ViewGroup hourly = root.findViewById(IdRes.wrv_div_hourly);
        if (hourly != null) {
            for (int i = 0; i < hourly.getChildCount(); i++) {
                View row = hourly.getChildAt(i);
                // Rows start just after the current hour: with firstHour 1, row 0 shows hours[2].
                // Rows past the end of the list are hidden.
                int index = firstHour + 1 + i;
                if (index >= hours.size()) {
                    row.setVisibility(View.GONE);
                    continue;
                }
                HourlyItem hour = hours.get(index);
                setText(row, IdRes.wrv_item_time, hourFormat.format(new Date(hour.time)));
                setText(row, IdRes.wrv_item_temp, TemperatureFormatter.formatTemp(hour.temperature, false));
                // Rounds to one decimal: 1.26 gives round(12.6) = 13, then 1.3, shown as "1.3mm";
                // a whole 2 shows as "2.0mm".
                setText(row, IdRes.wrv_item_rain, Math.round(hour.precipitation * 10) / 10.0 + "mm");
                setText(row, IdRes.wrv_item_des, hour.weatherDesc);
                bytes += setIcon(row, IdRes.wrv_item_weather_ic, hour.weatherCode, hour.isNight(), theme);
            }
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        dayFormat.setTimeZone(zone);
        weekFormat.setTimeZone(zone);
        ViewGroup daily = root.findViewById(IdRes.wrv_div_daily);
        if (daily != null) {
            for (int i = 0; i < daily.getChildCount(); i++) {
                View row = daily.getChildAt(i);
                // Daily rows map one to one, starting from the first day; rows without a day are
                // hidden.
                if (i >= days.size()) {
                    row.setVisibility(View.GONE);
                    continue;
                }
                DailyItem day = days.get(i);
                setText(row, IdRes.wrv_item_time, dayFormat.format(new Date(day.time)));
                setText(row, IdRes.wrv_item_week, weekFormat.format(new Date(day.time)));
                setText(row, IdRes.wrv_item_temp,
                        TemperatureFormatter.formatRange(day.minTemperature, day.maxTemperature, false));
                setText(row, IdRes.wrv_item_rain, Math.round(day.precipitation * 10) / 10.0 + "mm");
                setText(row, IdRes.wrv_item_des, day.weatherDesc);
                // Daily icons always use the day variant.
                bytes += setIcon(row, IdRes.wrv_item_weather_ic, day.weatherCode, false, theme);
            }
        }
        return bytes;
    }

    /**
     * Puts a live clock over each visible clock anchor, scaled like the bitmap, in place of the
     * clocks and click areas of the last redraw (the host re-applies a redraw onto the views it
     * has). A textColor of 0 keeps the anchor's colour.
     */
    public static void applyToRemoteViews(View root, RemoteViews remoteViews, float scale, int textColor) {
        Context context = root.getContext();
        remoteViews.removeAllViews(IdRes.wrv_remote_Layers);
        List<View> anchors = new ArrayList<>();
        collect(root, _RemoteClockAnchorView.class, anchors);
        for (View view : anchors) {
            _RemoteClockAnchorView anchor = (_RemoteClockAnchorView) view;
            String format = clockFormat(anchor.getId());
            // An anchor is skipped when its id maps to no format, or when it or any ancestor up to
            // root is not VISIBLE.
            if (format == null || !isShown(anchor, root)) {
                continue;
            }
            // An anchor can name its own clock layout; 0 means the default one.
            int layout = anchor.clockLayoutId != 0 ? anchor.clockLayoutId : LayoutIds.widget_remote_text_clock;
            RemoteViews clock = new RemoteViews(context.getPackageName(), layout);
            place(clock, anchor, root, scale);
            // Giving the same pattern to both setFormat12Hour and setFormat24Hour makes the clock
            // show that pattern whatever the device's 24-hour setting.
            clock.setCharSequence(android.R.id.text1, "setFormat12Hour", format);
            clock.setCharSequence(android.R.id.text1, "setFormat24Hour", format);
            // The size is in pixels, scaled like the bitmap: 40 px at scale 0.5 becomes 20 px.
            clock.setTextViewTextSize(android.R.id.text1, TypedValue.COMPLEX_UNIT_PX, anchor.getTextSize() * scale);
            clock.setTextColor(android.R.id.text1, textColor != 0 ? textColor : anchor.getCurrentTextColor());
            clock.setInt(android.R.id.text1, "setGravity", anchor.getGravity());
            remoteViews.addView(IdRes.wrv_remote_Layers, clock);
        }
    }

    /**
     * Lays click areas over the visible function buttons: location (next city, or the city list
     * when there is only one), refresh and theme. Returns the bytes of bitmaps made (none).
     */
    public static int addEffectLayers(int appWidgetId, View root, RemoteViews remoteViews, float scale,
            String theme, boolean isSoleCity) {
        Context context = root.getContext();
        View location = root.findViewById(IdRes.wrv_func_location);
        if (location != null && isShown(location, root)) {
            PendingIntent pending;
            if (isSoleCity) {
                // ThemeConfig.callback must be an AppWidgetIntentFactory, or this cast throws.
                AppWidgetIntentFactory factory = (AppWidgetIntentFactory) ThemeConfig.callback;
                Bundle bundle = new Bundle();
                bundle.putBoolean("widget_come", true);
                bundle.putBoolean("to_manager_activity", true);
                // Request codes are a base plus the widget id for each button kind (300000
                // refresh, 400000 location, 600000 city list, 700000 theme). This keeps
                // FLAG_UPDATE_CURRENT from replacing another widget's or button's extras: widget
                // 12 gets 300012, 400012, 600012 and 700012.
                pending = PendingIntent.getActivity(context, 600000 + appWidgetId, factory.launchIntent(bundle),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                // With several cities, a tap sends the change-location action to the service.
                pending = serviceIntent(context, appWidgetId, 400000,
                        "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION");
            }
            addClickArea(remoteViews, location, root, scale, pending);
        }
        View refresh = root.findViewById(IdRes.wrv_func_refresh);
        if (refresh != null && isShown(refresh, root)) {
            addClickArea(remoteViews, refresh, root, scale, serviceIntent(context, appWidgetId, 300000,
                    "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA"));
        }
        View themeButton = root.findViewById(IdRes.wrv_func_theme);
        // getAppWidgetInfo gives null for an id that is not bound; the theme button gets a click
        // area only when the provider declares a configure activity.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
        if (themeButton != null && isShown(themeButton, root) && info != null && info.configure != null) {
            // FLAG_ACTIVITY_NEW_TASK is needed because a PendingIntent starts the activity outside
            // any existing activity task.
            Intent intent = new Intent().setComponent(info.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addClickArea(remoteViews, themeButton, root, scale, PendingIntent.getActivity(context,
                    700000 + appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        }
        // Always 0; only RemoteViews are made.
        return 0;
    }

    public static PendingIntent serviceIntent(Context context, int appWidgetId, int base, String action) {
        Intent intent = new Intent(action).setClass(context, MyWeatherService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        // From API 26 the service is started as a foreground service, which Android then expects
        // to call startForeground shortly; older versions start a plain service.
        if (Build.VERSION.SDK_INT >= 26) {
            return PendingIntent.getForegroundService(context, base + appWidgetId, intent, flags);
        }
        return PendingIntent.getService(context, base + appWidgetId, intent, flags);
    }

    public static void addClickArea(RemoteViews remoteViews, View target, View root, float scale,
            PendingIntent pending) {
        // Each click area is its own overlay placed over target; the tap goes to its text1 child.
        RemoteViews div = new RemoteViews(root.getContext().getPackageName(), LayoutIds.widget_remote_clickable_div);
        place(div, target, root, scale);
        div.setOnClickPendingIntent(android.R.id.text1, pending);
        remoteViews.addView(IdRes.wrv_remote_Layers, div);
    }

    /**
     * The overlay layouts are a frame (android:id/widget_frame) filling the content area, with
     * its one child (android:id/text1) filling the frame; the frame's padding puts the child over
     * the target.
     */
    public static void place(RemoteViews overlay, View target, View root, float scale) {
        // Example: root 400×200 at scale 0.5, target rect (100, 50, 200, 90) gives width 200,
        // height 100 and padding left 50, top 25, right 200 − 100 = 100, bottom 100 − 45 = 55.
        int[] rect = rectIn(target, root);
        int width = (int) (root.getWidth() * scale);
        int height = (int) (root.getHeight() * scale);
        int left = (int) (rect[0] * scale);
        int top = (int) (rect[1] * scale);
        int right = (int) (rect[2] * scale);
        int bottom = (int) (rect[3] * scale);
        // Right and bottom padding are clamped at 0 when the target reaches past the root's edge.
        overlay.setViewPadding(android.R.id.widget_frame, left, top, Math.max(width - right, 0),
                Math.max(height - bottom, 0));
    }

    public static int[] rectIn(View view, View root) {
        int left = 0;
        int top = 0;
        View v = view;
        // Sums each view's left and top up to, but not including, root; scroll offsets and
        // translations are not counted. For a view not under root, every ancestor is summed.
        while (v != null && v != root) {
            left += v.getLeft();
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return new int[]{left, top, left + view.getWidth(), top + view.getHeight()};
    }

    public static boolean isShown(View view, View root) {
        View v = view;
        // True only if view and every ancestor up to root are VISIBLE; views above root are not
        // checked, and a view not under root passes when its whole chain is visible.
        while (v != null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (v == root) {
                return true;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return true;
    }

    public static String clockFormat(int id) {
        // Three anchor ids share each pattern; any other id gives null, meaning the view is not a
        // clock.
        if (id == IdRes.wrv_main_text_clock_HH_0 || id == IdRes.wrv_main_text_clock_HH_1
                || id == IdRes.wrv_main_text_clock_HH_2) {
            return "HH";
        }
        if (id == IdRes.wrv_main_text_clock_MM_0 || id == IdRes.wrv_main_text_clock_MM_1
                || id == IdRes.wrv_main_text_clock_MM_2) {
            return "mm";
        }
        if (id == IdRes.wrv_main_text_clock_HHMM_0 || id == IdRes.wrv_main_text_clock_HHMM_1
                || id == IdRes.wrv_main_text_clock_HHMM_2) {
            return "HH:mm";
        }
        if (id == IdRes.wrv_main_text_clock_MMDD_0 || id == IdRes.wrv_main_text_clock_MMDD_1
                || id == IdRes.wrv_main_text_clock_MMDD_2) {
            return "MM/dd";
        }
        if (id == IdRes.wrv_main_text_clock_MMDD_EEEE_0 || id == IdRes.wrv_main_text_clock_MMDD_EEEE_1
                || id == IdRes.wrv_main_text_clock_MMDD_EEEE_2) {
            return "MM/dd EEEE";
        }
        return null;
    }

    public static void collect(View view, Class<?> type, List<View> out) {
        // Depth first, each parent before its children, with view itself included; a matching
        // group is still searched inside.
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    public static void setText(View root, int id, CharSequence text) {
        View view = root.findViewById(id);
        // A missing id or a view that is not a TextView is ignored, so layouts without that field
        // simply skip it.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static int setIcon(View root, int id, int code, boolean night, String theme) {
        View view = root.findViewById(id);
        // Returns 0 when there is no ImageView or no icon; otherwise the icon's allocated bytes,
        // e.g. 96 × 96 × 4 = 36,864 for a 96-pixel ARGB_8888 icon.
        if (!(view instanceof ImageView)) {
            return 0;
        }
        Bitmap icon = WeatherIcons.loadWeatherIcon(code, night, theme);
        if (icon == null) {
            return 0;
        }
        ((ImageView) view).setImageBitmap(icon);
        return icon.getAllocationByteCount();
    }
}
