package push;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import app.res.WeatherData;

import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;

import weather.forecast.radar.channel.R.id;
import weather.forecast.radar.channel.R.layout;

import app.util.AlarmPermissionUtil;

import utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * ForecastWidget: the system-style themes, drawn in the notification's own colours with no
 * background picture. The daily form lists the next days, the detailed form the next hours.
 */
public class ForecastWidgetProvider extends WeatherUtils {
    /** Daily rows of an expanded view. */
    public static final int MAX_DAILY_COUNT = 5;

    /** System daily theme; with hasDetails the next days follow the current conditions. */
    public static RemoteViews buildForecastViews(Context context, WeatherData data, boolean hasDetails) {
        RemoteViews rv = buildHeader(context, data, layout.layout_forecast_daily);
        if (!WeatherUtils.isDataEmpty(data)) {
            if (hasDetails) {
                addDailyRows(context, rv, getDailyList(data), data.cityInfo);
            } else {
                rv.setViewVisibility(id.layout_item, View.GONE);
            }
        }
        return rv;
    }

    /** System hourly theme; with hasDetails the next hours follow the current conditions. */
    public static RemoteViews buildDetailedForecastViews(Context context, WeatherData data, boolean hasDetails) {
        RemoteViews rv = buildHeader(context, data, layout.layout_forecast_hourly);
        if (!WeatherUtils.isDataEmpty(data)) {
            if (hasDetails) {
                addHourlyRows(context, rv, getHourlyList(data.getDailyForecasts()), data.cityInfo);
            } else {
                rv.setViewVisibility(id.layout_item, View.GONE);
            }
        }
        return rv;
    }

    /**
     * Fills the current conditions shared by the themes: the first hourly entry and today's range.
     * The whole view opens the app; with no data only that click is set.
     */
    public static RemoteViews buildHeader(Context context, WeatherData data, int layoutId) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), layoutId);
        // The layout id doubles as the request code, as in RealisticWidgetProvider.
        PendingIntent pi = PendingIntent.getActivity(context, layoutId, getMainIntent(context), AlarmPermissionUtil.getPendingIntentFlags());
        rv.setOnClickPendingIntent(id.layout_widget, pi);
        if (WeatherUtils.isDataEmpty(data)) {
            return rv;
        }
        CityData city = data.cityInfo;
        setAlarmButton(context, rv, id.iv_alarm_btn, data, city);
        List<DailyForecast> dailyList = getDailyList(data);
        List<HourlyForecast> hourList = getHourlyList(data.getDailyForecasts());
        if (dailyList.isEmpty() || hourList.isEmpty()) {
            return rv;
        }
        DailyForecast day = dailyList.get(0);
        HourlyForecast hour = hourList.get(0);
        SimpleDateFormat sdf = createDateFormat();
        sdf.setTimeZone(city.timeZone);

        WeatherUtils.setWeatherIcon(rv, id.iv_icon, hour.weatherCode);
        rv.setTextViewText(id.tv_main_describe, hour.description);
        rv.setTextViewText(id.tv_date, sdf.format(new Date(hour.time)));
        rv.setTextViewText(id.tv_city, city.name);
        rv.setTextViewText(id.tv_temp, formatTemp(hour.temperature));
        rv.setTextViewText(id.tv_temp1, formatTemp(day.maxTemp) + "/" + formatTemp(day.minTemp));
        return rv;
    }

    /** Adds one row a day (weekday, day icon, high/low), at most MAX_DAILY_COUNT. */
    public static void addDailyRows(Context context, RemoteViews rv, List<DailyForecast> dailyList, CityData city) {
        SimpleDateFormat sdfWeek = getWeekFormat();
        sdfWeek.setTimeZone(city.timeZone);
        // Rows are appended, so earlier rows are cleared first.
        rv.removeAllViews(id.layout_item);
        int count = 0;
        for (DailyForecast daily : dailyList) {
            if (count >= MAX_DAILY_COUNT) {
                break;
            }
            count++;
            RemoteViews item = new RemoteViews(context.getPackageName(), layout.item_forecast_row);
            item.setTextViewText(id.tv_time, sdfWeek.format(new Date(daily.time)));
            item.setImageViewResource(id.iv_icon, getIconResource(daily.dayIcon));
            item.setTextViewText(id.tv_temp, formatTemp(daily.maxTemp) + "/" + formatTemp(daily.minTemp));
            rv.addView(id.layout_item, item);
        }
        rv.setViewVisibility(id.layout_item, View.VISIBLE);
    }

    /** Adds one row an hour (time, icon, temperature), at most getMaxHourlyCount(). */
    public static void addHourlyRows(Context context, RemoteViews rv, List<HourlyForecast> hourList, CityData city) {
        SimpleDateFormat sdfHours = createHourFormat();
        sdfHours.setTimeZone(city.timeZone);
        rv.removeAllViews(id.layout_item);
        int count = 0;
        for (HourlyForecast hourly : hourList) {
            if (count >= getMaxHourlyCount()) {
                break;
            }
            count++;
            RemoteViews item = new RemoteViews(context.getPackageName(), layout.item_forecast_row);
            item.setTextViewText(id.tv_time, sdfHours.format(new Date(hourly.time)));
            WeatherUtils.setWeatherIcon(item, id.iv_icon, hourly.weatherCode);
            item.setTextViewText(id.tv_temp, formatTemp(hourly.temperature));
            rv.addView(id.layout_item, item);
        }
        rv.setViewVisibility(id.layout_item, View.VISIBLE);
    }
}
