/*
 * Builds a main screen for Lisbon and taps the secondary view of the life-index card's title to
 * open the index screen. Each row's title and value are compared with the names and categories
 * WeatherServer gives for day 1 at that place. The test then taps the second row and expects the
 * window's detail value to equal that row's value.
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

import java.util.LinkedHashMap;
import java.util.Map;

import app.forecast.cards.LifeIndexViewHolder;
import app.ui.binding.LifeIndexHolderBinding;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The life-index card opens every index of today with the server's category; a tap shows its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h12000dp")
public class HealthLifeActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void lifeIndexCardOpensTodaysIndexes() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        LifeIndexViewHolder card = MainScreen.card(main, LifeIndexViewHolder.class);
        HealthLifeActivity life = MainScreen.follow(main, (View) ((LifeIndexHolderBinding) card.binding).holderTitle.secondary,
                HealthLifeActivity.class);

        Map<String, String> today = new LinkedHashMap<>();
        // Map equality compares name-to-category pairs, not order, so the rows may appear in any
        // order. A name the server repeated would keep only its last category.
        for (Object o : WeatherServer.accuIndices(new WeatherServer.Place(city.latitude, city.longitude), 1)) {
            today.put((String) ((Map<?, ?>) o).get("Name"), (String) ((Map<?, ?>) o).get("Category"));
        }
        RecyclerView grid = life.findViewById(R.id.index_RecyclerView);
        Map<String, String> shown = new LinkedHashMap<>();
        // Only rows the grid has laid out exist as child views, so every index must fit in the
        // 12000dp window for the two maps to match.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.put(text(grid.getChildAt(i), R.id.item_rv_life_index_tv_title), text(grid.getChildAt(i), R.id.item_rv_life_index_tv_value));
        }
        assertEquals(today, shown);

        grid.getChildAt(1).performClick();
        assertEquals(text(grid.getChildAt(1), R.id.item_rv_life_index_tv_value), text(life.getWindow().getDecorView(), R.id.detail_tv_value));
    }
}
