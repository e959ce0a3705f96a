package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.forecast.cards.CurrentWeatherCard;
import model.City;
import video.web.VideoSourceRegistry;
import weather.forecast.radar.channel.R;

/** The current card's video icon opens the weather videos of the city's country. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CountryWeatherVideoActivityTest {

    @Test
    public void videoIconLoadsTheCountrysVideoPageWhichShowsOnceFinished() {
        City london = MainScreen.addCityAt(51.5, -0.12);
        assertEquals("GB", london.countryId);
        MainActivity main = MainScreen.open(null);

        CurrentWeatherCard card = MainScreen.card(main, CurrentWeatherCard.class);
        CountryWeatherVideoActivity videos = MainScreen.follow(main, card.binding.weatherIcon, CountryWeatherVideoActivity.class);

        WebView page = videos.findViewById(R.id.fragment_layout).findViewById(R.id.video_view);
        String url = VideoSourceRegistry.SingletonHolder.INSTANCE.findVideoUrl("GB");
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // the host's WebView finishes the page: it shows in place of the refresh button
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
        MainScreen.settle();
        // (a WebView measures nothing under Robolectric: the space it fills is its frame's)
        assertTrue(page.isShown() && ((View) page.getParent()).getHeight() > page.getResources().getDisplayMetrics().heightPixels / 2);
        assertEquals(View.GONE, videos.findViewById(R.id.fragment_layout).findViewById(R.id.refresh_view).getVisibility());
    }
}
