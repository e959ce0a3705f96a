/*
 * Tests the data-source picker opened from the main screen's source card. The picker's radio ids
 * equal the source codes that getDataSource returns, so the current source's button is found by
 * its code. After a new choice is confirmed, the test checks that the stored code changed. It also
 * checks which request paths the test server recorded during the reload.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.forecast.cards.DataSourceViewHolder;
import app.res.WeatherDataManager;
import server.WeatherServer;
import ui.forecast.ForecastTextBinding;
import weather.forecast.radar.channel.R;

/** The source card opens the source picker; a new choice is stored and the city reloads from that source. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h12000dp")
public class DataSourceChangeActivityTest {

    @Test
    public void choosingWorldWeatherOnlineStoresItAndReloadsTheCityFromIt() {
        MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        DataSourceViewHolder card = MainScreen.card(main, DataSourceViewHolder.class);
        // The card's title must use the main text colour.
        assertEquals(main.getColor(R.color.text_color_main), ((TextView) card.itemView.findViewById(R.id.tv_data_title)).getCurrentTextColor());
        DataSourceChangeActivity change = MainScreen.follow(main, ((ForecastTextBinding) card.binding).rootView, DataSourceChangeActivity.class);
        assertTrue(((RadioButton) change.findViewById(WeatherDataManager.getDataSource())).isChecked());

        // Earlier hits are cleared so that only requests made after the choice are inspected.
        WeatherServer.hits.clear();
        ((RadioButton) change.findViewById(2)).setChecked(true);
        change.findViewById(R.id.btn_comfirm).performClick();
        // Two settles are run in a row, since the reload's requests need more than one round to
        // finish.
        MainScreen.settle();
        MainScreen.settle();

        assertEquals(2, WeatherDataManager.getDataSource());
        // At least one recorded path must be one of the two worldweatheronline endpoints. None may
        // be the hourly accuweather path, which shows the reload used the new source only.
        assertTrue(WeatherServer.hits.toString(), WeatherServer.hits.keySet().stream().anyMatch(p -> p.endsWith("/worldweatheronline/aio") || p.endsWith("/weather.ashx")));
        assertTrue(WeatherServer.hits.toString(), WeatherServer.hits.keySet().stream().noneMatch(p -> p.startsWith("/accuweather/hourly")));
    }
}
