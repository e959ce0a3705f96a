/*
 * Builds the basic theme's notification view on top of ForecastWidgetProvider.buildHeader. After
 * the shared current conditions, the first hourly entry chooses the background picture. With
 * hasDetails the daily rows fill layout_item; otherwise that container is hidden.
 */
package push;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import app.res.WeatherData;

import model.HourlyForecast;

import weather.forecast.radar.channel.R.id;
import weather.forecast.radar.channel.R.layout;

import utils.WeatherUtils;

import java.util.List;

/**
 * BasicWidget: the default background theme, today's weather over its weather picture; the
 * expanded form lists the next days.
 */
public class BasicWidgetProvider extends WeatherUtils {

    public static RemoteViews buildBasicViews(Context context, WeatherData data, boolean hasDetails) {
        RemoteViews rv = ForecastWidgetProvider.buildHeader(context, data, layout.layout_basic_daily);
        // buildHeader has already set the open-app click, so empty data returns a view with only
        // that click and with iv_bg left as the layout has it.
        if (WeatherUtils.isDataEmpty(data)) {
            return rv;
        }
        List<HourlyForecast> hourList = getHourlyList(data.getDailyForecasts());
        if (!hourList.isEmpty()) {
            HourlyForecast hour = hourList.get(0);
            rv.setImageViewResource(id.iv_bg, getBackground(hour.weatherCode, hour.isDay));
        }
        if (hasDetails) {
            ForecastWidgetProvider.addDailyRows(context, rv, getDailyList(data), data.cityInfo);
        } else {
            rv.setViewVisibility(id.layout_item, View.GONE);
        }
        return rv;
    }
}
