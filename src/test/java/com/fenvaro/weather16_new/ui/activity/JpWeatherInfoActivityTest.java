/*
 * Opens the Japan info page from a main screen the way the cards do, then reads its views with two
 * tree walks. One walk finds the first view of a type; the other flattens all text into bracketed
 * pieces, so whole rows can be matched as substrings. The tests cover the feed's first rows and
 * dates, a volcano row's report panel, and a report row's web page. They also cover what happens
 * to the spinners when WeatherServer is told to fail a path, and where the typhoon page sits under
 * the title bar.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;
import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import adapter.BaseListAdapter;
import app.forecast.cards.JpTyphoonCard;
import app.report.ReportAdapter;
import app.report.ReportWebView;
import server.WeatherServer;
import volcano.feed.VolcanoEntry;
import weather.forecast.radar.channel.R;

/** The Japan info screen lists the JMA volcano and quake feed, a volcano row opens its report, a report row opens that report, and the typhoon card opens the typhoon page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class JpWeatherInfoActivityTest {

    /**
     * Searches depth-first in child order and checks the view itself first, so the first match in
     * that order is returned. The result is null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A TextView, including any subclass, yields its text in brackets and is not descended into. A
     * row with a title and a number therefore reads "[title][1.]".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Opens the page the way the Japan cards do, from the main screen. */
    private static Activity open(MainActivity main, int contentType) {
        // One second of queued main-looper work runs before the launch.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JpWeatherInfoActivity.startVolcanoOrTyphoon(main, 0, contentType);
        // Under Robolectric the start is recorded rather than performed. The page is built here
        // from the recorded intent, so it gets the same extras the cards send.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(JpWeatherInfoActivity.class, intent).setup().get();
        MainScreen.settle();
        return page;
    }

    @Test
    public void volcanoFeedItsDetailAndReportsComeFromTheJmaFeeds() {
        MainScreen.addCityAt(35.68, 139.69);
        MainActivity main = MainScreen.open(null);
        // the feeds give one report each six hours, the latest first
        long latest = System.currentTimeMillis() / 21600000L * 21600000L;
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));

        Activity volcano = open(main, 1);
        // The issue time in UTC must be followed directly by the row's number text "1.".
        assertTrue(texts(volcano.getWindow().getDecorView()).contains(
                "[Earthquake information issued at " + utc.format(new Date(latest)) + "][1.]"));
        // the row's date reads in Japan's time
        SimpleDateFormat japan = new SimpleDateFormat("y年 MM月dd日 HH時", Locale.JAPAN);
        // The same instant shown nine hours ahead, so 12:00 UTC reads as 21時 on that day.
        japan.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
        assertTrue(texts(volcano.getWindow().getDecorView()).contains("[" + japan.format(new Date(latest)) + "]"));
        // the second row is the volcano's information: its report slides in over the list
        CpJpVolcanoEarthQuakeInfoPage feed = find(volcano.getWindow().getDecorView(), CpJpVolcanoEarthQuakeInfoPage.class);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, so the second
        // row must fit in the 2000dp window.
        feed.binding.volcanoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        MainScreen.settle();
        assertEquals(View.GONE, feed.binding.detailProgressBar.getVisibility());
        assertTrue(feed.binding.detailTitle.getText().toString().startsWith("Volcano of Place "));
        assertTrue(feed.binding.detailText.getText().toString().contains("activity was observed"));
        // isShown needs every ancestor visible, and a positive height shows the panel was laid
        // out, not only filled with text.
        assertTrue(feed.binding.detailText.isShown() && feed.binding.detailText.getHeight() > 0);

        Activity reports = open(main, 2);
        RecyclerView list = find(reports.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(list.getAdapter() instanceof ReportAdapter);
        list.getChildAt(0).performClick();
        ReportWebView detail = find(reports.getWindow().getDecorView(), ReportWebView.class);
        assertNotNull(detail);
        String url = shadowOf(detail).getLastLoadedUrl();
        // The loaded address ends with the newest report's time in epoch seconds, latest / 1000.
        assertTrue(url, url.endsWith("/jma/report/" + latest / 1000));
        assertEquals(View.VISIBLE, ((View) detail.getParent().getParent()).getVisibility());
    }

    /** With no copy saved, a volcano feed that fails takes the list's spinner away. */
    @Test
    public void aFailedVolcanoFeedStopsTheSpinner() {
        // WeatherServer fails requests for paths in this set. Clearing the set right after the
        // page opens limits the failure to the feed's first load.
        WeatherServer.failing.add("/jma/eqvol.xml");
        MainScreen.addCityAt(35.68, 139.69);
        Activity volcano = open(MainScreen.open(null), 1);
        WeatherServer.failing.clear();
        CpJpVolcanoEarthQuakeInfoPage feed = find(volcano.getWindow().getDecorView(), CpJpVolcanoEarthQuakeInfoPage.class);
        assertFalse(feed.binding.listProgressBar.isShown());
    }

    /** A volcano report that fails to download takes the detail panel's spinner away. */
    @Test
    public void aFailedVolcanoReportStopsTheDetailSpinner() {
        MainScreen.addCityAt(35.68, 139.69);
        Activity volcano = open(MainScreen.open(null), 1);
        CpJpVolcanoEarthQuakeInfoPage feed = find(volcano.getWindow().getDecorView(), CpJpVolcanoEarthQuakeInfoPage.class);
        // The second row's entry supplies the report link. Only that link's path is failed, so the
        // list itself loads normally.
        VolcanoEntry entry = (VolcanoEntry) ((BaseListAdapter) feed.binding.volcanoList.getAdapter()).getItem(1);
        WeatherServer.failing.add(Uri.parse(entry.link).getPath());
        feed.binding.volcanoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        MainScreen.settle();
        WeatherServer.failing.clear();
        assertEquals(View.GONE, feed.binding.detailProgressBar.getVisibility());
    }

    /** A tap on the city page's typhoon card opens the typhoon page under the bar at the top. */
    @Test
    public void typhoonCardOpensTheTyphoonPageUnderTheTitleBar() {
        MainScreen.addCityAt(35.68, 139.69);
        // The main screen is built 12000dp tall so the typhoon card is laid out and its icon can
        // be checked. The window returns to 2000dp before the tap, so the page is measured at the
        // usual size.
        RuntimeEnvironment.setQualifiers("w400dp-h12000dp");
        MainActivity main = MainScreen.open(null);
        JpTyphoonCard card = MainScreen.card(main, JpTyphoonCard.class);
        MainScreen.assertShown(card.binding.typhoonCard.findViewById(R.id.iv_typhoon));
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        Activity page = MainScreen.follow(main, card.binding.typhoonCard, JpWeatherInfoActivity.class);
        View bar = page.findViewById(R.id.title_bar), back = bar.findViewById(R.id.iv_back);
        View typhoon = page.findViewById(R.id.div_typhoon_root);
        int[] b = new int[2], t = new int[2];
        back.getLocationInWindow(b);
        typhoon.getLocationInWindow(t);
        // The back button must sit near the top-left corner (x < 50, y < 100) with a real height.
        // The typhoon root must start at or below the back button's bottom edge and end exactly at
        // the window's bottom.
        assertTrue(b[0] + "," + b[1] + " " + t[1] + "+" + typhoon.getHeight(), b[0] < 50 && b[1] < 100 && back.getHeight() > 0
                && t[1] >= b[1] + back.getHeight() && t[1] + typhoon.getHeight() == page.getWindow().getDecorView().getHeight());
    }
}
