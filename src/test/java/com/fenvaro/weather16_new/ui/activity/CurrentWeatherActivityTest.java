package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** J9: the current card opens the current conditions, the server's first hour for the city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class CurrentWeatherActivityTest {

    @Test
    public void currentCardOpensTheServersCurrentConditions() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        CurrentWeatherActivity detail = MainScreen.follow(main, main.findViewById(R.id.top_holder_div_main), CurrentWeatherActivity.class);

        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        assertEquals(Math.round(WeatherServer.temperature(place, hour)) + "°", ((TextView) detail.findViewById(R.id.tv_cur_temp)).getText().toString());
        assertEquals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString(), detail.getString(R.string.w10_CurrentWeather_title) + "·" + city.cityName);
    }
}
