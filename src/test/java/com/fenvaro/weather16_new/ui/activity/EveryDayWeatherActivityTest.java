package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weather.parse.WeatherCodes;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** J7: a row of the daily card opens the daily detail on that day, with the server's forecast for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class EveryDayWeatherActivityTest {

    @Test
    public void dailyRowOpensThatDayWithTheServersForecast() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        ViewGroup days = main.findViewById(R.id.daily_holder_div_list);
        EveryDayWeatherActivity detail = MainScreen.follow(main, days.getChildAt(1), EveryDayWeatherActivity.class);

        assertEquals(1, detail.<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.view_pager).getCurrentItem());
        View tomorrow = detail.getSupportFragmentManager().findFragmentByTag("f1").getView();
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        long noon = WeatherServer.localMidnight(place, System.currentTimeMillis()) + 36 * 3600000L;
        int icon = WeatherCodes.convertIcon(WeatherServer.accuIcon(place, noon), true, WeatherCodes.IconSet.class);
        assertEquals(WeatherCodes.getWeatherText(icon), ((TextView) tomorrow.findViewById(R.id.tv_descript)).getText().toString());
    }
}
