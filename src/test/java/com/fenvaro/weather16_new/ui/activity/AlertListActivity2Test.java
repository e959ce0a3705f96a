/*
 * One Robolectric test of the alert list opened from the toolbar's alert icon. It saves a city
 * where a quake of magnitude 3 or more in the server's quake feed struck, opens the list, and
 * checks that the server's alerts for that place come first in server order and the quake's title
 * appears among the rows. A tap on the first row must then hide the list and show that row's title
 * in the detail.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.alert.AlertSceneHelper;
import app.ui.binding.AlertEarthPageBinding;
import app.weatherui.CardTypes;
import model.City;
import model.DailyForecast2;
import model.WeatherAlert;
import server.WeatherServer;

/** The toolbar's alert icon opens the city's severe-weather alerts and the strong quakes near it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AlertListActivity2Test {

    @Test
    public void alertIconListsTheServersAlertsAndTheQuakeNearTheCityAndARowTapOpensItsDetail() {
        // the city stands where the server's latest quake of magnitude 3 or more struck
        Map<?, ?> quake = null;
        for (Object f : (List<?>) ((Map<?, ?>) WeatherServer.usgs()).get("features")) {
            // Keeps the first feature in feed order with magnitude 3 or more; the null check skips
            // the rest. With none, quake stays null and the next line throws.
            if (quake == null && ((Number) ((Map<?, ?>) ((Map<?, ?>) f).get("properties")).get("mag")).doubleValue() >= 3) quake = (Map<?, ?>) f;
        }
        // GeoJSON coordinates are longitude then latitude, hence at[1] as latitude and at[0] as
        // longitude.
        double[] at = (double[]) ((Map<?, ?>) quake.get("geometry")).get("coordinates");
        City city = MainScreen.addCityAt(at[1], at[0]);
        MainActivity main = MainScreen.open(null);
        MainScreen.assertShown(main.binding.includeToolbar.icon2);
        AlertListActivity2 alerts = MainScreen.follow(main, main.binding.includeToolbar.icon2, AlertListActivity2.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the page is filled 200 ms later
        MainScreen.settle();

        List<String> expected = new ArrayList<>();
        // Expected rows are each server alert's localized description, in the server's order.
        for (Object a : WeatherServer.accuAlerts(new WeatherServer.Place(city.latitude, city.longitude))) {
            expected.add((String) ((Map<?, ?>) ((Map<?, ?>) a).get("Description")).get("Localized"));
        }
        AlertSceneHelper page = (AlertSceneHelper) CardTypes.earthquakeAlertPage.find(((AlertEarthPageBinding) alerts.binding).alertPage);
        List<String> shown = new ArrayList<>();
        for (Object item : page.items) {
            // Rows are either alerts or quake entries; any other item type fails the cast.
            shown.add(item instanceof WeatherAlert ? ((WeatherAlert) item).title : ((DailyForecast2) item).title);
        }
        // The alerts must be the first rows, in server order; the quake's row may stand anywhere
        // in the list.
        assertEquals(expected, shown.subList(0, expected.size()));
        assertTrue(shown.toString(), shown.contains(((Map<?, ?>) quake.get("properties")).get("title")));

        // a tap on the first row slides its detail in over the list
        page.binding.alertList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idles 600 ms so that the detail's slide-in has finished before the list and detail are
        // checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, page.binding.alertList.getVisibility());
        assertEquals(shown.get(0), page.binding.detailTitle.getText().toString());
        assertTrue(page.binding.detailTitle.isShown() && page.binding.detailTitle.getWidth() > 0 && page.binding.detailTitle.getHeight() > 0);
    }
}
