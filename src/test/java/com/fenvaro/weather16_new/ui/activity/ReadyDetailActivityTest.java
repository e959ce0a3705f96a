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
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

/** The coat and umbrella tips on the current card open the tips, telling of the server's temperature and chance of rain; on a 400x2000dp screen the umbrella row stands under the coat row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class ReadyDetailActivityTest {

    @Test
    public void coatTipShowsTheServersTemperatureWhenBelowTheSetting() {
        City city = MainScreen.addCity("Lisbon");
        WeatherUtils.putFloat(RuntimeEnvironment.getApplication(), "coat.temp", 45f); // as the settings save it
        WeatherUtils.putInt(RuntimeEnvironment.getApplication(), "umbrella.prob", 0);
        MainActivity main = MainScreen.open(null);
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        ReadyDetailActivity tips = MainScreen.follow(main, main.findViewById(R.id.top_holder_coat_tip), ReadyDetailActivity.class);

        View coat = tips.findViewById(R.id.include_coat);
        assertEquals(View.VISIBLE, coat.getVisibility());
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        assertEquals(tips.getString(R.string.co_need_coat), ((TextView) coat.findViewById(R.id.detail_item_tv_title)).getText().toString());
        assertEquals(tips.getString(R.string.Accu_Temperature) + " : " + Math.round(WeatherServer.temperature(place, hour)) + "°",
                ((TextView) coat.findViewById(R.id.detail_item_tv_value)).getText().toString());
        // the umbrella row stands apart under the coat row, and the title row that leads to the settings can be tapped
        View umbrella = tips.findViewById(R.id.include_umbrella);
        View title = tips.findViewById(R.id.ll_title);
        assertTrue(coat.getTop() + " " + umbrella.getTop(), umbrella.getVisibility() == View.VISIBLE && coat.getHeight() > 0
                && coat.getBottom() <= umbrella.getTop() && title.getHeight() > 0 && title.getBottom() <= coat.getTop());
    }

    /** The higher of today's day and night chances of rain at the place, 0 unless both reach 60. */
    private static int rainChanceToday(WeatherServer.Place place) {
        long midnight = WeatherServer.localMidnight(place, System.currentTimeMillis());
        int day = WeatherServer.precipChance(place, midnight + 12 * 3600000L), night = WeatherServer.precipChance(place, midnight + 22 * 3600000L);
        return Math.min(day, night) >= 60 ? Math.max(day, night) : 0;
    }

    @Test
    public void umbrellaTipShowsForARainyCityAndOpensTheTips() {
        double lat = 1.3, lon = 103.8; // near the equator, where rain never falls as snow
        int chance;
        do {
            lat = Math.round((lat + 0.1) * 10) / 10.0;
            if (lat > 11) { // the server's rain turns with the latitude every 9 degrees, and with the longitude over the days
                lat = 1.4;
                lon += 1;
            }
            chance = rainChanceToday(new WeatherServer.Place(lat, lon));
        } while (chance == 0);
        MainScreen.addCityAt(lat, lon);
        MainActivity main = MainScreen.open(null);
        View tip = main.findViewById(R.id.top_holder_umbrella_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        ReadyDetailActivity tips = MainScreen.follow(main, tip, ReadyDetailActivity.class);

        View umbrella = tips.findViewById(R.id.include_umbrella);
        assertEquals(View.VISIBLE, umbrella.getVisibility());
        assertEquals(tips.getString(R.string.co_need_umbrella), ((TextView) umbrella.findViewById(R.id.detail_item_tv_title)).getText().toString());
        assertEquals(tips.getString(R.string.rain_chance).replace("{rain}", "").trim() + " " + chance + "%  ",
                ((TextView) umbrella.findViewById(R.id.detail_item_tv_value)).getText().toString());
    }
}
