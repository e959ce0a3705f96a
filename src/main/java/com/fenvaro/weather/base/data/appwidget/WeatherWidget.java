/*
 * App widget provider for the library's auto-style widget; onUpdate only hands the update to its
 * superclass.
 */
package com.fenvaro.weather.base.data.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

public class WeatherWidget extends BaseWidgetAuto {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
