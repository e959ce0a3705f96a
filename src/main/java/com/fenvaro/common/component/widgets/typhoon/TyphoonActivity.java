package com.fenvaro.common.component.widgets.typhoon;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.weather.ui.WeatherSettings;

/**
 * Full-screen typhoon map. It centres on the "KEY_LONGITUDE" / "KEY_LATITUDE" extras, else on the
 * located (or first) city, else on Japan.
 */
public class TyphoonActivity extends AppCompatActivity {

    public CpJpTyPhoonPage page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new CpJpTyPhoonPage(this, null);
        setContentView(page);
        double longitude = 140.0;
        double latitude = 38.0;
        WeatherData city = WeatherDataManager.findCityById(WeatherSettings.getLocationOrFirstCityId());
        if (city != null && city.cityInfo != null) {
            longitude = city.cityInfo.longitude;
            latitude = city.cityInfo.latitude;
        }
        page.loadMap(getIntent().getDoubleExtra("KEY_LONGITUDE", longitude), getIntent().getDoubleExtra("KEY_LATITUDE", latitude));
    }
}
