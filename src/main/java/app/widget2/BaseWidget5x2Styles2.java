/*
 * Renders a 5x2 weather widget by laying out its themed view tree at a fixed design size of
 * 400x200 dp, with the height allowed to stretch between 0.85x and 1.15x. It captures the tree as
 * a bitmap and lets the RemoteViews frame scale that bitmap into the real widget bounds, centred
 * with padding. The order of work in updateLayout is: pick the canvas height from the widget's
 * aspect ratio, measure the top and body, lay out, capture the main bitmap, apply it to
 * RemoteViews at the computed scale, then add effect and after-effect layers, the click intent and
 * a debug stamp. Only then does it push the views to AppWidgetManager. The running byteCount and
 * the elapsed time are logged at the end.
 */
package app.widget2;

import android.annotation.SuppressLint;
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
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.theme3.WidgetViewUtils;
import app.weather.res.AlertConfig;
import app.resources.IdRes;
import app.weather.res.ThemeConfig;
import app.widget3.AppWidgetIntentFactory;
import data.DetailItemBinding;
import model.WeatherInfo;

public class BaseWidget5x2Styles2 extends BaseWidget {
    public static final String TAG2 = BaseWidgetAuto2.class.getSimpleName();

    public BaseWidget5x2Styles2(Class<? extends AppWidgetProvider> clazz) {
        super(clazz);
    }

    @Override
    public AlertConfig getDefaultTheme() {
        return AlertConfig.DEFAULT_5X2_STYLE2;
    }

