/*
 * App widget provider for the library's styled 5x2 widget; onUpdate only passes the update to its
 * superclass.
 */
package com.fenvaro.weather.base.data.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;

public class WeatherWidget5x2 extends BaseWidget5x2Styles {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
