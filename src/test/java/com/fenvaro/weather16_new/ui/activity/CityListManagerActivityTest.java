/*
 * Tests the screen that lists the saved cities, driving it through Robolectric. Assertions read
 * the city order from the data sources of view.WeatherDataManager, not from the screen. One test
 * deletes a row and reorders the rest with long-press drags, then reloads that store to check the
 * order holds. The other grants location access, enables GPS and feeds a simulated fix to add a
 * located city. Each test taps edit before deleting or dragging and taps the disable-edit button
 * before checking the store, because the store is only read after edit mode is left.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.res.CityRefreshTask;
import app.res.WeatherData;
import app.res.WeatherDataManager;
import model.City;
import weather.forecast.radar.channel.R;

/** The toolbar opens the city list, where a city is deleted and others moved (the store keeps it), or the fix located. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CityListManagerActivityTest {

    /**
     * Returns city names in the order the store holds them, or an empty list when it holds none.
     * Because it reads the store and not the adapter, an assertion on it checks what is kept, not
     * only what the list shows.
     */
    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (WeatherData data : view.WeatherDataManager.getDatasources()) {
            names.add(data.cityInfo.name);
        }
        return names;
    }

    /**
     * The view must be shown before the click, so a tap on a hidden control fails the test. The
     * settle afterwards lets the click's effects land before the next step reads anything.
     */
    private static void tap(View view) {
        MainScreen.assertShown(view);
        view.performClick();
        MainScreen.settle();
    }

    /**
     * A finger holds the view until the long press and moves it by dy, in steps, then lifts at once after the last
     * (held above the list's top, it would scroll the list on every frame, which Robolectric's clock never ends).
     */
    private static void drag(RecyclerView rows, View view, int dy) {
        // The window positions of the list and the view are subtracted to get the view's offset
        // inside the list, and half its size is added to reach its centre. Those are the list's
        // own coordinates, which dispatchTouchEvent expects. For example, a list at window y 100
        // and an 80-px-tall view at y 340 give y = 240 + 40 = 280.
        int[] list = new int[2];
        int[] at = new int[2];
        rows.getLocationInWindow(list);
        view.getLocationInWindow(at);
        float x = at[0] - list[0] + view.getWidth() / 2f;
        float y = at[1] - list[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clock runs past the long-press timeout by 100 ms with the finger still down, so the
        // long press starts before the first move arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        for (int step = 1; step <= 10; step++) {
            // Each step sits a tenth of dy further from the down point, so the tenth step lands
            // exactly on dy. For example, dy = -180 gives -18, -36 and so on down to -180.
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
            if (step < 10) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // A second of idle lets the drop and any settling animation finish before the caller reads
        // adapter positions.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void deletesAndReordersCitiesForGood() {
        // Four cities are stored. Lisbon is added through MainScreen. Oslo, Paris and Rome each
        // take the first search hit, and their refresh task runs directly on the test thread.
        MainScreen.addCity("Lisbon");
        for (String name : new String[]{"Oslo", "Paris", "Rome"}) {
            @SuppressWarnings("unchecked")
            City city = ((ArrayList<City>) WeatherDataManager.CitySearcher.searchCityByName(false, name, "en")).get(0);
            new CityRefreshTask(city, false, new WeatherDataManager.LoadTask(city, null)).run();
        }
        MainActivity main = MainScreen.open(null);
        MainScreen.assertShown(main.binding.includeToolbar.icon1);
        main.binding.includeToolbar.icon1.performClick();
        // The list screen is built from the intent the toolbar icon started, so it gets whatever
        // extras the main screen passes.
        Intent intent = shadowOf(main).getNextStartedActivity();
        CityListManagerActivity list = Robolectric.buildActivity(CityListManagerActivity.class, intent).setup().get();
        MainScreen.settle();
        RecyclerView rows = list.findViewById(R.id.ac_manage_rv_city_list);
        assertEquals(4, rows.getAdapter().getItemCount());

        // Edit mode comes first. The delete tap on row 1 then removes Oslo, leaving Lisbon, Paris
        // and Rome.
        tap(list.findViewById(R.id.toolbar_ac_manage_iv_edit));
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_rv_management_city_iv_delete));
        // drag Rome (row 2 now) above Paris by its move handle
        View handle = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_rv_management_city_iv_move);
        MainScreen.assertShown(handle);
        // The handle's parent height is taken as one row. The drags are multiples of it: 1.5 rows
        // carries a row past one neighbour, and 2.1 rows past two.
        int row = ((View) handle.getParent()).getHeight();
        drag(rows, handle, -row * 3 / 2);
        // the first city goes below the second, and the last into first place
        drag(rows, rows.findViewHolderForAdapterPosition(0).itemView, row * 3 / 2);
        // Tracing the drags: Rome's move gives Lisbon, Rome, Paris. Lisbon moving down 1.5 rows
        // gives Rome, Lisbon, Paris. Paris moving up 2.1 rows, from row 2 past both others, gives
        // Paris, Rome, Lisbon.
        drag(rows, rows.findViewHolderForAdapterPosition(2).itemView, -row * 21 / 10);
        tap(list.findViewById(R.id.toolbar_ac_manage_tv_disable_edit));
        MainScreen.settle();
        assertEquals(Arrays.asList("Paris", "Rome", "Lisbon"), stored());

        // The list is rebuilt from storage, so the order must have been saved and not only held in
        // memory.
        WeatherDataManager.renewWeatherDataList(true);
        assertEquals(Arrays.asList("Paris", "Rome", "Lisbon"), stored());
    }

    @Test
    public void locateAddsTheCityAtTheFix() {
        // With Oslo stored first, the located city makes a count of two.
        MainScreen.addCity("Oslo");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CityListManagerActivity list = Robolectric.buildActivity(CityListManagerActivity.class).setup().get();

        list.findViewById(R.id.toolbar_ac_manage_iv_locate).performClick();
        // Idling lets the locate tap finish its request before the fix is simulated, so the
        // simulated location has a listener to reach.
        ShadowLooper.idleMainLooper();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.7223);
        fix.setLongitude(-9.1393);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // The loop settles at most five times and stops early once the store holds two cities. A
        // slow lookup gets a few rounds, but the loop always ends.
        for (int i = 0; i < 5 && view.WeatherDataManager.getDatasources().size() < 2; i++) {
            MainScreen.settle();
        }

        assertEquals(app.getString(R.string.co_locating_success), ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.findViewById(R.id.ac_manage_rv_city_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The expected name is the fix rounded to two decimals with hemisphere letters: 38.7223
        // becomes 38.72N and -9.1393 becomes 9.14W. It sits ahead of Oslo.
        assertEquals(Arrays.asList("Place 38.72N 9.14W", "Oslo"), stored());

        // the located city stays first: nothing is dragged above it
        tap(list.findViewById(R.id.toolbar_ac_manage_iv_edit));
        View oslo = rows.findViewHolderForAdapterPosition(1).itemView;
        // Oslo is lifted by 1.05 of its own height, past a full row, which would swap it with an
        // ordinary row. The store must still be unchanged.
        drag(rows, oslo, -oslo.getHeight() * 21 / 20);
        tap(list.findViewById(R.id.toolbar_ac_manage_tv_disable_edit));
        assertEquals(Arrays.asList("Place 38.72N 9.14W", "Oslo"), stored());
    }
}
