package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Locale;

import app.forecast.cards.RadarViewHolder;
import app.ui.binding.RadarHolderBinding;
import model.City;

/** J17: the radar card's title opens the radar page, whose web view is given the map of the city's place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h12000dp")
public class RadarWeatherActivityTest {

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

        String loc = Base64.encodeToString(String.format(Locale.US, "{\"x\":\"%.5f\",\"y\":\"%.5f\"}",
                city.longitude, city.latitude).getBytes(), Base64.DEFAULT);
        String url = shadowOf(web(radar.findViewById(android.R.id.content))).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.msn.com/") && url.endsWith("?loc=" + loc));
    }
}