    @Override
    @SuppressLint("InflateParams")
    public void updateLayout(int appWidgetId, AlertConfig theme, DetailItemBinding weatherDetaile, float width, float height) {
        long startTime = System.nanoTime();
        Application application = ThemeConfig.application;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(application);
        String themeName = theme.name;
        LayoutInflater layoutInflater = LayoutInflater.from(application);
        View rootLayout = layoutInflater.inflate(theme.layoutRes, null);

        // The design canvas is 400x200 dp converted to pixels. Every later size is worked out
        // against this canvas and then scaled to the widget.
        float designWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, application.getResources().getDisplayMetrics());
        float designHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, application.getResources().getDisplayMetrics());
        // If the canvas converts to 1 px or less, the widget is not updated. In debug builds the
        // sizes are logged with an exception.
        if (designWidth <= 1 || designHeight <= 1) {
            if (ThemeConfig.debug) {
                Throwable e = new IllegalStateException("BaseWidget5x2Styles.\u89c6\u56fe\u7684\u6e32\u67d3\u5927\u5c0f\u4e3a0:" + designWidth + "x" + designHeight);
                Log.e(TAG2, "BaseWidget5x2Styles.updateRemoteViews: ", e);
            }
            return;
        }

        boolean removeWidthOffset = false;
        boolean removeHeightOffset = false;
        // A String tag on the inflated layout can carry "FloatRenderWidthOff" or
        // "FloatRenderHeightOff". Either one pins the matching bound to exactly designHeight, so
        // the height can no longer grow or shrink.
        Object tag = rootLayout.getTag();
        if (tag instanceof String) {
            String s = (String) tag;
            removeWidthOffset = s.contains("FloatRenderWidthOff");
            removeHeightOffset = s.contains("FloatRenderHeightOff");
        }
        // The canvas height may range from 0.85x to 1.15x of designHeight. At density 1 that is
        // 170 to 230 px.
        float maxHeight = removeHeightOffset ? designHeight : designHeight * 1.15f;
        float minWidth = removeWidthOffset ? designHeight : designHeight * 0.85f;

        // Chooses the canvas height that keeps the widget's aspect ratio at design width, then
        // clamps it. Example at density 1 with a 300x200 widget: 400/300*200 = 266.7, clamped to
        // 230. A 400x200 widget gives 200, which is inside the range and is kept.
        float removeDstWidth = designWidth / width * height;
        float downHeight = removeDstWidth > maxHeight ? maxHeight : removeDstWidth;
        float upHeight = downHeight < minWidth ? minWidth : downHeight;
        // Fits the canvas into the widget. If the canvas is relatively wider, the full width is
        // used and the height shrinks; otherwise the full height is used. For 300x200 with
        // upHeight 230: 400/230 = 1.74 > 1.5, so dstWidth = 300 and dstHeight = 300*230/400 =
        // 172.5.
        float dstHeight = (designWidth / upHeight > width / height) ? (width * upHeight) / designWidth : height;
        float dstWidth = (designWidth / upHeight > width / height) ? width : (height * designWidth) / upHeight;

        // Centres the scaled image. In the 300x200 example the left and right padding is 0 and the
        // top and bottom padding is (int)13.75 = 13.
        int paddingLeftAndRight = (int) ((width - dstWidth) / 2.0f);
        int paddingUpAndDown = (int) ((height - dstHeight) / 2.0f);

        RemoteViews remoteViews = new RemoteViews(application.getPackageName(), app.weather.res.LayoutIds.widget_remote_root);
        // The frame's target size is passed as its left and top padding.
        remoteViews.setViewPadding(IdRes.wrv_remote_Size, (int) (width), (int) (height), 0, 0);
        remoteViews.setViewPadding(IdRes.wrv_remote_Padding, paddingLeftAndRight, paddingUpAndDown, paddingLeftAndRight, paddingUpAndDown);

        View topLayout;
        int byteCount = 0;
        // 顶部部分
        WidgetViewUtils.setMeasuredSize(rootLayout, (int) (designWidth), (int) upHeight);
        byteCount += WidgetViewUtils.getTopHeight(rootLayout, themeName);

        // 主体部分
        byteCount += WidgetViewUtils.getBodyHeight(rootLayout, themeName, weatherDetaile, false, appWidgetId % 5 == 0);

        // 生成布局结构树
        int w = rootLayout.getWidth();
        int h = rootLayout.getHeight();
        WidgetViewUtils.layoutView(rootLayout, w, h);

        // 主布局变成图片
        Bitmap bitmap = WidgetViewUtils.captureBitmap(rootLayout);
        // byteCount adds up the helper return values and the bitmap allocation sizes, for logging
        // only.
        byteCount += bitmap.getAllocationByteCount();
        remoteViews.setImageViewBitmap(IdRes.wrv_remote_ImageView, bitmap);

        // 应用到RemoteViews上
        float transScaleW = dstWidth / designWidth;
        if (transScaleW <= 0) {
            transScaleW = 1;
        }
        Log.d(TAG2, "BaseWidget5x2Styles.updateRemoteViews: scale:" + dstWidth + "/" + designWidth + "=" + transScaleW);
        WidgetViewUtils.applyToRemoteViews(rootLayout, remoteViews, transScaleW, ((WeatherInfo) weatherDetaile.weatherInfo).textColor);

        // 添加效果层
        int nextCityId = ((AppWidgetIntentFactory) ThemeConfig.callback).getNextCityId(((WeatherInfo) weatherDetaile.weatherInfo).cityId);
        // The widget counts as showing a sole city when there is no next city (-1) or the next
        // city is the current one.
        boolean isSoleCity = nextCityId == -1 || ((WeatherInfo) weatherDetaile.weatherInfo).cityId == nextCityId;
        byteCount += WidgetViewUtils.addEffectLayers(appWidgetId, rootLayout, remoteViews, transScaleW, themeName, isSoleCity);

        // 添加后置效果层
        topLayout = rootLayout.findViewById(IdRes.wrv_main_div_after_effect);
        // An after-effect view, if the layout has one, is captured as a separate bitmap above the
        // main image. Otherwise that image view is set to null.
        if (topLayout != null) {
            topLayout.setVisibility(View.VISIBLE);
            Bitmap tmpBitmap = WidgetViewUtils.captureBitmap(topLayout);
            remoteViews.setImageViewBitmap(IdRes.wrv_remote_iv_after_effect, tmpBitmap);
            byteCount += tmpBitmap.getAllocationByteCount();
        } else {
            remoteViews.setImageViewBitmap(IdRes.wrv_remote_iv_after_effect, null);
        }

        // 设置点击打开
        Intent[] intents = ((AppWidgetIntentFactory) ThemeConfig.callback).createCityIntents(((WeatherInfo) weatherDetaile.weatherInfo).cityId);
        // The request code 200000 + appWidgetId gives each widget its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite another widget's city intents.
        remoteViews.setOnClickPendingIntent(IdRes.wrv_remote_ImageView, PendingIntent.getActivities(
            ThemeConfig.application, 200000 + appWidgetId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

        // 调试
        if (ThemeConfig.debug) {
            remoteViews.setViewVisibility(IdRes.wrv_remote_AppWidgetId, View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
            remoteViews.setTextViewText(IdRes.wrv_remote_AppWidgetId, "" + appWidgetId + "-" + sdf.format(new Date()));
        }
        // Update failures are rethrown only in debug builds; otherwise they are swallowed and the
        // timing log still runs.
        try {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Throwable throwable) {
            if (ThemeConfig.debug) {
                throw throwable;
            }
        }
        long endTime = System.nanoTime();
        long dTime = endTime - startTime;
        float scaleTime = dTime / 1000000f;
        Log.d(TAG2, "BaseWidget5x2Styles.updateRemoteViews: byteCount=" + byteCount + "(" + (byteCount / 1024.0f) + "KB), time=" + scaleTime + "ms");
    }

}
