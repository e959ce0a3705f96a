package com.fenvaro.jpweatherinfo.moon_phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.forecast.cards.WeatherDetailsCard;
import app.res2.StringResources;
import model.City;
import weather.forecast.radar.channel.R;

/**
 * The sun and moon card opens the moon page for the city, showing the moon's age that day; on a 400x2000dp screen
 * the moon, its rise and set and the buttons show, and the calendar opens on this month, turns to the next, and a day
 * picked there goes to the moon; the next full and new moon buttons go to the days the page calls so.
 */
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
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        MoonPhaseActivity moon = MainScreen.follow(main, (TextView) card.binding.sunMoonView.binding.icon, MoonPhaseActivity.class);

        assertEquals(main.presenter.getDatasources().get(0).cityInfo.timeZone.getID(),
                moon.getIntent().getStringExtra("key_zone"));
        assertEquals(tokyo.latitude, moon.getIntent().getDoubleExtra("key_lat", 0), 1e-6);
        // the moon's age: days since the last new moon (one was at 2000-01-06 18:14 UTC; a lunation is 29.53 days)
        double lunation = 29.530588853;
        double age = ((moon.getIntent().getLongExtra("key_time", 0) - 947182440000L) / 86400000.0) % lunation;
        String days = moonAge(moon);
        double diff = Math.abs(Integer.parseInt(days.replace(" Day", "")) - age);
        assertTrue(days + " for " + age, Math.min(diff, lunation - diff) <= 1.5);
        // the moon's rise and set are sought from the hour on the city's clock
        Calendar there = Calendar.getInstance(TimeZone.getTimeZone(moon.getIntent().getStringExtra("key_zone")));
        there.setTimeInMillis(moon.query.timestamp);
        assertEquals(there.get(Calendar.HOUR_OF_DAY), moon.query.hour);
        TextView ageRow = ((RecyclerView) moon.findViewById(R.id.rv_moon_info)).getChildAt(0).findViewById(R.id.tv_value);
        MainScreen.assertShown(ageRow);
        assertEquals(0xFFFFFFFF, ageRow.getCurrentTextColor()); // white on the navy page

        View calendar = moon.findViewById(R.id.div_calendar);
        View button = moon.findViewById(R.id.iv_moon_fun_list);
        int[] set = new int[2], at = new int[2];
        moon.findViewById(R.id.tv_moon_set).getLocationInWindow(set);
        button.getLocationInWindow(at);
        int screen = moon.getWindow().getDecorView().getHeight();
        assertTrue(set[1] + " " + at[1], calendar.getVisibility() == View.GONE && moon.findViewById(R.id.div_moon).getHeight() > 0
                && set[1] < screen && button.getHeight() > 0 && at[1] + button.getHeight() <= screen);
        button.performClick();
        MainScreen.settle();
        ViewPager2 months = moon.findViewById(R.id.viewpage_date_select);
        int next = months.getCurrentItem() + 1;
        // the (black) "Full" of each full moon in the two months lies over its (light) moon picture
        int fullMoons = fullMoonsOverTheirPictures(((RecyclerView) months.getChildAt(0)).findViewHolderForAdapterPosition(next - 1).itemView);
        months.setCurrentItem(next, false);
        MainScreen.settle();
        View page = ((RecyclerView) months.getChildAt(0)).findViewHolderForAdapterPosition(next).itemView;
        assertTrue(fullMoons + fullMoonsOverTheirPictures(page) > 0);
        View day = ((ViewGroup) ((ViewGroup) page.findViewById(R.id.ll_list)).getChildAt(0)).getChildAt(2).findViewById(R.id.day_1);
        String number = ((TextView) day.findViewById(R.id.tv_day)).getText().toString();
        day.performClick();
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(moon.binding.moonLayout.getMoonLastTime());
        assertEquals(View.GONE, calendar.getVisibility());
        assertEquals(number, String.valueOf(picked.get(Calendar.DAY_OF_MONTH)));

        // the next full and new moon are the days that the page's own rule calls so
        moon.binding.nextFullMoonButton.performClick();
        MainScreen.settle();
        assertEquals("15 Day", moonAge(moon));
        moon.binding.nextNewMoonButton.performClick();
        MainScreen.settle();
        assertEquals("1 Day", moonAge(moon));
    }

    /** Asserts that each "Full" on a calendar page lies over its moon picture; gives how many there are. */
    private static int fullMoonsOverTheirPictures(View page) {
        ArrayList<View> words = new ArrayList<>();
        page.findViewsWithText(words, page.getContext().getString(R.string.weather_library_moon_full), View.FIND_VIEWS_WITH_TEXT);
        for (View word : words) {
            View picture = ((ViewGroup) word.getParent()).findViewById(R.id.moon_view);
            int[] wordAt = new int[2], pictureAt = new int[2];
            word.getLocationInWindow(wordAt);
            picture.getLocationInWindow(pictureAt);
            assertTrue(wordAt[1] >= pictureAt[1] && wordAt[1] + word.getHeight() <= pictureAt[1] + picture.getHeight());
        }
        return words.size();
    }

    /** The moon age that the page's info list shows. */
    private static String moonAge(MoonPhaseActivity moon) {
        List<String> shown = new ArrayList<>();
        texts(moon.getWindow().getDecorView(), shown);
        return shown.get(shown.indexOf(moon.getString(StringResources.co_moon_Moonage)) + 1);
    }
}
