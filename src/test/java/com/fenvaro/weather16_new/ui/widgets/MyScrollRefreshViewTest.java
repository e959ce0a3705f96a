/*
 * Opens the main screen for Lisbon, then makes stored data look an hour old by moving back file
 * times and the in-memory air-quality update time. It counts server hits by path prefix, drags the
 * card list down with synthetic touch events, and settles. It then expects exactly one new
 * air-quality request and no new hourly-forecast request.
 */
package com.fenvaro.weather16_new.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** Pulling a city's card list down asks the server again for what is out of date. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyScrollRefreshViewTest {

    /**
     * Sums the hit counts of every key that starts with the prefix. It holds the map's lock while
     * iterating, so hits added from other threads cannot change the map mid-count.
     */
    private static int hits(String prefix) {
        int n = 0;
        synchronized (WeatherServer.hits) {
            for (Map.Entry<String, Integer> e : WeatherServer.hits.entrySet()) {
                if (e.getKey().startsWith(prefix)) n += e.getValue();
            }
        }
        return n;
    }

    /**
     * Recurses through subdirectories and moves each file's modified time back one hour. listFiles
     * gives null when dir is not a readable directory, and then nothing happens.
     */
    private static void age(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) age(f);
            else f.setLastModified(f.lastModified() - 3600000L);
        }
    }

    @Test
    public void pullingTheListDownFetchesWhatIsOutOfDate() {
        MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        // an hour later: the stored downloads and the air quality read from them are out of date,
        // while forecasts stay valid for longer
        age(main.getCacheDir());
        age(main.getFilesDir());
        // The air-quality time lives in memory, so aging the files alone would not make it look
        // stale.
        main.presenter.getDatasources().get(0).getAirQuality().updateTime -= 3600000L;
        int airQuality = hits("/waqi/"), hourly = hits("/accuweather/hourly");

        RecyclerView list = main.findViewById(R.id.rv_list);
        // The drag is a DOWN at y 100, then 20 MOVEs from 120 to 880 in 40 px steps, 16 ms apart,
        // then an UP at 900: a pull of 800 px.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 100, 900, 0));
        MainScreen.settle();

        // Only air quality is fetched again: one more /waqi/ hit, while the hourly forecast count
        // stays the same.
        assertEquals(airQuality + 1, hits("/waqi/"));
        assertEquals(hourly, hits("/accuweather/hourly"));
    }
}
