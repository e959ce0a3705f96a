/*
 * Builds the `RemoteViews` for the realistic hourly layout used by the weather notification. A
 * compact version shows the current hour's background, icon, temperature, city, date, today's
 * max/min and an optional rain badge. The expanded version also fills a row of hourly items. Both
 * versions open the main intent when tapped, and all dates are formatted in the city's time zone.
 */
package push;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import app.res.WeatherData;

import app.weather.data.CityData;
import model.DailyForecast;
import model.HourlyForecast;

import res.Drawables;
import weather.forecast.radar.channel.R.id;
import weather.forecast.radar.channel.R.layout;

import text.StringUtils;

import app.util.AlarmPermissionUtil;

import utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * RealisticWidget
 */
public class RealisticWidgetProvider extends WeatherUtils {
    public static RemoteViews buildRealisticViews(Context context, WeatherData data, boolean hasDetails) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout.layout_realistic_hourly);
        // The layout id doubles as the PendingIntent request code.
        PendingIntent pi = PendingIntent.getActivity(context, layout.layout_realistic_hourly, getMainIntent(context), AlarmPermissionUtil.getPendingIntentFlags());
        rv.setOnClickPendingIntent(id.layout_widget, pi);
        // With empty data only the click handler is set, and the layout keeps its default content.
        if (WeatherUtils.isDataEmpty(data)) {
            return rv;
        }

        CityData city = data.cityInfo;
        setAlarmButton(context, rv, id.iv_alarm_btn, data, city);
        SimpleDateFormat sdf = WeatherUtils.createDateFormat();
        SimpleDateFormat sdfTime = WeatherUtils.createTimeFormat();
        SimpleDateFormat sdfHours = WeatherUtils.createHourFormat();
        // All three formats use the city's zone, so times match the city and not the device.
        sdf.setTimeZone(city.timeZone);
        sdfHours.setTimeZone(city.timeZone);
        sdfTime.setTimeZone(city.timeZone);

        List<DailyForecast> dailyList = getDailyList(data);
        List<HourlyForecast> hourList = getHourlyList(data.getDailyForecasts());
        DailyForecast day = dailyList.get(0);
        HourlyForecast hour = hourList.get(0);

        rv.setImageViewResource(id.iv_bg, getBackground(hour.weatherCode, hour.isDay));
        WeatherUtils.setWeatherIcon(rv, id.iv_icon, hour.weatherCode);
        rv.setTextViewText(id.tv_main_describe, hour.description);

        String today = sdf.format(new Date(hour.time));
        rv.setTextViewText(id.tv_date, today);
        rv.setTextViewText(id.tv_city, city.name);
        rv.setTextViewText(id.tv_temp, formatTemp(hour.temperature));

        // On API 31 and above the compact version gets smaller text sizes; the expanded version
        // keeps the sizes from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasDetails) {
            rv.setTextViewTextSize(id.tv_temp, TypedValue.COMPLEX_UNIT_DIP, 20);
            rv.setTextViewTextSize(id.tv_city, TypedValue.COMPLEX_UNIT_DIP, 10);
            rv.setTextViewTextSize(id.tv_main_describe, TypedValue.COMPLEX_UNIT_DIP, 10);
            rv.setTextViewTextSize(id.tv_temp1, TypedValue.COMPLEX_UNIT_DIP, 10);
            rv.setTextViewTextSize(id.tv_rain_snow_prob, TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        rv.setTextViewText(id.tv_temp1, formatTemp(day.maxTemp) + "/" + formatTemp(day.minTemp));
        // The badge needs a probability of at least 10 and a precipitation weather code. For
        // example, 35.7 with a rain code shows "35%", because the cast truncates the value.
        if (hour.rainProbability >= 10 && isPrecipitationCode(hour.weatherCode)) {
            rv.setImageViewResource(id.iv_snow_rain_day, Drawables.ic_base_umbrella);
            rv.setViewVisibility(id.view_snow_rain_prob, View.VISIBLE);
            int rainValue = (int) (hour.rainProbability);
            rv.setTextViewText(id.tv_rain_snow_prob, StringUtils.appendToString(new StringBuilder(), rainValue, "%"));
        } else {
            rv.setViewVisibility(id.view_snow_rain_prob, View.GONE);
        }
        if (hasDetails) {
            // Existing rows are cleared first, so rebuilding the same views does not stack
            // duplicate hourly items.
            rv.removeAllViews(id.layout_item);
            int hoursCount = 0;
            for (HourlyForecast hourly : hourList) {
                // The loop stops once the count reaches the limit. For example, a limit of 6 with
                // 24 hours gives 6 items.
                int maxHourlyCount = getMaxHourlyCount();
                if (hoursCount >= maxHourlyCount) {
                    break;
                }
                hoursCount++;
                RemoteViews item = new RemoteViews(context.getPackageName(), layout.item_realistic_hourly);
                item.setTextViewText(id.tv_time, sdfHours.format(new Date(hourly.time)));
                int humidityValue = (int) (hourly.rainProbability);
                if (humidityValue >= 10 && isPrecipitationCode(hourly.weatherCode)) {
                    item.setViewVisibility(id.tv_humidity, View.VISIBLE);
                    item.setTextViewText(id.tv_humidity, humidityValue + "%");
                } else {
                    // `INVISIBLE` keeps the label's space, so item heights stay aligned whether or
                    // not a percentage is shown.
                    item.setViewVisibility(id.tv_humidity, View.INVISIBLE);
                }
                item.setTextViewText(id.tv_temp, formatTemp(hourly.temperature));
                WeatherUtils.setWeatherIcon(item, id.iv_icon, hourly.weatherCode);
                rv.addView(id.layout_item, item);
            }
            rv.setViewVisibility(id.layout_item, View.VISIBLE);
        }
        else {
            // The compact version hides the hourly row entirely.
            rv.setViewVisibility(id.layout_item, View.GONE);
        }

        return rv;
    }
}
