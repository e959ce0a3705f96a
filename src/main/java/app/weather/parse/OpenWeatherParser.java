/*
 * Converts OpenWeather JSON beans into DailyForecast and HourlyForecast models, either from
 * separate daily and hourly lists or from a combined one-call response. Each item parser turns
 * epoch seconds into milliseconds and maps the first weather entry's id to type and icon indexes
 * through WeatherCodes. It also builds a list of DetailItem entries keyed by numeric detail types.
 * The list parsers catch and log any exception from a single item and drop that item. parseOneCall
 * first marks each hourly entry as day or night from the daily sunrise and sunset windows, and
 * only then calls parseOneCallHourly, which reads that flag.
 */
package app.weather.parse;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import app.res.StringResources;
import app.res.WeatherDataApi;
import model.DailyForecast;
import model.HourlyForecast;
import model.DetailItem;
import app.common.Pair2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OpenWeatherParser {

    /**
     * Takes at least two values, and the varargs add any more; with none extra it is just
     * Math.max(a, b).
     */
    public static double maxOf(double a, double b, double...c) {
        double max = Math.max(a, b);
        for (double v : c)
            max = Math.max(max, v);
        return max;
    }

    /**
     * Mirror of maxOf: at least two values, folding any extra ones through Math.min.
     */
    public static double minOf(double a, double b, double...c) {
        double min = Math.min(a, b);
        for (double v : c)
            min = Math.min(min, v);
        return min;
    }

    /**
     * The int cast drops the fraction, and % keeps the sign of the dividend, so 370.7 gives 10.0
     * and -30 gives -30.0. Negative results then fall into the lowest bin of the direction
     * lookups.
     */
    public static double normalizeDegrees(double degrees) {
        return (int) (degrees % 360);
    }

    /**
     * Boundaries fall every 22.5 degrees. N covers 0 up to 22.5 and NNW 337.5 up to 360. For
     * example, 100 falls in [90, 112.5) and gives "E".
     */
    public static String windDirectionCode(double windDeg) {
        // 360 / 16 = 22.5
        windDeg = normalizeDegrees(windDeg);
        String s;
        if (windDeg < 22.5) s = "N";
        else if (windDeg < 45) s = "NNE";
        else if (windDeg < 67.5) s = "NE";
        else if (windDeg < 90) s = "ENE";
        else if (windDeg < 112.5) s = "E";
        else if (windDeg < 135) s = "ESE";
        else if (windDeg < 157.5) s = "SE";
        else if (windDeg < 180) s = "SSE";
        else if (windDeg < 202.5) s = "S";
        else if (windDeg < 225) s = "SSW";
        else if (windDeg < 247.5) s = "SW";
        else if (windDeg < 270) s = "WSW";
        else if (windDeg < 292.5) s = "W";
        else if (windDeg < 315) s = "WNW";
        else if (windDeg < 337.5) s = "NW";
        else s = "NNW";
        return s;
    }

    /**
     * Uses the same 22.5-degree bins as windDirectionCode but returns a localized string. It reads
     * the static WeatherDataApi.application, which must be non-null when this is called.
     */
    public static String windDirectionName(double windDeg) {
        windDeg = normalizeDegrees(windDeg);
        String s;
        if (windDeg < 22.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north);
        else if (windDeg < 45) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_north_east);
        else if (windDeg < 67.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_east);
        else if (windDeg < 90) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_east_north_east);
        else if (windDeg < 112.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_east);
        else if (windDeg < 135) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_east_south_east);
        else if (windDeg < 157.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_east);
        else if (windDeg < 180) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_south_east);
        else if (windDeg < 202.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south);
        else if (windDeg < 225) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_south_west);
        else if (windDeg < 247.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_west);
        else if (windDeg < 270) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_west_south_west);
        else if (windDeg < 292.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_west);
        else if (windDeg < 315) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_west_north_west);
        else if (windDeg < 337.5) s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_west);
        else s = WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_north_west);
        return s;
    }

    /**
     * Category and type come from WeatherCodes lookups on the numeric type. The value is turned
     * into text by string concatenation, so 12.5 becomes "12.5" and a null value becomes "null".
     */
    public static DetailItem newDetail(int type, Object value) {
        return new DetailItem(
                type,
                WeatherCodes.getDetailCategory(type),
                WeatherCodes.getDetailType(type),
                value + ""
        );
    }

    /**
     * Returns null for a null or empty input list. If every item fails, the result is an empty
     * list instead.
     */
    public static ArrayList<DailyForecast> parseDaily(_JsonDaily jsonDaily, int sourceId, long requestTime, TimeZone timezone) {
        if (jsonDaily == null || jsonDaily.list == null || jsonDaily.list.isEmpty())
            return null;
        ArrayList<DailyForecast> l = new ArrayList<>();
        DailyForecast item;
        for (_JsonDaily._daily forecast2 : jsonDaily.list) {
            item = null;
            // The per-item try lets one malformed entry, such as one with an empty weather list,
            // be logged and skipped without losing the rest.
            try {
                item = parseDailyItem(forecast2, sourceId, requestTime, timezone);
            }
            catch (Exception e) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseDaily: ", e);
            }
            if (item != null)
                l.add(item);
        }
        return l;
    }

    public static ArrayList<HourlyForecast> parseHourly(_JsonHourly jsonHourly, int sourceId, long requestTime, TimeZone timezone) {
        if (jsonHourly == null || jsonHourly.list == null || jsonHourly.list.isEmpty())
            return null;
        ArrayList<HourlyForecast> l = new ArrayList<>();
        HourlyForecast item;
        for (_JsonHourly._hourly forecast : jsonHourly.list) {
            item = null;
            try {
                item = parseHourlyItem(forecast, sourceId, requestTime, timezone);
            } catch (Exception e) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseHourly: ", e);
            }
            if (item != null)
                l.add(item);
        }
        return l;
    }

    public static DailyForecast parseDailyItem(_JsonDaily._daily f, int sourceId, long requestTime, TimeZone timezone) {
        // The formatter is created per call, so no SimpleDateFormat instance is shared. Its
        // pattern appends the zone, and it renders in the caller's time zone.
        SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz", Locale.US);
        f2.setTimeZone(timezone);

        // The cast applies before the multiplication, so seconds are scaled to milliseconds in
        // long arithmetic.
        long millis = (long) f.dt * 1000;
        String dt = f2.format(new Date(millis));
        long sunriseISO = (long) f.sunrise * 1000;
        long sunsetISO = (long) f.sunset * 1000;
        // Day length in hours. For example, a sunset 45,000,000 ms after sunrise divided by
        // 3,600,000 gives 12.5.
        double dayLength = sunsetISO - sunriseISO;
        dayLength /= 1000 * 60 * 60;
        double min = f.temp.min;
        double max = f.temp.max;
        // Day and night variants come from the same weather id and differ only in the isDay flag
        // passed to convertIcon; both reuse the same description.
        int dayTypeIndex = WeatherCodes.convertIcon(f.weather.get(0).id, true, WeatherCodes.Icons.class);
        int dayIconIndex = WeatherCodes.getIconType(dayTypeIndex);
        String dayTypeCode = WeatherCodes.getWeatherText(dayTypeIndex);
        String dayTypeName = f.weather.get(0).description;
        int nightTypeIndex = WeatherCodes.convertIcon(f.weather.get(0).id, false, WeatherCodes.Icons.class);
        int nightIconIndex = WeatherCodes.getIconType(nightTypeIndex);
        String nightTypeCode = WeatherCodes.getWeatherText(nightTypeIndex);
        String nightTypeName = f.weather.get(0).description;
        // pop is a fraction turned into a truncated percentage, so 0.457 becomes 45.0; day and
        // night share it.
        double dayPrecipProb = (int) (f.pop * 100);
        double nightPrecipProb = (int) (f.pop * 100);
        ArrayList<DetailItem> details = new ArrayList<>();

        // Detail 53 holds the minimum and 51 the maximum of the four feels-like readings: day,
        // night, morning and evening.
        details.add(newDetail(53, minOf(f.feels_like.day, f.feels_like.night, f.feels_like.morn, f.feels_like.eve)));
        details.add(newDetail(51, maxOf(f.feels_like.day, f.feels_like.night, f.feels_like.morn, f.feels_like.eve)));
        text.StringUtils.addDetail(f.pressure, 72, details);
        text.StringUtils.addDetail(f.humidity, 21, details);
        // Multiplying by 3.6 converts metres per second to km/h, formatted to two decimals, so 5
        // becomes "18.00"; gust is treated the same way.
        details.add(newDetail(13, String.format(Locale.US, "%.2f", f.speed * 3.6)));
        details.add(newDetail(17, String.format(Locale.US, "%.2f", f.gust * 3.6 )));
        // Three views of one direction: 14 is the normalized degrees, 15 the localized name and 16
        // the compass code.
        details.add(newDetail(14, normalizeDegrees(f.deg)));
        details.add(newDetail(15, windDirectionName(f.deg)));
        details.add(newDetail(16, windDirectionCode(f.deg)));
        text.StringUtils.addDetail(f.clouds, 24, details);

        text.StringUtils.addDetail(f.rain, 27, details);
        text.StringUtils.addDetail(f.snow, 29, details);
        // Detail 25 is the sum of snow and rain, and 26 repeats the truncated pop percentage.
        details.add(newDetail(25, f.snow + f.rain));
        details.add(newDetail(26, (int)(f.pop * 100)));

        // Moonrise, moonset and moon phase are passed as 0 here, unlike parseOneCallDaily.
        return new DailyForecast(
                sourceId, dt, millis, "OpenWeather", requestTime,
                sunriseISO, sunsetISO, dayLength, 0, 0, 0,
                min, max, false,
                dayTypeIndex, f.weather.get(0).id, dayIconIndex, dayTypeCode,
                nightTypeIndex, f.weather.get(0).id, nightIconIndex, nightTypeCode,
                dayTypeName, null, nightTypeName, null, dayPrecipProb, nightPrecipProb,
                null, details, null
        );
    }

    /**
     * Same steps as parseDailyItem, plus moonrise, moonset, moon phase, dew point and UV index
     * taken from the one-call daily bean.
     */
    public static DailyForecast parseOneCallDaily(_JsonOneCall._daily f, int sourceId, long requestTime, TimeZone timezone) {
        SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz", Locale.US);
        f2.setTimeZone(timezone);

        long millis = (long) f.dt * 1000;
        String dt = f2.format(new Date(millis));
        long sunriseISO = (long) f.sunrise * 1000;
        long sunsetISO = (long) f.sunset * 1000;
        long moonriseISO = (long) f.moonrise * 1000;
        long moonsetISO = (long) f.moonset * 1000;
        // moon_phase is scaled by 29.5 and truncated, so 0.5 gives 14 (from 14.75) and 0.25 gives
        // 7.
        int moonPhaseIndex = (int) (f.moon_phase * 29.5);
        double dayLength = sunsetISO - sunriseISO;
        dayLength /= 1000 * 60 * 60;
        double min = f.temp.min;
        double max = f.temp.max;
        int dayTypeIndex = WeatherCodes.convertIcon(f.weather.get(0).id, true, WeatherCodes.Icons.class);
        int dayIconIndex = WeatherCodes.getIconType(dayTypeIndex);
        String dayTypeCode = WeatherCodes.getWeatherText(dayTypeIndex);
        String dayTypeName = f.weather.get(0).description;
        int nightTypeIndex = WeatherCodes.convertIcon(f.weather.get(0).id, false, WeatherCodes.Icons.class);
        int nightIconIndex = WeatherCodes.getIconType(nightTypeIndex);
        String nightTypeCode = WeatherCodes.getWeatherText(nightTypeIndex);
        String nightTypeName = f.weather.get(0).description;
        double dayPrecipProb = (int) (f.pop * 100);
        double nightPrecipProb = (int) (f.pop * 100);
        ArrayList<DetailItem> details = new ArrayList<>();

        details.add(newDetail(53, minOf(f.feels_like.day, f.feels_like.night, f.feels_like.morn, f.feels_like.eve)));
        details.add(newDetail(51, maxOf(f.feels_like.day, f.feels_like.night, f.feels_like.morn, f.feels_like.eve)));
        text.StringUtils.addDetail(f.pressure, 72, details);
        text.StringUtils.addDetail(f.humidity, 21, details);
        text.StringUtils.addDetail(f.dew_point, 12, details);
        details.add(newDetail(13, String.format(Locale.US, "%.2f", f.wind_speed * 3.6)));
        details.add(newDetail(17, String.format(Locale.US, "%.2f", f.wind_gust * 3.6 )));
        details.add(newDetail(14, normalizeDegrees(f.wind_deg)));
        details.add(newDetail(15, windDirectionName(f.wind_deg)));
        details.add(newDetail(16, windDirectionCode(f.wind_deg)));
        text.StringUtils.addDetail(f.uvi, 32, details);
        text.StringUtils.addDetail(f.clouds, 24, details);

        text.StringUtils.addDetail(f.rain, 27, details);
        text.StringUtils.addDetail(f.snow, 29, details);
        details.add(newDetail(25, f.snow + f.rain));
        details.add(newDetail(26, (int)(f.pop * 100)));

        return new DailyForecast(
                sourceId, dt, millis, "OpenWeather", requestTime,
                sunriseISO, sunsetISO, dayLength,
                moonriseISO, moonsetISO, moonPhaseIndex,
                min, max, false,
                dayTypeIndex, f.weather.get(0).id, dayIconIndex, dayTypeCode,
                nightTypeIndex, f.weather.get(0).id, nightIconIndex, nightTypeCode,
                dayTypeName, null, nightTypeName, null, dayPrecipProb, nightPrecipProb,
                null, details, null
        );
    }

    /**
     * Unlike the one-call path, the date string is taken directly from dt_text, and day or night
     * comes from sys.pod.
     */
    public static HourlyForecast parseHourlyItem(_JsonHourly._hourly f, int sourceId, long requestTime, TimeZone timezone) {
        final long timeInMillis = (long) f.dt * 1000;
        final String dt = f.dt_text;

        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTimeInMillis(timeInMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        boolean isDay = true;
        // Defaults to day when sys is missing or pod is anything other than "n".
        if (f.sys != null && "n".equals(f.sys.pod)) isDay = false;
        int typeIndex = WeatherCodes.convertIcon(f.weather.get(0).id, isDay, WeatherCodes.Icons.class);
        int iconIndex = WeatherCodes.getIconType(typeIndex);
        String typeCode = WeatherCodes.getWeatherText(typeIndex);
        String typeName = f.weather.get(0).description;
        double temp = f.main.temp;
        double feelsLikeTemp = f.main.feels_like;
        // This percentage keeps its fraction, so 0.457 gives about 45.7, while detail 26 below is
        // truncated to 45.
        double precipProb = f.pop * 100;
        ArrayList<DetailItem> details = new ArrayList<>();

        text.StringUtils.addDetail(f.main.feels_like, 10, details);
        text.StringUtils.addDetail(f.main.pressure, 72, details);
        text.StringUtils.addDetail(f.main.humidity, 21, details);
        // Wind details are added only when the wind block is present, so an entry without one has
        // no entries 13 to 17.
        if (f.wind != null) {
            details.add(newDetail(13, String.format(Locale.US, "%.2f", f.wind.speed*3.6)));
            details.add(newDetail(17, String.format(Locale.US, "%.2f", f.wind.gust * 3.6)));
            details.add(newDetail(14, normalizeDegrees(f.wind.deg)));
            details.add(newDetail(15, windDirectionName(f.wind.deg)));
            details.add(newDetail(16, windDirectionCode(f.wind.deg)));
        }
        // Visibility is divided by 1000 for kilometres, so 10000 becomes 10.0.
        if (true) {
            double visibilityKm = f.visibility / 1000d;
            details.add(newDetail(22, visibilityKm));
        }
        // A missing cloud block still produces a cloud detail, with value 0.
        if (f.cloud != null)
            text.StringUtils.addDetail(f.cloud.all, 24, details);
        else details.add(newDetail(24, 0));

        details.add(newDetail(26, (int)(f.pop * 100)));

        return new HourlyForecast(
                sourceId, dt, timeInMillis, "OpenWeather", requestTime, hour, typeIndex, f.weather.get(0).id, iconIndex, typeCode, typeName,
                isDay, temp, feelsLikeTemp, precipProb, details
        );
    }

    /**
     * The day flag is not derived here. It comes from _parse_isDay, which parseOneCall sets before
     * calling this method.
     */
    public static HourlyForecast parseOneCallHourly(_JsonOneCall._hourly f, int sourceId, long requestTime, TimeZone timezone) {
        SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz", Locale.US);
        f2.setTimeZone(timezone);

        long millis = (long) f.dt * 1000;
        String dt = f2.format(new Date(millis));
        // Same value as millis; dt feeds the formatted string, and timeInMillis feeds the hour and
        // the model.
        long timeInMillis = (long) f.dt * 1000;

        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTimeInMillis(timeInMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int typeIndex = WeatherCodes.convertIcon(f.weather.get(0).id, f._parse_isDay, WeatherCodes.Icons.class);
        int iconIndex = WeatherCodes.getIconType(typeIndex);
        String typeCode = WeatherCodes.getWeatherText(typeIndex);
        String typeName = f.weather.get(0).description;
        boolean isDay = f._parse_isDay;
        double temp = f.temp;
        double feelsLikeTemp = f.feels_like;
        double precipProb = (int) (f.pop * 100);
        ArrayList<DetailItem> details = new ArrayList<>();

        text.StringUtils.addDetail(f.feels_like, 10, details);
        text.StringUtils.addDetail(f.pressure, 72, details);
        text.StringUtils.addDetail(f.humidity, 21, details);
        text.StringUtils.addDetail(f.dew_point, 12, details);
        details.add(newDetail(13, String.format(Locale.US, "%.2f", f.wind_speed*3.6)));
        details.add(newDetail(17, String.format(Locale.US, "%.2f", f.wind_gust * 3.6 )));
        details.add(newDetail(14, normalizeDegrees(f.wind_deg)));
        details.add(newDetail(15, windDirectionName(f.wind_deg)));
        details.add(newDetail(16, windDirectionCode(f.wind_deg)));
        text.StringUtils.addDetail(f.uvi, 32, details);

        if (true) {
            double visibilityKm = f.visibility / 1000d;
            details.add(newDetail(22, visibilityKm));
        }

        text.StringUtils.addDetail(f.clouds, 24, details);

        details.add(newDetail(26, (int)(f.pop * 100)));

        return new HourlyForecast(
                sourceId, dt, timeInMillis, "OpenWeather", requestTime, hour, typeIndex, f.weather.get(0).id, iconIndex, typeCode, typeName,
                isDay, temp, feelsLikeTemp, precipProb, details
        );
    }

    /**
     * Null input or a missing daily or hourly list returns a pair of two nulls rather than null
     * itself.
     */
    public static Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> parseOneCall(_JsonOneCall jsonOneCall, int sourceId, long requestTime, TimeZone timezone) {
        if (jsonOneCall == null || jsonOneCall.daily == null || jsonOneCall.hourly == null) {
            return new Pair2<>(null, null);
        }

        // 这里开始处理白天黑夜
        for (_JsonOneCall._hourly hourly : jsonOneCall.hourly) {
            // An hour counts as day if its dt falls inside any daily window, bounds included. With
            // sunrise 1000 and sunset 5000, dt 5000 is day, and dt 5001 is night unless another
            // day's window covers it. The check costs hours times days comparisons.
            hourly._parse_isDay = false;

            for (_JsonOneCall._daily daily : jsonOneCall.daily) {
                if (hourly.dt >= daily.sunrise && hourly.dt <= daily.sunset) {
                    hourly._parse_isDay = true;
                    break;
                }
            }
        }

        // Daily items are parsed before hourly ones, each inside its own try, so failures are
        // logged and skipped per item.
        ArrayList<DailyForecast> dailyForecasts = new ArrayList<>();
        DailyForecast dailyForecast;
        for (_JsonOneCall._daily daily : jsonOneCall.daily) {
            dailyForecast = null;
            try {
                dailyForecast = parseOneCallDaily(daily, sourceId, requestTime, timezone);
            }
            catch (Exception e) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseDaily: ", e);
            }
            if (dailyForecast != null)
                dailyForecasts.add(dailyForecast);
        }

        ArrayList<HourlyForecast> hourlyForecasts = new ArrayList<>();
        HourlyForecast hourlyForecast;
        for (_JsonOneCall._hourly hourly : jsonOneCall.hourly) {
            hourlyForecast = null;
            try {
                hourlyForecast = parseOneCallHourly(hourly, sourceId, requestTime, timezone);
            }
            catch (Exception e) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseHourly: ", e);
            }
            if (hourlyForecast != null)
                hourlyForecasts.add(hourlyForecast);
        }
        // The first slot holds the hourly list and the second the daily list; either may be empty
        // if every item failed.
        return new Pair2<>(hourlyForecasts, dailyForecasts);
    }
}
