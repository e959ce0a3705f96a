package com.fenvaro.weather16_new.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;

import app.res.CityRefreshTask;
import app.res.WeatherDataManager;
import app.util.ClickThrottle;
import model.City;
import server.WeatherServer;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

/** Test support: a city saved through the app's own add path, and the main screen opened over it. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Searches the name on the replacement server and saves the first city found, as the add screen does. */
    @SuppressWarnings("unchecked")
    public static City addCity(String name) {
        WeatherServer.pointAppAt(RuntimeEnvironment.getApplication());
        return save(((ArrayList<City>) WeatherDataManager.CitySearcher.searchCityByName(false, name, "en")).get(0));
    }

    /** Saves the city that the server names for a place, as locating does. */
    public static City addCityAt(double lat, double lon) {
        WeatherServer.pointAppAt(RuntimeEnvironment.getApplication());
        return save(WeatherDataManager.CitySearcher.searchCityByLatLon2(lat, lon));
    }

    /** Adds one more city at a place, as the add screen does (or as locating does, when located). */
    public static City alsoAddAt(double lat, double lon, boolean located) {
        City city = WeatherDataManager.CitySearcher.searchCityByLatLon2(lat, lon);
        new CityRefreshTask(city, located, new WeatherDataManager.LoadTask(city, null)).run();
        return city;
    }

    /** Saves the city as the only one (earlier tests of the class share the app's static city list). */
    private static City save(City city) {
        // the tests read the server's first hour as "now": when an hour turns within 90 s, ask after it has turned
        long toNextHour = 3600000L - System.currentTimeMillis() % 3600000L;
        if (toNextHour < 90000) {
            try {
                Thread.sleep(toNextHour + 1000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        for (app.res.WeatherData old : view.WeatherDataManager.getDatasources()) {
            view.WeatherDataManager.removeDatasource(old);
        }
        new CityRefreshTask(city, false, new WeatherDataManager.LoadTask(city, null)).run();
        WeatherUtils.putBoolean(RuntimeEnvironment.getApplication(), "wizard", false);
        return city;
    }

    public static MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Clicks the view and opens the screen that the click starts, with the intent the program made. */
    public static <T extends Activity> T follow(Activity from, View view, Class<T> screen) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        return activity;
    }

    /** The city page's card of that kind (the page must be tall enough to lay it out). */
    public static <T extends RecyclerView.ViewHolder> T card(MainActivity main, Class<T> kind) {
        RecyclerView list = main.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (kind.isInstance(holder)) return kind.cast(holder);
        }
        throw new AssertionError("no " + kind.getSimpleName() + " on the page");
    }

    /** The view is on screen with a size, with its image if it is an icon and its words if it is a label. */
    public static void assertShown(View view) {
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is hidden", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof ImageView) {
            assertNotNull(name + " has no image", ((ImageView) view).getDrawable());
        }
        if (view instanceof TextView) {
            TextView label = (TextView) view;
            assertTrue(name + " has no words", label.getText().length() > 0 || label.getHint() != null);
        }
    }

    /**
     * Lets the page's loads (on worker threads) finish and the main looper run what they post: at least 2 s, then
     * until no worker has been busy for 300 ms, at most a minute, so that a slow machine gets the time it needs.
     */
    public static void settle() {
        long limit = System.currentTimeMillis() + 60000;
        for (int round = 0, quiet = 0; (round < 20 || quiet < 3) && System.currentTimeMillis() < limit; round++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            quiet = busy() ? 0 : quiet + 1;
        }
        ShadowLooper.idleMainLooper();
    }

    /** Another thread runs (or waits for a lock in) the app's code or a task of a thread pool, or the main looper has work. */
    private static boolean busy() {
        if (!ShadowLooper.shadowMainLooper().isIdle()) return true;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() == Thread.currentThread() || state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) continue;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getMethodName().equals("runWorker")
                        || !frame.getClassName().matches("(java|javax|jdk|sun|com\\.sun|org\\.robolectric|org\\.junit|org\\.apache\\.maven)\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }
}
