/*
 * Checks the conversions in WwoDataParser, with Robolectric supplying the application so resource
 * strings resolve: Fahrenheit to Celsius, wind bearings to localized compass names, and the
 * dropping of hours that have no time.
 */
package app.weather.parse;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.TimeZone;

import app.common.Pair2;
import app.res.StringResources;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;
import model.DailyForecast;
import model.HourlyForecast;

/** The World Weather Online conversions: Fahrenheit to Celsius, and degrees to compass names. */
@RunWith(RobolectricTestRunner.class)
public class WwoDataParserTest {
    /**
     * The Robolectric application, used to resolve the compass names the parser is expected to
     * return.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fahrenheitBecomesCelsius() {
        // (212 - 32) * 5 / 9 = 100. The -40 case checks the point where both scales meet.
        assertEquals(100, WwoDataParser.fahrenheitToCelsius("212"), 1e-9);
        assertEquals(0, WwoDataParser.fahrenheitToCelsius("32"), 1e-9);
        assertEquals(-40, WwoDataParser.fahrenheitToCelsius("-40"), 1e-9);
    }

    /** An hour without a time is left out, and one without its snow, frost and thunder chances still counts. */
    @Test
    public void anHourWithoutTimeLeavesTheDay() {
        // One day with two hours: the first has a null time, and the second has only a rain
        // chance.
        _ApiResult_WeatherUpdate answer = new Gson().fromJson("{\"data\":{\"weather\":[{\"date\":\"2026-12-17\",\"hourly\":["
                + "{\"time\":null},{\"time\":\"1200\",\"chanceofrain\":\"40\"}]}]}}", _ApiResult_WeatherUpdate.class);
        Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> days = WwoDataParser.parseWeatherUpdate(answer, 1, 0, TimeZone.getTimeZone("UTC"));
        // The day survives and keeps only the hour that has a time, even though that hour lacks
        // the other chances.
        assertEquals(1, days.second.size());
        assertEquals(1, days.first.size());
    }

    @Test
    public void eachSectorStartsAtItsOwnBearingAndTruncatesFractions() {
        assertEquals(context.getString(StringResources.Yahoo_weather_north), WwoDataParser.windDirectionName(0));
        // A bearing counts by its whole degrees: 22.9 reads as 22, still north, while 23 is past
        // the 22.5 where north-north-east begins.
        assertEquals(context.getString(StringResources.Yahoo_weather_north), WwoDataParser.windDirectionName(22.9));
        assertEquals(context.getString(StringResources.Yahoo_weather_north_north_east), WwoDataParser.windDirectionName(23));
        assertEquals(context.getString(StringResources.Yahoo_weather_east), WwoDataParser.windDirectionName(90));
        // 202.9 reads as 202, below the 202.5 boundary, so it is still south.
        assertEquals(context.getString(StringResources.Yahoo_weather_south), WwoDataParser.windDirectionName(202.9));
        // 337.4 reads as 337 and stays north-west, while 340 is past 337.5, where north-north-west
        // begins.
        assertEquals(context.getString(StringResources.Yahoo_weather_north_west), WwoDataParser.windDirectionName(337.4));
        assertEquals(context.getString(StringResources.Yahoo_weather_north_north_west), WwoDataParser.windDirectionName(340));
        // 370 degrees wraps around to 10, which is north.
        assertEquals(context.getString(StringResources.Yahoo_weather_north), WwoDataParser.windDirectionName(360 + 10));
    }
}
