/*
 * Builds the typhoon page in code, then picks its country and centre. The default is Japan at
 * latitude 38 and longitude 140. If the located or first city exists and has city info, its
 * country and coordinates replace all three.
 */
package com.fenvaro.common.component.widgets.typhoon;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.jpweatherinfo.typhoon.OtherCountryTyphoonView;

import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.weather.ui.WeatherSettings;

/**
 * Full-screen typhoon page of the located (or first) city's country, else of Japan. It centres on
 * the "KEY_LONGITUDE" / "KEY_LATITUDE" extras, else on that city.
 */
public class TyphoonActivity extends AppCompatActivity {

    public OtherCountryTyphoonView page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new OtherCountryTyphoonView(this, null);
        setContentView(page);
        String countryCode = "JP";
        double longitude = 140.0;
        double latitude = 38.0;
        WeatherData city = WeatherDataManager.findCityById(WeatherSettings.getLocationOrFirstCityId());
        if (city != null && city.cityInfo != null) {
            countryCode = city.cityInfo.countryId;
            longitude = city.cityInfo.longitude;
            latitude = city.cityInfo.latitude;
        }
        // The extras override only the centre, never the country, and each falls back on its own:
        // with only KEY_LONGITUDE given, the latitude still comes from the city or the default.
        // loadTyphoon takes latitude before longitude.
        page.loadTyphoon(countryCode, getIntent().getDoubleExtra("KEY_LATITUDE", latitude), getIntent().getDoubleExtra("KEY_LONGITUDE", longitude));
    }
}
