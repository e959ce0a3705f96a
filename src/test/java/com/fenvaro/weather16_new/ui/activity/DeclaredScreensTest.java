/*
 * Tests activities started by a plain explicit intent, with no screen of the app in front of them.
 * The first test builds each listed screen, then checks the trampoline passes its extra on to the
 * main screen and finishes. On a 400x2000dp screen it then checks the layout and taps of the
 * sun-info and background-opacity screens. It also checks the local typhoon page's type and URL
 * under Japanese and then US settings. The second test taps the map picker and checks where the
 * new city lands.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.base.ui.activity.TestIconActivity;
import com.fenvaro.common.component.activity.SelectCityFromGoogleMapActivity;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.weather.data.CityData;
import mapselect.SelectCityMapFragment;
import typhoonweb.JapanTyphoonView;
import typhoonweb.UsTyphoonView;
import weather.forecast.radar.channel.R;

/** Each screen that only the manifest names starts from a plain intent, as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class DeclaredScreensTest {

    @Test
    public void eachDeclaredScreenStartsFromAnIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // A city is stored first, since screens that read the current city need one.
        MainScreen.addCityAt(35.68, 139.69);
        List<Class<? extends Activity>> screens = Arrays.asList(BackgroundAlphaActivity.class, SunInfoActivity.class,
                JapanCitySelectActivity.class, LocalTyphoonActivity.class, SelectCityFromGoogleMapActivity.class,
                TestIconActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Each screen gets an explicit intent naming its class. It fails if it finishes during
            // setup and the settle that follows.
            Activity activity = Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
            MainScreen.settle();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
        // the trampoline hands its extras on to the main screen and closes
        Activity station = Robolectric.buildActivity(IntentStationNoBackAdActivity.class,
                new Intent(context, IntentStationNoBackAdActivity.class).putExtra("main_activity_intent_data", new android.os.Bundle())).setup().get();
        // The trampoline finishes during setup, and the activity it started must be the main
        // screen carrying the same extra key.
        assertTrue(station.isFinishing());
        Intent next = shadowOf(station).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("main_activity_intent_data"));

        // on a 400x2000dp screen the sun info's calendar and back show and can be tapped
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        // Every check asks for a size above zero and below 400 px. The calendar's bottom must also
        // lie within the window, so both controls can be reached.
        SunInfoActivity sun = Robolectric.buildActivity(SunInfoActivity.class, new Intent(context, SunInfoActivity.class)).setup().get();
        View back = sun.findViewById(R.id.iv_back);
        View pick = sun.findViewById(R.id.iv_caledar_select);
        int[] at = new int[2];
        pick.getLocationInWindow(at);
        assertTrue(back.getWidth() + "x" + back.getHeight(), back.getWidth() > 0 && back.getHeight() > 0 && back.getWidth() < 400
                && pick.getHeight() > 0 && pick.getWidth() < 400 && at[1] + pick.getHeight() <= sun.getWindow().getDecorView().getHeight());
        // the twilight, golden hour and blue hour times each have their label above them
        ViewGroup info = sun.findViewById(R.id.include_info_layout);
        int[] times = {R.id.tv_Civil_time, R.id.tv_twilight_time, R.id.tv_gold_time, R.id.tv_blue_time};
        int[] labels = {R.string.co_sun_moon_morning_twilight, R.string.co_sun_moon_evening_twilight, R.string.co_sun_moon_golden_hour, R.string.co_sun_moon_blue_hour};
        for (int i = 0; i < times.length; i++) {
            // Each label is the sibling just before its time inside the info layout. If a time
            // view were not a direct child, indexOfChild would return -1 and the lookup would
            // fail.
            assertEquals(sun.getString(labels[i]), ((TextView) info.getChildAt(info.indexOfChild(sun.findViewById(times[i])) - 1)).getText().toString());
        }
        pick.performClick();
        // The calendar tap must open a date picker, and back must finish the screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        back.performClick();
        assertTrue(sun.isFinishing());
        // the background opacity screen shows the picture under its shadow, which a touch on the slider darkens
        BackgroundAlphaActivity alpha = Robolectric.buildActivity(BackgroundAlphaActivity.class, new Intent(context, BackgroundAlphaActivity.class)).setup().get();
        View seek = alpha.findViewById(R.id.background_alpha_seek), shadow = alpha.findViewById(R.id.view_scroll_shadow_background);
        long now = SystemClock.uptimeMillis();
        // Down and up at 90% of the slider's width, halfway down, set it near its high end. The
        // shadow's alpha must then exceed 0.8.
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seek.getWidth() * 0.9f, seek.getHeight() / 2f, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seek.getWidth() * 0.9f, seek.getHeight() / 2f, 0));
        View picture = alpha.findViewById(R.id.view_shadow_background);
        picture.getLocationInWindow(at);
        // The picture must start at the window's top and match the window's height, the shadow
        // must match the picture's height, and the picture must have a background.
        assertTrue(at[1] + "+" + picture.getHeight() + " " + shadow.getAlpha(), at[1] == 0 && picture.getHeight() == alpha.getWindow().getDecorView().getHeight()
                && shadow.getHeight() == picture.getHeight() && shadow.getAlpha() > 0.8f && picture.getBackground() != null);
        // the local typhoon page is the one of the city's country: Japan's (for a Japanese reader), the US's
        Locale.setDefault(Locale.JAPAN);
        // With the Japanese locale and the first city, the page must be the Japanese view, and its
        // URL fragment must carry the city's latitude and longitude.
        View page = typhoonPage(context);
        assertTrue(page instanceof JapanTyphoonView);
        assertTrue(shadowOf((JapanTyphoonView) page).getLastLoadedUrl().contains("#4/35.68/139.69/"));
        Locale.setDefault(Locale.US);
        // After the locale switches to US and a second city is stored, the page must be the US
        // view, with both coordinates in its query to four decimals.
        MainScreen.addCityAt(40.71, -74.0);
        page = typhoonPage(context);
        assertTrue(page instanceof UsTyphoonView);
        assertTrue(shadowOf((UsTyphoonView) page).getLastLoadedUrl().endsWith("?lat=40.7100&lon=-74.0000"));
    }

    /** The web page that the local typhoon screen shows over the whole screen. */
    private static View typhoonPage(Context context) {
        // A new typhoon screen is built on each call, so it reads the locale and stored cities
        // current at that moment.
        LocalTyphoonActivity typhoon = Robolectric.buildActivity(LocalTyphoonActivity.class, new Intent(context, LocalTyphoonActivity.class)).setup().get();
        MainScreen.settle();
        // The page is taken as the first child of the screen's page container.
        View page = typhoon.page.binding.container.getChildAt(0);
        // (a WebView measures nothing under Robolectric: the space it fills is its frame's)
        View frame = (View) page.getParent();
        // The page's frame must match the screen page's full width and height.
        assertTrue(page.isShown() && frame.getWidth() == typhoon.page.getWidth() && frame.getHeight() == typhoon.page.getHeight());
        return page;
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void aTapOnTheMapAddsTheCityThereAsAPageOfTheMainScreen() {
        MainScreen.addCityAt(35.68, 139.69);
        // The main screen is opened before the picker, so the city the tap adds can appear as a
        // new page.
        MainActivity main = MainScreen.open(null);
        SelectCityFromGoogleMapActivity pick = Robolectric.buildActivity(SelectCityFromGoogleMapActivity.class).setup().get();
        MainScreen.settle();
        // The map view inside the picker's fragment must be shown with a nonzero size, or the tap
        // below would have nothing to land on.
        View map = ((SelectCityMapFragment) pick.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)).mapView.mapView;
        assertTrue(map.isShown() && map.getWidth() > 0 && map.getHeight() > 0);

        // 100 px east of the centre: at zoom 8 a 256 px tile spans 360/2^8 degrees
        long now = SystemClock.uptimeMillis();
        // Down and up are 50 ms apart at the same point, a quick tap with no drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f + 100, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f + 100, map.getHeight() / 2f, 0));
        MainScreen.settle();

        assertTrue(pick.isFinishing());
        // The tap must finish the picker, add a second page and move the pager to that page, which
        // is index 1.
        assertEquals(2, main.adapter.getItemCount());
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        CityData added = view.WeatherDataManager.getDatasources().get(1).cityInfo;
        assertEquals(35.68, added.latitude, 1e-4);
        // 100 px × 360 / 256 / 256 is about 0.549°, so the expected longitude is about 140.239.
        // The latitude stays 35.68 because the tap is level with the centre.
        assertEquals(139.69 + 100 * 360 / 256.0 / 256.0, added.longitude, 1e-4);
    }
}
