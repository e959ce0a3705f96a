/*
 * Turns WeatherBit daily and hourly answers into the app's forecast models. parseDaily and
 * parseHourly guard the whole answer and call the per-entry builders. These builders convert
 * second timestamps to milliseconds, map the weather code through WeatherCodes with the Icons
 * source, and fill a numbered detail list through OpenWeatherParser's newDetail. The city's
 * TimeZone sets the daily date string and the hourly hour of day.
 */
package app.weather.parse;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import model.DailyForecast;
import model.DetailItem;
import model.HourlyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static app.weather.parse.OpenWeatherParser.newDetail;
import static app.weather.parse.OpenWeatherParser.normalizeDegrees;
import static app.weather.parse.OpenWeatherParser.windDirectionName;

/**
 * Builds forecasts from WeatherBit's answers, with the same detail codes as OpenWeatherParser.
 * The language is the one the answer was asked in; its descriptions already come in it.
 */
public class WeatherBitParser {

    /**
     * Returns null for missing or empty input. Entries that throw are logged and skipped.
     */
    public static ArrayList<DailyForecast> parseDaily(_JsonDaily json, int cityId, long requestTime, TimeZone timeZone, String language) {
        // A missing or empty data array gives null, but an answer whose every entry fails gives an
        // empty list, so callers may see either.
        if (json == null || json.data == null || json.data.isEmpty()) {
            return null;
        }
        ArrayList<DailyForecast> list = new ArrayList<>();
        // Each entry has its own try, so one bad entry drops only itself.
        for (_JsonDaily._daily f : json.data) {
            try {
                list.add(parseDailyItem(f, cityId, requestTime, timeZone));
            } catch (Exception e) {
                Log.e("WeatherBitParser", "WeatherBitParser.parseDaily: " + language, e);
            }
        }
        return list;
    }

    public static ArrayList<HourlyForecast> parseHourly(_JsonHourly json, int cityId, long requestTime, TimeZone timeZone, String language) {
        if (json == null || json.data == null || json.data.isEmpty()) {
            return null;
        }
        ArrayList<HourlyForecast> list = new ArrayList<>();
        for (_JsonHourly._hourly f : json.data) {
            try {
                list.add(parseHourlyItem(f, cityId, requestTime, timeZone));
            } catch (Exception e) {
                Log.e("WeatherBitParser", "WeatherBitParser.parseHourly: " + language, e);
            }
        }
        return list;
    }

    public static DailyForecast parseDailyItem(_JsonDaily._daily f, int cityId, long requestTime, TimeZone timeZone) {
        // The pattern ends in a zone name and is formatted in the city's zone, so the date string
        // names that zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz", Locale.US);
        format.setTimeZone(timeZone);
        long millis = f.ts * 1000;
        long sunrise = f.sunrise_ts * 1000;
        long sunset = f.sunset_ts * 1000;
        // Day length in hours: a sunrise at 06:00 and a sunset at 18:30 give 45,000,000 ms, and
        // dividing by 3,600,000 gives 12.5.
        double dayLength = (sunset - sunrise) / (1000d * 60 * 60);
        // The same code is mapped twice, once as day and once as night: 800 gives 1 and 2, while
        // 5xx codes give 6 for both.
        int dayType = WeatherCodes.convertIcon(f.weather.code, true, WeatherCodes.Icons.class);
        int nightType = WeatherCodes.convertIcon(f.weather.code, false, WeatherCodes.Icons.class);

        ArrayList<DetailItem> details = new ArrayList<>();
        details.add(newDetail(53, f.app_min_temp));
        details.add(newDetail(51, f.app_max_temp));
        details.add(newDetail(72, f.pres));
        details.add(newDetail(21, f.rh));
        details.add(newDetail(12, f.dewpt));
        // Speeds are scaled by 3.6 and printed with two decimals in Locale.US, so the separator is
        // a dot on every device: 5.0 becomes "18.00".
        details.add(newDetail(13, String.format(Locale.US, "%.2f", f.wind_spd * 3.6)));
        details.add(newDetail(17, String.format(Locale.US, "%.2f", f.wind_gust_spd * 3.6)));
        // Code 14 keeps the normalized angle, 15 a name derived from that angle, and 16 the
        // cardinal text WeatherBit sends.
        details.add(newDetail(14, normalizeDegrees(f.wind_dir)));
        details.add(newDetail(15, windDirectionName(f.wind_dir)));
        details.add(newDetail(16, f.wind_cdir));
        details.add(newDetail(32, f.uv));
        details.add(newDetail(24, f.clouds));
        details.add(newDetail(22, f.vis));
        details.add(newDetail(29, f.snow));
        details.add(newDetail(25, f.precip));
        // The int cast drops the fraction, so 37.5 becomes 37.
        details.add(newDetail(26, (int) f.pop));

        // The lunation fraction times 29.5 is truncated to a day of the cycle, so 0.5 gives 14;
        // one description and one pop value fill both the day and the night slots.
        return new DailyForecast(
                cityId, format.format(new Date(millis)), millis, "WeatherBit", requestTime,
                sunrise, sunset, dayLength, f.moonrise_ts * 1000, f.moonset_ts * 1000, (int) (f.moon_phase_lunation * 29.5),
                f.min_temp, f.max_temp, false,
                dayType, f.weather.code, WeatherCodes.getIconType(dayType), WeatherCodes.getWeatherText(dayType),
                nightType, f.weather.code, WeatherCodes.getIconType(nightType), WeatherCodes.getWeatherText(nightType),
                f.weather.description, null, f.weather.description, null, f.pop, f.pop,
                null, details, null
        );
    }

    public static HourlyForecast parseHourlyItem(_JsonHourly._hourly f, int cityId, long requestTime, TimeZone timeZone) {
        long millis = f.ts * 1000;
        // The calendar takes the city's zone, so the hour is the local hour there: 12:00 UTC in
        // GMT+05:30 gives 17.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(millis);
        // Any pod other than "n", null included, counts as day.
        boolean isDay = !"n".equals(f.pod);
        int type = WeatherCodes.convertIcon(f.weather.code, isDay, WeatherCodes.Icons.class);

        ArrayList<DetailItem> details = new ArrayList<>();
        details.add(newDetail(10, f.app_temp));
        details.add(newDetail(72, f.pres));
        details.add(newDetail(21, f.rh));
        details.add(newDetail(12, f.dewpt));
        details.add(newDetail(13, String.format(Locale.US, "%.2f", f.wind_spd * 3.6)));
        details.add(newDetail(17, String.format(Locale.US, "%.2f", f.wind_gust_spd * 3.6)));
        details.add(newDetail(14, normalizeDegrees(f.wind_dir)));
        details.add(newDetail(15, windDirectionName(f.wind_dir)));
        details.add(newDetail(16, f.wind_cdir));
        details.add(newDetail(22, f.vis));
        details.add(newDetail(24, f.clouds));
        details.add(newDetail(32, f.uv));
        details.add(newDetail(25, f.precip));
        details.add(newDetail(26, (int) f.pop));

        return new HourlyForecast(
                cityId, f.timestamp_local, millis, "WeatherBit", requestTime, calendar.get(Calendar.HOUR_OF_DAY),
                type, f.weather.code, WeatherCodes.getIconType(type), WeatherCodes.getWeatherText(type), f.weather.description,
                isDay, f.temp, f.app_temp, f.pop, details
        );
    }
}
