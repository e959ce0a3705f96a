/*
 * Checks that the main screen's background picture, rain effect, toolbar title, location icon and
 * city navigator track the page shown. It searches the weather server's model for one place with
 * clear skies and one with rain over the next hour. It saves both, with the rainy one as the
 * located city on page 0. It asserts the full state on page 0 and again after paging to the clear
 * city on page 1.
 */
package weather.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;
import com.fenvaro.weather16_new.ui.weather_bg.WeatherEffectView;
import com.fenvaro.weather16_new.ui.widgets.CityNavigatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenvaro.lib.weather.ui_helper.base_view.background.PicGlideHelper;
import model.City;
import server.WeatherServer;
import ui.weather.effect.RainEffect;

/** The page background, its weather effect, the toolbar and the city navigator follow the city shown. */
@RunWith(RobolectricTestRunner.class)
public class MainBackgroundTest {

    /** A place where the server has showers, or clear skies, now and in the next hour. */
    private static double[] placeWith(boolean rain) {
        // The time is read once, so every check in the search uses the same moment.
        long now = System.currentTimeMillis();
        // Longitude runs from -170 to 170 in steps of 10 and latitude from -45 to 44.5 in steps of
        // 0.5, 35 × 180 points; the first match in that order wins.
        for (double lon = -170; lon < 180; lon += 10) {
            for (double lat = -45; lat < 45; lat += 0.5) {
                WeatherServer.Place p = new WeatherServer.Place(lat, lon);
                int a = WeatherServer.precipChance(p, now), b = WeatherServer.precipChance(p, now + 3600000L);
                // Rain needs both chances at 70 or more and a temperature above 2, while clear
                // needs both below 30; a chance from 30 to 69 fits neither.
                if (rain ? a >= 70 && b >= 70 && WeatherServer.temperature(p, now) > 2 : a < 30 && b < 30) return new double[]{lat, lon};
            }
        }
        // If no grid point matches at this moment, the test fails rather than picking a place.
        throw new AssertionError("no such place now");
    }

    private static void assertShows(MainActivity activity, City city, boolean rain, boolean located, int page) {
        PicGlideHelper pictures = activity.binding.backgroundView.helper;
        String keyword = pictures.keywordOf(pictures.currentScene);
        // The keyword is the assertion message, so a failure shows which scene was chosen.
        assertTrue(keyword, keyword.startsWith(rain ? "rainy_" : "sunny_"));
        WeatherEffectView effects = activity.binding.effectView;
        for (WeatherEffectView.Effect effect : effects.effects) {
            // Only RainEffect entries are checked, and an effect list without one passes this
            // loop.
            if (effect instanceof RainEffect) assertEquals(rain, effect.enabled);
        }
        assertEquals(city.cityName, activity.binding.includeToolbar.marqueeText.getText().toString());
        assertEquals(located, activity.binding.includeToolbar.icon3.getVisibility() == View.VISIBLE);
        CityNavigatorView navigator = activity.binding.includeToolbar.cityNavigator;
        // Two cities were saved, so the navigator has two items.
        assertEquals(2, navigator.itemCount);
        assertEquals(page, navigator.currentPosition);
    }

    @Test
    public void backgroundToolbarAndNavigatorFollowThePager() {
        double[] c = placeWith(false), r = placeWith(true);
        City clear = MainScreen.addCityAt(c[0], c[1]);
        City rainy = MainScreen.alsoAddAt(r[0], r[1], true); // the located city comes first
        MainActivity activity = MainScreen.open(null);
        assertShows(activity, rainy, true, true, 0);

        activity.binding.viewPager.setCurrentItem(1, false);
        MainScreen.settle();
        assertShows(activity, clear, false, false, 1);
    }
}
