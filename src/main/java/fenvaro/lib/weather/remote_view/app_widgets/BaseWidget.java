/*
 * Forwards home-screen widget broadcasts to app.widget2.BaseWidget: an options change refreshes
 * the one widget, deletion removes each deleted id's data from every live instance, and an update
 * refreshes all widgets and then logs an add-count event through ThemeConfig.callback.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

import text.StringUtils;

import app.widget3.AppWidgetIntentFactory;
import app.weather.res.ThemeConfig;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * App widget base class
 */
public class BaseWidget extends AppWidgetProvider {
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        app.widget2.BaseWidget.updateWidget(appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Loops over a copy of the instances list, so the loop is unaffected if that list changes
        // while widget data is being removed.
        for (app.widget2.BaseWidget w : new ArrayList<>(app.widget2.BaseWidget.instances)) {
            for (int id : appWidgetIds) {
                w.removeWidgetData(id);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        app.widget2.BaseWidget.updateAll();
        // Event name is "AddCount." plus the subclass's simple name; counts below ten are written
        // as the number, so 3 ids log "3" and 12 log "10+".
        if (appWidgetIds != null && ThemeConfig.callback != null) {
            ((AppWidgetIntentFactory) ThemeConfig.callback).logRecordEvent(
                    "AppWidgetTheme",
                    StringUtils.newBuilder("AddCount.").append(this.getClass().getSimpleName()).toString(),
                    (appWidgetIds.length >= 10) ? "10+" : StringUtils.newBuilder("").append(appWidgetIds.length).toString()
            );
        }
    }
}
