/*
 * Builds a main screen for Lisbon, climbs from the hourly list up to its card, and taps that
 * card's header link to open the hourly detail. The detail's first two pages are checked against
 * WeatherServer's temperatures for consecutive whole hours, and the first page's list must begin
 * inside the window. The window drops to 2000dp tall only after the main screen is laid out at
 * 6000dp, so the detail is measured at the smaller size.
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

/** The hourly card's header opens the hourly detail, one page for each of the server's hours, on a 400x2000dp screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class EveryHourWeatherListActivityTest {

    @Test
    public void hourlyCardOpensThePagesOfTheServersHours() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        View card = main.findViewById(R.id.hourly_holder_rv);
        // Stops when the parent is the main list, which leaves card as that list's direct child:
        // the whole card, so the header link can be searched for inside it.
        while (((View) card.getParent()).getId() != R.id.rv_list) {
            card = (View) card.getParent();
        }
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        EveryHourWeatherListActivity detail = MainScreen.follow(main, card.findViewById(R.id.holder_title_div_more), EveryHourWeatherListActivity.class);

        MainScreen.assertShown(detail.findViewById(R.id.iv_back));
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        // Start of the next whole hour in epoch milliseconds. At 10:25 the division floors to hour
        // 10, adding one gives 11:00, and page i shows i hours after that.
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        for (int i = 0; i < 2; i++) {
            View page = detail.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
            assertEquals(Math.round(WeatherServer.temperature(place, hour + i * 3600000L)) + "°",
                    ((TextView) page.findViewById(R.id.tv_cur_temp)).getText().toString());
        }
        // the first hour's rows are on the screen
        View rows = detail.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_list);
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        // A positive height and a top edge above the window's bottom mean the list is laid out and
        // at least starts on screen. The message carries both numbers.
        assertTrue(at[1] + " " + rows.getHeight(), rows.getHeight() > 0 && at[1] < detail.getWindow().getDecorView().getHeight());
    }
}
