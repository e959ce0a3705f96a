/*
 * Opens the main screen for Lisbon on a 6000dp-tall screen, switches to 400x2000dp and follows the
 * current card's rain row into RainChartActivity. It then works out the expected temperature and
 * rain amount for the next whole hour from WeatherServer and compares them with the chart's
 * header. Finally it checks that the summary under the chart ends inside the window.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The current card's rain row opens the rain chart with the server's first hour, in millimetres by default; on a 400x2000dp screen the amount and the summary under the chart are on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class RainChartActivityTest {

    @Test
    public void rainRowOpensTheChartWithTheServersFirstHour() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        // The qualifiers change before follow, so only the chart activity is laid out on the
        // 2000dp screen the class comment speaks of.
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        RainChartActivity chart = MainScreen.follow(main, main.findViewById(R.id.top_holder_div_rain_chart), RainChartActivity.class);

        MainScreen.assertShown(chart.findViewById(R.id.iv_back));
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        // Rounds the clock up to the next whole hour in epoch milliseconds, as the server's first
        // hour: 10:20 floors to 10:00 and becomes 11:00.
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        int chance = WeatherServer.precipChance(place, hour);
        // Worked number: a chance of 85 gives 85 / 40 = 2.125, times 10 is 21.25, rounded 21, so
        // 2.1 mm. Any chance under 70 shows 0.0 mm.
        double liquid = chance >= 70 ? Math.round(chance / 40.0 * 10) / 10.0 : 0; // the server's TotalLiquid
        assertEquals(Math.round(WeatherServer.temperature(place, hour)) + "°", ((TextView) chart.findViewById(R.id.ac_rain_tv_main_temp)).getText().toString());
        assertEquals(String.format("%.1f mm", liquid), ((TextView) chart.findViewById(R.id.ac_rain_tv_main_des)).getText().toString());
        View summary = chart.findViewById(R.id.ac_rain_v_rain_title);
        int[] at = new int[2];
        summary.getLocationInWindow(at);
        // The summary must have height and its bottom must not pass the decor view's height, so it
        // is fully on screen.
        assertTrue(at[1] + " " + summary.getHeight(), summary.getHeight() > 0 && at[1] + summary.getHeight() <= chart.getWindow().getDecorView().getHeight());
    }
}
