/*
 * Tests the earthquake list opened from the earthquake card's secondary title view. The expected
 * titles come from the test server's feed, taking the title under properties for each feature in
 * feed order. They are compared with the rows laid out on the screen. The test then taps the first
 * row and checks the location and depth labels inside that same row.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.forecast.cards.EarthquakeViewHolder;
import app.ui.binding.EarthQuakeCardBinding;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The earthquake card opens the day's quakes of the server's feed, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h12000dp")
public class EarthQuakeDetailActivityTest {

    @Test
    public void earthquakeCardOpensTheDaysQuakes() {
        MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        EarthquakeViewHolder card = MainScreen.card(main, EarthquakeViewHolder.class);
        // The card's secondary title view is the control followed to open the detail.
        EarthQuakeDetailActivity detail = MainScreen.follow(main, (View) ((EarthQuakeCardBinding) card.binding).holderTitle.secondary,
                EarthQuakeDetailActivity.class);

        List<Object> expected = new ArrayList<>();
        // The titles keep the feed's own order, so the shown list must match the feed's ordering
        // exactly.
        for (Object f : (List<?>) ((Map<?, ?>) WeatherServer.usgs()).get("features")) {
            expected.add(((Map<?, ?>) ((Map<?, ?>) f).get("properties")).get("title"));
        }
        RecyclerView list = detail.findViewById(R.id.base_earthquake_scene_rv);
        List<Object> shown = new ArrayList<>();
        // Only laid-out children are read. The 12000dp height configured on the class lets every
        // quake lay out.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.base_earthquake_tv_title)).getText().toString());
        }
        assertEquals(expected, shown);
        // The first row's magnitude must use the main text colour.
        assertEquals(detail.getColor(R.color.text_color_main), ((TextView) list.getChildAt(0).findViewById(R.id.base_earthquake_tv_mag)).getCurrentTextColor());
        // a tapped quake opens its details
        list.getChildAt(0).performClick();
        MainScreen.settle();
        // The labels are looked up inside the tapped row, so its details are expected to show
        // within that row.
        for (int label : new int[]{R.id.base_earthquake_iv_location, R.id.base_earthquake_tv_location_key, R.id.base_earthquake_iv_depth,
                R.id.base_earthquake_tv_depth_key}) {
            MainScreen.assertShown(list.getChildAt(0).findViewById(label));
        }
    }
}
