/*
 * Renders an auto-sized weather widget at the widget's real pixel size, with no scaling and zero
 * padding. It fits content by hiding views step by step instead of shrinking them. After the top
 * and body are filled, it re-measures and drops whole sections (daily, hourly temps, hourly, top)
 * while the visible sections overflow the height. It then trims per-item fields in the daily rows,
 * the main location block and the date and function bar. Each pass reads sizes from the latest
 * setMeasuredSize call, so the order of re-measuring and hiding matters. The final tree is laid
 * out, captured as a bitmap, applied to RemoteViews at scale 1, and pushed to AppWidgetManager
 * with effect layers and a click intent.
 */
package app.widget2;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.theme3.WidgetViewUtils;
import app.weather.res.AlertConfig;
import app.resources.IdRes;
import app.weather.res.ThemeConfig;
import app.widget3.AppWidgetIntentFactory;
import data.DetailItemBinding;
import model.WeatherInfo;

public class BaseWidgetAuto2 extends BaseWidget {
    public BaseWidgetAuto2(Class<? extends AppWidgetProvider> clazz) {
        super(clazz);
    }

    @Override
    public AlertConfig getDefaultTheme() {
        return AlertConfig.DEFAULT_AUTO2;
    }

    @Override
    public void updateLayout(int widgetId, AlertConfig alertConfig, DetailItemBinding weatherDetailItem, float width, float height) {
        long startTime = System.nanoTime();
        Application application = ThemeConfig.application;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(application);
        String theme = alertConfig.name;
        LayoutInflater layoutInflater = LayoutInflater.from(application);
        View rootLayout = layoutInflater.inflate(alertConfig.layoutRes, null);
        RemoteViews remoteViews = new RemoteViews(application.getPackageName(), app.weather.res.LayoutIds.widget_remote_root);
        // The frame's target size is passed as its left and top padding, the same scheme the
        // fixed-design widgets use.
        remoteViews.setViewPadding(IdRes.wrv_remote_Size, (int) (width), (int) (height), 0, 0);

        // 固定 0
        int paddingLeftAndRight = 0;
        int paddingUpAndDown = 0;
        remoteViews.setViewPadding(IdRes.wrv_remote_Padding, paddingLeftAndRight, paddingUpAndDown, paddingLeftAndRight, paddingUpAndDown);
        int byteCount = 0;
        int dstWidth = (int) width;

        // 顶部部分
        WidgetViewUtils.setMeasuredSize(rootLayout, dstWidth, (int) height);
        byteCount += WidgetViewUtils.getTopHeight(rootLayout, theme);

        // 主体部分
        byteCount += WidgetViewUtils.getBodyHeight(rootLayout, theme, weatherDetailItem, false, widgetId % 5 == 0);

        // The root is measured again after the content is filled, so the section heights read
        // below reflect the inserted data.
        WidgetViewUtils.setMeasuredSize(rootLayout, dstWidth, (int) height);

        ViewGroup topLayout = rootLayout.findViewById(IdRes.wrv_div_top);
        ViewGroup mainLayout = rootLayout.findViewById(IdRes.wrv_div_main);
        ViewGroup hourlyLayout = rootLayout.findViewById(IdRes.wrv_div_hourly);
        ViewGroup dailyLayout = rootLayout.findViewById(IdRes.wrv_div_daily);

        Log.d("b", "slashLayoutHeight: wrv_div_top=" + topLayout.getHeight()
            + ", wrv_div_main=" + mainLayout.getHeight()
            + ", wrv_div_hourly=" + hourlyLayout.getHeight()
            + ", wrv_div_daily=" + dailyLayout.getHeight()
            + ", total=" + (int) height);

        // If the daily section is no taller than its first row, it cannot show even one full row
        // beyond that, so it is hidden.
        if (dailyLayout.getHeight() <= dailyLayout.getChildAt(0).getHeight() + 0) {
            dailyLayout.setVisibility(View.GONE);
            // Next, when top, main and hourly together reach the root height, the temperatures in
            // every hourly item are hidden and the root is measured again to see whether that was
            // enough.
            if (topLayout.getHeight() + mainLayout.getHeight() + hourlyLayout.getHeight() >= rootLayout.getHeight()) {
                for (int i = 0; i < hourlyLayout.getChildCount(); i++) {
                    hourlyLayout.getChildAt(i).findViewById(IdRes.wrv_item_temp).setVisibility(View.GONE);
                }
                WidgetViewUtils.setMeasuredSize(rootLayout, dstWidth, (int) height);
                // If the sections still overflow, the hourly section is dropped. If top plus main
                // still overflow after that, the top section goes too.
                if (topLayout.getHeight() + mainLayout.getHeight() + hourlyLayout.getHeight() >= rootLayout.getHeight()) {
                    hourlyLayout.setVisibility(View.GONE);
                    if (topLayout.getHeight() + mainLayout.getHeight() >= rootLayout.getHeight()) {
                        topLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // This measure captures the section hiding above before the daily items are inspected.
        WidgetViewUtils.setMeasuredSize(rootLayout, dstWidth, (int) height);
        ViewGroup daily = rootLayout.findViewById(IdRes.wrv_div_daily);
        View item0 = daily.getChildAt(0);
        if (daily.getVisibility() == View.VISIBLE && item0.getVisibility() == View.VISIBLE) {
            AppCompatTextView desView = item0.findViewById(IdRes.wrv_item_des);
            // There are two strategies, chosen from the first row. When the description takes at
            // least 35% of the row width, the weekday labels are hidden only if some description
            // wraps. Otherwise the descriptions are removed and further fields are dropped by
            // width.
            if (desView.getWidth() >= item0.getWidth() * 0.35f) {
                for (int i = 0; i < daily.getChildCount(); i++) {
                    View child = daily.getChildAt(i);
                    if (child != null && child.getVisibility() == View.VISIBLE) {
                        View des = child.findViewById(IdRes.wrv_item_des);
                        // One wrapped description on any visible row is enough: week labels are
                        // hidden on every row and the scan stops.
                        if (((AppCompatTextView) des).getLineCount() > 1) {
                            // 对于那些两行的 des textview, 让星期先消失出现更好
                            for (int j = 0; j < daily.getChildCount(); j++) {
                                daily.getChildAt(j).findViewById(IdRes.wrv_item_week).setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
            } else {
                // Descriptions are always removed in this branch. The three width tests use the
                // first row's measured sizes and an 8 dp margin, and each test is independent of
                // the others.
                ArrayList<Integer> removeList = new ArrayList<>();
                float itemMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    ThemeConfig.application.getResources().getDisplayMetrics());
                removeList.add(IdRes.wrv_item_des);
                View time, week, icon, rain, temp;
                time = item0.findViewById(IdRes.wrv_item_time);
                week = item0.findViewById(IdRes.wrv_item_week);
                icon = item0.findViewById(IdRes.wrv_item_weather_ic);
                rain = item0.findViewById(IdRes.wrv_item_rain);
                temp = item0.findViewById(IdRes.wrv_item_temp);
                // Week is dropped when the five fields plus 5 margins exceed the row width minus 4
                // margins. Example at density 1 with row 200, time 40, week 50, icon 24, rain 30,
                // temp 36: 180 + 40 = 220 > 168, so week is removed.
                if (time.getWidth() + itemMargin
                    + week.getWidth() + itemMargin
                    + icon.getWidth() + itemMargin
                    + rain.getWidth() + itemMargin
                    + temp.getWidth() + itemMargin
                    > item0.getWidth() - itemMargin * 4) {
                    removeList.add(IdRes.wrv_item_week);
                }

                // Temperature is tested without week. In the example, 130 + 32 = 162 is not
                // greater than 176, so temp stays.
                if (time.getWidth() + itemMargin
                    + icon.getWidth() + itemMargin
                    + rain.getWidth() + itemMargin
                    + temp.getWidth() + itemMargin
                    > item0.getWidth() - itemMargin * 3) {
                    removeList.add(IdRes.wrv_item_temp);
                }
                // Time is tested without week or temp. In the example, 94 + 24 = 118 is not
                // greater than 184, so time stays. The collected ids are then hidden on every
                // visible row.
                if (time.getWidth() + itemMargin
                    + icon.getWidth() + itemMargin
                    + rain.getWidth() + itemMargin
                    > item0.getWidth() - itemMargin * 2) {
                    removeList.add(IdRes.wrv_item_time);
                }
                for (int i = 0; i < daily.getChildCount(); i++) {
                    View child = daily.getChildAt(i);
                    if (child != null && child.getVisibility() == View.VISIBLE) {
                        for (int res : removeList) {
                            child.findViewById(res).setVisibility(View.GONE);
                        }
                    }
                }
            }


        }

        View main = rootLayout.findViewById(IdRes.wrv_div_main);
        TextView local = rootLayout.findViewById(IdRes.wrv_main_tv_location);
        View des = rootLayout.findViewById(IdRes.wrv_main_tv_des);
        View temp = rootLayout.findViewById(IdRes.wrv_main_tv_temp);
        View icon = rootLayout.findViewById(IdRes.wrv_main_weather_ic);
        // An icon wider than half the root hides location, description and temperature together,
        // leaving the icon alone in the main block.
        if (icon.getWidth() > rootLayout.getWidth() / 2) {
            // 说明图标超出小部件宽度的一半，需要主动隐藏
            local.setVisibility(View.GONE);
            des.setVisibility(View.GONE);
            temp.setVisibility(View.GONE);
        } else {
            // A location wrapping onto more lines first costs the temperature. Main is re-measured
            // at its current size, and if the location still wraps, the description is hidden too.
            if (local.getLineCount() > 1) {
                // 说明地点名称超过一行, 需要开始主动隐藏
                temp.setVisibility(View.GONE);
                WidgetViewUtils.setMeasuredSize(main, main.getWidth(), main.getHeight());
                if (local.getLineCount() > 1) {
                    des.setVisibility(View.GONE);
                }
            }
        }

        AppCompatTextView dateTextView = rootLayout.findViewById(IdRes.wrv_main_text_clock_MMDD_EEEE_0);
        // The date text is hidden when its measured text width is wider than its view, meaning it
        // would be clipped. Only then are the location, refresh and theme buttons checked, with 4
        // margins of 8 dp, and theme is hidden if they overflow the root width.
        if (dateTextView.getWidth() < dateTextView.getPaint().measureText(dateTextView.getText().toString())) {
            dateTextView.setVisibility(View.GONE);

            View locationTextView;
            View refreshView;
            View themeView;
            float itemMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                ThemeConfig.application.getResources().getDisplayMetrics());
            locationTextView = rootLayout.findViewById(IdRes.wrv_func_location);
            refreshView = rootLayout.findViewById(IdRes.wrv_func_refresh);
            themeView = rootLayout.findViewById(IdRes.wrv_func_theme);
            if (locationTextView.getWidth() + refreshView.getWidth() + themeView.getWidth() + itemMargin * 4f > rootLayout.getWidth()) {
                themeView.setVisibility(View.GONE);
            }

        }

        // The final layout at the widget size has to follow every visibility change above so the
        // captured bitmap matches them.
        WidgetViewUtils.layoutView(rootLayout, dstWidth, (int) height);
        Bitmap bitmap = WidgetViewUtils.captureBitmap(rootLayout);
        byteCount += bitmap.getAllocationByteCount();
        remoteViews.setImageViewBitmap(IdRes.wrv_remote_ImageView, bitmap);

        // 应用到RemoteViews上
        WidgetViewUtils.applyToRemoteViews(rootLayout, remoteViews, 1, ((WeatherInfo) weatherDetailItem.weatherInfo).textColor);

        // 添加效果层
        int nextCityId = ((AppWidgetIntentFactory) ThemeConfig.callback).getNextCityId(((WeatherInfo) weatherDetailItem.weatherInfo).cityId);
        // The widget counts as showing a sole city when there is no next city (-1) or the next
        // city is the current one.
        boolean isSoleCity = nextCityId == -1 || ((WeatherInfo) weatherDetailItem.weatherInfo).cityId == nextCityId;
        byteCount += WidgetViewUtils.addEffectLayers(widgetId, rootLayout, remoteViews, 1, theme, isSoleCity);

        // 设置点击打开
        Intent[] intents = ((AppWidgetIntentFactory) ThemeConfig.callback).createCityIntents(((WeatherInfo) weatherDetailItem.weatherInfo).cityId);
        // The request code 200000 + widgetId keeps each widget's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT only refreshes that widget's intents.
        remoteViews.setOnClickPendingIntent(IdRes.wrv_remote_ImageView, PendingIntent.getActivities(
            application, 200000 + widgetId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        // 调试
        if (ThemeConfig.debug) {
            remoteViews.setViewVisibility(IdRes.wrv_remote_AppWidgetId, View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
            remoteViews.setTextViewText(IdRes.wrv_remote_AppWidgetId, "" + widgetId + "-" + sdf.format(new Date()));
        }
        // Update failures are rethrown only in debug builds; otherwise they are ignored and the
        // size and time log still runs.
        try {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        } catch (Throwable throwable) {
            if (ThemeConfig.debug) {
                throw throwable;
            }
        }
        long endTime = System.nanoTime();
        long dTime = endTime - startTime;
        float scaleTime = dTime / 1000000f;
        Log.d("b", "BaseWidgetAuto.updateRemoteViews: byteCount=" + byteCount + "(" + (byteCount / 1024.0f) + "KB), time=" + scaleTime + "ms");
    }
}
