package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The AQI card opens the air quality detail with the server's index and days; its map opens full screen on the city, with the stations in view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
public class AqiDetailActivityTest {

    @Test
    public void aqiCardOpensTheServersIndexAndTheMapOfTheCityWithItsStations() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // Delhi's days start before the device's
        City city = MainScreen.addCityAt(28.61, 77.21);
        MainActivity main = MainScreen.open(null);
        AqiDetailActivity detail = MainScreen.follow(main, main.findViewById(R.id.aqi_detail_holder), AqiDetailActivity.class);

        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        // the index is the server's at the time its answer gives
        assertEquals(String.valueOf(Math.round(WeatherServer.pm25(place, detail.getWeatherData().getAirQuality().updateTime) * 2)),
                ((TextView) detail.findViewById(R.id.base_air_quality_tv_aqi)).getText().toString());
        // the daily list starts on the feed's first day, today in Delhi
        SimpleDateFormat today = new SimpleDateFormat(WeatherUiApi.preferenceManager.getDatePattern(), Locale.US);
        today.setTimeZone(TimeZone.getTimeZone(city.timezoneName));
        assertEquals(today.format(new Date()), ((TextView) detail.findViewById(R.id.base_air_quality_daily_tv_date)).getText().toString());

        // the pollutants' names, the daily title and its buttons have their words
        for (int label : new int[]{R.id.base_air_quality_tv_key_co, R.id.base_air_quality_tv_key_no2, R.id.base_air_quality_tv_key_o3,
                R.id.base_air_quality_tv_key_pm10, R.id.base_air_quality_tv_key_pm25, R.id.base_air_quality_tv_key_so2,
                R.id.base_air_quality_daily_tv_title, R.id.base_air_quality_daily_btn_o3, R.id.base_air_quality_daily_btn_pm10,
                R.id.base_air_quality_daily_btn_pm25, R.id.base_google_map_btn_fullscreen}) {
            MainScreen.assertShown(detail.findViewById(label));
        }
        // the daily buttons lie inside the page, where a tap reaches them
        View page = detail.findViewById(R.id.aqi_layout), pm10 = detail.findViewById(R.id.base_air_quality_daily_btn_pm10);
        int[] pageAt = new int[2], pm10At = new int[2];
        page.getLocationInWindow(pageAt);
        pm10.getLocationInWindow(pm10At);
        assertTrue(pm10At[1] + pm10.getHeight() <= pageAt[1] + page.getHeight());
        // on a phone-size screen the page scrolls down to the map's fullscreen button
        View fullscreen = detail.findViewById(R.id.base_google_map_btn_fullscreen);
        fullscreen.requestRectangleOnScreen(new Rect(0, 0, fullscreen.getWidth(), fullscreen.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] fullscreenAt = new int[2];
        fullscreen.getLocationInWindow(fullscreenAt);
        assertTrue(fullscreenAt[1] + fullscreen.getHeight() <= detail.getWindow().getDecorView().getHeight());
        AirQualityMapActivity map = MainScreen.follow(detail, fullscreen, AirQualityMapActivity.class);
        LatLng centre = map.googleMap.getCameraPosition().target;
        assertEquals(city.latitude, centre.latitude, 1e-6);
        assertEquals(city.longitude, centre.longitude, 1e-6);
        assertEquals(map.getWindow().getDecorView().getHeight(), map.mapView.getHeight());

        // once the camera is idle, each station that the server gives in view gets a marker
        MainScreen.settle();
        Pair<LatLng, LatLng> view = map.mapController.getVisibleBounds();
        Set<Pair<Double, Double>> stations = new HashSet<>();
        for (Object s : WeatherServer.waqiStations(view.first.latitude, view.first.longitude, view.second.latitude, view.second.longitude)) {
            stations.add(new Pair<>((Double) ((Map<?, ?>) s).get("lat"), (Double) ((Map<?, ?>) s).get("lon")));
        }
        assertFalse(stations.isEmpty());
        assertEquals(stations, map.mapController.markers.keySet());
    }
}
