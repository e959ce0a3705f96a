/*
 * Robolectric tests of the main activity's city pager on a tall 400x2000dp screen, so that the
 * page's cards get laid out. A shared helper finds a city's page fragment by the cityId of the
 * presenter's data source at an index, then checks the page's texts against values computed from
 * WeatherServer for that city's place. A second test checks that locating without the permission
 * first shows an explaining dialog whose OK button requests the permission.
 */
package com.fenvaro.weather16_new.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.location2.LocationTipsDialog;
import app.res.CityRefreshTask;
import app.res.WeatherDataManager;
import app.weather.parse.WeatherCodes;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;
import weather.ui.fragment.SingleCityWeatherFragment;

/** One page per saved city, each with the server's weather for that place; locating from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainActivityTest {

    /**
     * Maps a pager index to a cityId through the presenter's data sources, then scans the fragment
     * manager for the SingleCityWeatherFragment with that id. If the pager has not created that
     * page yet, it fails with an AssertionError.
     */
    private static View page(MainActivity main, int index) {
        int cityId = main.presenter.getDatasources().get(index).cityInfo.cityId;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SingleCityWeatherFragment && ((SingleCityWeatherFragment) f).cityId == cityId) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for city " + cityId);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertShowsTheServersWeather(MainActivity main, int index, City city) {
        // The city name is read from the toolbar's marquee, which shows the current page's city,
        // so the page at index must be the current one.
        assertEquals(city.cityName, text(main.getWindow().getDecorView(), R.id.marquee_text));
        View page = page(main, index);
        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        // current conditions are the first hour the server gives
        assertEquals(String.valueOf(Math.round(WeatherServer.temperature(place, hour))), text(page, R.id.top_holder_tv_main_temp));
        // the condition is the app's name for the server's icon
        int icon = WeatherCodes.convertIcon(WeatherServer.accuIcon(place, hour), WeatherServer.isDay(place, hour), WeatherCodes.IconSet.class);
        assertEquals(WeatherCodes.getWeatherText(icon), text(page, R.id.top_holder_tv_main_des));
        RecyclerView hours = page.findViewById(R.id.hourly_holder_rv);
        // The hourly list holds 36 items.
        assertEquals(36, hours.getAdapter().getItemCount());
        int rain = WeatherServer.precipChance(place, hour);
        // The rain chance is only checked when the server's value is 10 or more; below that the
        // test leaves the label unchecked.
        if (rain >= 10) {
            assertEquals(rain + "%", text(hours.getChildAt(0), R.id.item_rv_hourly_holder_tv_rain_prob));
        }
        // daily rows: the highest and lowest of each local day's hours
        ViewGroup days = page.findViewById(R.id.daily_holder_div_list);
        long midnight = WeatherServer.localMidnight(place, System.currentTimeMillis());
        for (int d = 0; d < 2; d++) {
            // Starting min at the largest double and max at its negative lets the first hour set
            // both. Example: hours ranging 14.6 to 22.4 give "22°/15°".
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            for (int h = 0; h < 24; h++) {
                // Day d covers the 24 hours from local midnight plus d days, so rows 0 and 1 are
                // today and tomorrow in the city's own time.
                double v = WeatherServer.temperature(place, midnight + (d * 24 + h) * 3600000L);
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            assertEquals(Math.round(max) + "°/" + Math.round(min) + "°", text(days.getChildAt(d), R.id.item_daily_holder_list_tv_temp));
        }
    }

    @Test
    public void eachSavedCityHasAPageWithTheServersWeatherForItsPlace() {
        City lisbon = MainScreen.addCity("Lisbon");
        @SuppressWarnings("unchecked")
        City oslo = ((ArrayList<City>) WeatherDataManager.CitySearcher.searchCityByName(false, "Oslo", "en")).get(0);
        new CityRefreshTask(oslo, false, new WeatherDataManager.LoadTask(oslo, null)).run();
        MainActivity main = MainScreen.open(null);

        // One pager page per saved city, so two.
        assertEquals(2, main.adapter.getItemCount());
        assertShowsTheServersWeather(main, 0, lisbon);
        // the current card's panels that open the current, today's and tomorrow's details show
        for (int panel : new int[]{R.id.top_holder_div_main, R.id.top_holder_div_daily_2, R.id.top_holder_div_daily_3}) {
            MainScreen.assertShown(page(main, 0).findViewById(panel));
        }
        // the sun/moon card's times read in white under their labels; the AQI badge's icon and the daily card's switch show
        TextView sunrise = page(main, 0).findViewById(R.id.tv_sunrise_time);
        ViewGroup sunMoon = (ViewGroup) sunrise.getParent();
        // The sunrise label is the sibling directly before the time in their shared parent.
        assertEquals(main.getString(R.string.co_sunrise), ((TextView) sunMoon.getChildAt(sunMoon.indexOfChild(sunrise) - 1)).getText().toString());
        // Opaque white as an ARGB int.
        assertEquals(0xFFFFFFFF, sunrise.getCurrentTextColor());
        View daily = MainScreen.card(main, app.forecast.cards.DailyForecastCard.class).itemView;
        for (View part : new View[]{sunrise, page(main, 0).findViewById(R.id.holder_aqi_value_iv), daily.findViewById(R.id.daily_holder_btn_chart), daily.findViewById(R.id.daily_holder_btn_list)}) {
            MainScreen.assertShown(part);
        }
        // after Chart then List each row's day and date slide back in
        daily.findViewById(R.id.daily_holder_btn_chart).performClick();
        daily.findViewById(R.id.daily_holder_btn_list).performClick();
        // One second of idling lets the rows' slide-in animation finish, so a translation of 0
        // means each part is back in place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup rows = daily.findViewById(R.id.daily_holder_div_list);
        for (int row = 0; row < rows.getChildCount(); row++) {
            for (int part : new int[]{R.id.item_daily_holder_list_div_date, R.id.item_daily_holder_list_tv_week, R.id.item_daily_holder_list_tv_date}) {
                assertEquals(0f, rows.getChildAt(row).findViewById(part).getTranslationX(), 0f);
            }
        }

        // Jumps to Oslo's page without smooth scrolling; settle then lets that page's loads finish
        // before its texts are read.
        main.binding.viewPager.setCurrentItem(1, false);
        MainScreen.settle();
        assertShowsTheServersWeather(main, 1, oslo);
    }

    @Test
    public void locatingWithoutThePermissionFirstExplainsThenAsksForIt() {
        MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);

        // No location permission is granted in this test, so asking for the current city's page
        // goes through the explaining dialog.
        main.openCurrentCityPage();
        ShadowLooper.idleMainLooper();
        // The explaining dialog is found by its fragment tag "location".
        LocationTipsDialog tips = (LocationTipsDialog) main.getSupportFragmentManager().findFragmentByTag("location");
        assertTrue(tips.getDialog().isShowing());
        tips.getView().findViewById(R.id.tv_ok).performClick();

        // The OK tap leads to a permission request with request code 1000.
        assertEquals(1000, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
