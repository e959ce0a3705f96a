package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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

/** J29: the current card's video icon opens the weather videos of the city's country. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CountryWeatherVideoActivityTest {

    @Test
    public void videoIconLoadsTheCountrysVideoPage() {
        City london = MainScreen.addCityAt(51.5, -0.12);
        assertEquals("GB", london.countryId);
        MainActivity main = MainScreen.open(null);

        CurrentWeatherCard card = MainScreen.card(main, CurrentWeatherCard.class);
        CountryWeatherVideoActivity videos = MainScreen.follow(main, card.binding.weatherIcon, CountryWeatherVideoActivity.class);

        WebView page = videos.findViewById(R.id.fragment_layout).findViewById(R.id.video_view);
        assertEquals(VideoSourceRegistry.SingletonHolder.INSTANCE.findVideoUrl("GB"), shadowOf(page).getLastLoadedUrl());
    }
}
