package app.weather.parse;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import app.res.WeatherDataApi;
import model.AirQuality;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds a city's air quality from the WAQI feed answer.
 */
public class WaqiDataParser {

    /**
     * Null when there is no data. updateTime is the station's measurement time, or requestTime
     * when the answer has none. A pollutant the station does not measure is -1 (shown as "--").
     */
    public static AirQuality parseAirQuality(_JsonAirQualityBean_waqi bean, int cityId, long requestTime) {
        if (bean == null || bean.data == null) {
            return null;
        }
        _JsonAirQualityBean_waqi._Data data = bean.data;
        AirQuality airQuality = new AirQuality();
        airQuality.updateTime = data.time != null && data.time.v > 0 ? data.time.v * 1000 : requestTime;
        airQuality.aqi = data.aqi;
        airQuality.category = WeatherDataApi.application.getString(AirQuality.categoryLabel(data.aqi));
        airQuality.description = WeatherDataApi.application.getString(AirQuality.detailLabel(data.aqi));
        _JsonAirQualityBean_waqi._Iaqi iaqi = data.iaqi;
        airQuality.co = value(iaqi == null ? null : iaqi.co);
        airQuality.no2 = value(iaqi == null ? null : iaqi.no2);
        airQuality.o3 = value(iaqi == null ? null : iaqi.o3);
        airQuality.pm10 = value(iaqi == null ? null : iaqi.pm10);
        airQuality.pm25 = value(iaqi == null ? null : iaqi.pm25);
        airQuality.so2 = value(iaqi == null ? null : iaqi.so2);
        if (data.forecast != null && data.forecast.daily != null) {
            airQuality.dailyType1 = days(data.forecast.daily.pm25);
            airQuality.dailyType2 = days(data.forecast.daily.pm10);
            airQuality.dailyType6 = days(data.forecast.daily.o3);
        }
        return airQuality;
    }

    public static double value(_JsonAirQualityBean_waqi._V v) {
        return v == null ? -1 : v.v;
    }

    /**
     * The forecast days ("yyyy-MM-dd", midnight in the device's zone, in which the daily page shows
     * them); a day that cannot be read is skipped.
     */
    public static ArrayList<AirQuality.DailyItem> days(List<_JsonAirQualityBean_waqi._Day> days) {
        ArrayList<AirQuality.DailyItem> items = new ArrayList<>();
        if (days == null) {
            return items;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (_JsonAirQualityBean_waqi._Day day : days) {
            try {
                items.add(new AirQuality.DailyItem(format.parse(day.day).getTime(), day.avg, day.max, day.min));
            } catch (ParseException | NullPointerException e) {
                Log.w("WaqiDataParser", "WaqiDataParser.days: " + (day == null ? null : day.day), e);
            }
        }
        return items;
    }
}
