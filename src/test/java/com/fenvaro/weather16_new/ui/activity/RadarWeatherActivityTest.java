/*
 * Robolectric tests of the radar card on the main screen, each starting from a city added through
 * MainScreen and the opened main activity. The first follows the card's title into
 * RadarWeatherActivity and compares the URL its web view last loaded with the city's coordinates.
 * The second rebinds the card while the reported SDK level is 23, so that it builds the GoWeather
 * map view, then checks the map's buttons and its full-screen dialog. Both private helpers walk a
 * view tree depth first to reach the views under test.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import app.forecast.cards.RadarViewHolder;
import app.ui.binding.RadarHolderBinding;
import app.weatherui.CardTypes;
import com.fenvaro.common.component.uihelper.radarview.CpRadarWebviewLayout;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import model.City;

/** The radar card's title opens the radar page, whose web view is given the map of the city's place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h12000dp")
public class RadarWeatherActivityTest {

    /**
     * Depth-first, pre-order search: the view itself wins if it is of the type, else the first
     * match among its children in child order. Returns null when nothing matches, including for a
     * leaf that is not a ViewGroup, where the loop condition fails at once.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The same walk as find, fixed to WebView.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void radarCardOpensTheMapOfTheCity() {
        City city = MainScreen.addCity("Oslo");
        MainActivity main = MainScreen.open(null);
        RadarViewHolder card = MainScreen.card(main, RadarViewHolder.class);
        RadarWeatherActivity radar = MainScreen.follow(main, (View) ((RadarHolderBinding) card.binding).holderTitle.titleText,
                RadarWeatherActivity.class);

        // The expected loc value is JSON with x the longitude and y the latitude, to five
        // decimals, Base64-encoded with Android's DEFAULT flags. Locale.US keeps the decimal point
        // a dot whatever the default locale, so a longitude of 10.75 becomes "10.75000".
        String loc = Base64.encodeToString(String.format(Locale.US, "{\"x\":\"%.5f\",\"y\":\"%.5f\"}",
                city.longitude, city.latitude).getBytes(), Base64.DEFAULT);
        // The search starts at the content root, so any WebView the radar page nests is found; the
        // shadow records the URL last passed to loadUrl.
        String url = shadowOf(web(radar.findViewById(android.R.id.content))).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.msn.com/") && url.endsWith("?loc=" + loc));
    }

    /** Below API 24 the card is the GoWeather map: its buttons show, and full screen its controls stand on the screen. */
    @Test
    public void goWeatherRadarCardShowsItsButtonsAndItsFullScreenControls() {
        MainScreen.addCity("Oslo");
        MainActivity main = MainScreen.open(null);
        RadarViewHolder card = MainScreen.card(main, RadarViewHolder.class);
        CpRadarWebviewLayout layout = ((RadarHolderBinding) card.binding).radarLayout;
        // The saved level is put back right after bindData, so only that one bind sees 23 and
        // later code sees the real SDK level.
        card.reset();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        card.bindData(card, 0, view.WeatherDataManager.getDatasources().get(0));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        CardTypes.goWeatherRadarCard.bind(layout, layout.cityId); // (as the layout does when it is attached)
        _GoWeatherMapView map = find(layout, _GoWeatherMapView.class);
        map.checkPageSucceed(); // (what the map page answers to the app's probe)
        MainScreen.settle();
        // The buttons are checked only after settle, since the map's answer to the probe is
        // handled asynchronously.
        MainScreen.assertShown(map.views.btnFullscreen);
        MainScreen.assertShown(map.views.btnType);

        map.views.btnFullscreen.performClick();
        MainScreen.settle();
        // Full screen moves the map into a dialog, which is the latest one the shadow recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] at = new int[2];
        map.views.btnZoomOut.getLocationInWindow(at);
        // The map must now be rooted in the dialog's decor view and fill its height. Zoom-out must
        // be shown, with its top below 0 and its bottom under 2000 px in window coordinates (at[1]
        // is the y). The message prints that y and the map height.
        assertTrue(at[1] + " " + map.getHeight(), map.getRootView() == dialog.getWindow().getDecorView() && map.views.btnZoomOut.isShown()
                && at[1] > 0 && at[1] + map.views.btnZoomOut.getHeight() < 2000 && map.getHeight() == dialog.getWindow().getDecorView().getHeight());
    }
}
