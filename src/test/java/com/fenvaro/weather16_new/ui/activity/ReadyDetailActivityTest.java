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

/** J11: the coat tip on the current card opens the tips, telling of the coat at the server's temperature; on a 400x2000dp screen the umbrella row stands under it. */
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
}
