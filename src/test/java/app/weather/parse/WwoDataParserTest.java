package app.weather.parse;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.StringResources;

/** The World Weather Online conversions: Fahrenheit to Celsius, and degrees to compass names. */
@RunWith(RobolectricTestRunner.class)
public class WwoDataParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fahrenheitBecomesCelsius() {
        assertEquals(100, WwoDataParser.fahrenheitToCelsius("212"), 1e-9);
        assertEquals(0, WwoDataParser.fahrenheitToCelsius("32"), 1e-9);
        assertEquals(-40, WwoDataParser.fahrenheitToCelsius("-40"), 1e-9);
    }

    @Test
    public void eachSectorStartsAtItsOwnBearingAndTruncatesFractions() {
        assertEquals(context.getString(StringResources.Yahoo_weather_north), WwoDataParser.windDirectionName(0));
        assertEquals(context.getString(StringResources.Yahoo_weather_north), WwoDataParser.windDirectionName(22.9));
        assertEquals(context.getString(StringResources.Yahoo_weather_north_north_east), WwoDataParser.windDirectionName(23));
        assertEquals(context.getString(StringResources.Yahoo_weather_east), WwoDataParser.windDirectionName(90));
        assertEquals(context.getString(StringResources.Yahoo_weather_south), WwoDataParser.windDirectionName(202.9));
        assertEquals(context.getString(StringResources.Yahoo_weather_north_west), WwoDataParser.windDirectionName(337.4));
        assertEquals(context.getString(StringResources.Yahoo_weather_north), WwoDataParser.windDirectionName(360 + 10));
    }
}
