package com.fenvaro.jpweatherinfo.moon_phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.forecast.cards.WeatherDetailsCard;
import app.res2.StringResources;
import model.City;

/** J31: the sun and moon card opens the moon page for the city, showing the moon's age that day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MoonPhaseActivityTest {

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void moonCardOpensTheMoonPageForTheCity() {
        City tokyo = MainScreen.addCityAt(35.68, 139.69);
        MainActivity main = MainScreen.open(null);
        WeatherDetailsCard card = MainScreen.card(main, WeatherDetailsCard.class);
        MoonPhaseActivity moon = MainScreen.follow(main, (TextView) card.binding.sunMoonView.binding.icon, MoonPhaseActivity.class);

        assertEquals(main.presenter.getDatasources().get(0).cityInfo.timeZone.getID(),
                moon.getIntent().getStringExtra("key_zone"));
        assertEquals(tokyo.latitude, moon.getIntent().getDoubleExtra("key_lat", 0), 1e-6);
        // the moon's age: days since the last new moon (one was at 2000-01-06 18:14 UTC; a lunation is 29.53 days)
        double lunation = 29.530588853;
        double age = ((moon.getIntent().getLongExtra("key_time", 0) - 947182440000L) / 86400000.0) % lunation;
        List<String> shown = new ArrayList<>();
        texts(moon.getWindow().getDecorView(), shown);
        String days = shown.get(shown.indexOf(moon.getString(StringResources.co_moon_Moonage)) + 1);
        double diff = Math.abs(Integer.parseInt(days.replace(" Day", "")) - age);
        assertTrue(days + " for " + age, Math.min(diff, lunation - diff) <= 1.5);
    }
}
