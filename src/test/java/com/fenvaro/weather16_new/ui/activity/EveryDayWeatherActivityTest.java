/*
 * Tests the daily detail screen opened from the main screen's daily list. The main screen lays out
 * on a 6000dp-tall screen, and the qualifiers then change to 2000dp so the detail lays out at
 * normal height. The test checks the pager position and the day strip's marker. It compares
 * tomorrow's description with the test server's forecast at local noon, checks the vertical order
 * of its blocks, and checks the night toggle.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.weather.parse.WeatherCodes;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** A row of the daily card opens the daily detail on that day, with the server's forecast for it, on a 400x2000dp screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class EveryDayWeatherActivityTest {

    @Test
    public void dailyRowOpensThatDayWithTheServersForecast() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        ViewGroup days = main.findViewById(R.id.daily_holder_div_list);
        // The qualifiers change after the main screen is built and before the detail is started,
        // so only the detail gets the shorter screen.
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        EveryDayWeatherActivity detail = MainScreen.follow(main, days.getChildAt(1), EveryDayWeatherActivity.class);

        MainScreen.assertShown(detail.findViewById(R.id.iv_back));
        // Child 1 of the daily list is the second day, so the detail's pager must start at index
        // 1.
        assertEquals(1, detail.<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.view_pager).getCurrentItem());
        // the strip's marker stands under that day
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The strip's marker and the item at position 1 must share the same window x.
        View marker = detail.findViewById(R.id.view_back);
        View day = detail.<RecyclerView>findViewById(R.id.rv_list).findViewHolderForAdapterPosition(1).itemView;
        int[] markerAt = new int[2], dayAt = new int[2];
        marker.getLocationInWindow(markerAt);
        day.getLocationInWindow(dayAt);
        assertEquals(dayAt[0], markerAt[0]);
        // "f1" is the tag that ViewPager2's FragmentStateAdapter gives the page at item id 1.
        View tomorrow = detail.getSupportFragmentManager().findFragmentByTag("f1").getView();
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        // Local midnight plus 36 hours is noon of the next day: 24 hours to tomorrow's midnight,
        // then 12 more hours.
        long noon = WeatherServer.localMidnight(place, System.currentTimeMillis()) + 36 * 3600000L;
        // The server's icon at that noon is converted with the app's own mapping, and its text
        // must be the one shown.
        int icon = WeatherCodes.convertIcon(WeatherServer.accuIcon(place, noon), true, WeatherCodes.IconSet.class);
        assertEquals(WeatherCodes.getWeatherText(icon), ((TextView) tomorrow.findViewById(R.id.tv_descript)).getText().toString());
        // the description, the detail rows and the sun and moon view stand one under another, under the day and night titles
        int[] text = new int[2], rows = new int[2], sun = new int[2];
        tomorrow.findViewById(R.id.tv_descript).getLocationInWindow(text);
        View list = tomorrow.findViewById(R.id.rv_list);
        list.getLocationInWindow(rows);
        View sunMoon = tomorrow.findViewById(R.id.sun_moon_view_layout);
        sunMoon.getLocationInWindow(sun);
        View night = tomorrow.findViewById(R.id.ll_night_title);
        // From top to bottom: the night title ends above the description, the description above
        // the rows, and the rows above the sun and moon view. Each block must have some height,
        // and the description must start inside the window.
        assertTrue(text[1] + " " + rows[1] + " " + sun[1], text[1] + tomorrow.findViewById(R.id.tv_descript).getHeight() <= rows[1]
                && rows[1] + list.getHeight() <= sun[1] && sunMoon.getHeight() > 0 && list.getHeight() > 0 && night.getHeight() > 0
                && night.getBottom() <= text[1] && text[1] < detail.getWindow().getDecorView().getHeight());
        // the night title picks the night
        night.performClick();
        // Tapping the night title must show the night underline.
        assertEquals(View.VISIBLE, tomorrow.findViewById(R.id.tv_night_bg_line).getVisibility());
    }
}
