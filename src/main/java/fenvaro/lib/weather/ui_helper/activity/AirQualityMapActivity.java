/*
 * Shows a map centred on a saved city and covers the visible area with air-quality markers.
 * onCreate resolves the city from the "cityId" extra and finishes if none is found; it then binds
 * the map view's lifecycle helper, asks for the map asynchronously, and wires the buttons and a
 * banner ad. When the map is ready, the camera moves to the city. Each time the camera stops, the
 * visible bounds become a URL for UrlLoader, and each parsed point with a non-negative value
 * becomes a marker. The banner is removed in onDestroy.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import model.AirQuality;
import app.weather.data.CityData;
import city.CityFlags;

import airmap.AirQualityPoint;
import airmap.UrlLoader;

import maps.MapHelper;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * A map activity used to display air quality infos
 */
public class AirQualityMapActivity extends AppCompatActivity {
    public _GmsMapView mapView;
    /**
     * googleMap and mapController are both null until onMapReady runs.
     */
    public GoogleMap googleMap;
    public MapHelper mapController;
    public CityData cityLocation;

    public ViewGroup bannerContainer;
    public Object bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // Missing extra gives -1; any id of zero or less finishes the activity.
            int cityId = getIntent().getIntExtra("cityId", -1);
            if (cityId > 0) {
                CityFlags cityFlags = WeatherUiApi.preferenceManager.getCityFlags(cityId);
                // Each early finish returns at once, because finish() does not stop the rest of
                // onCreate from running.
                if (cityFlags == null) {
                    finish();
                    return;
                }
                cityLocation = cityFlags.getCityData();
            } else {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }

        Window window = getWindow();
        // Lets the layout draw behind the status bar, which is made transparent next.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        setContentView(LayoutIds._base_activity_air_quality_map);
        mapView = findViewById(ViewIds.base_google_map_GmsMapView);
        _LifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        Log.d(lifecycleHelper.tag, "LifecycleHelper.bindLifecycle: LifecycleOwner=" + this);
        // Hands the activity lifecycle to the map view's helper.
        lifecycleHelper.bindLifecycle(getLifecycle());
        mapView.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                AirQualityMapActivity.this.googleMap = googleMap;
                // mapController is set before the idle listener is registered, so the listener can
                // use it without a null check.
                AirQualityMapActivity.this.mapController = new MapHelper(mapView, googleMap);
                AirQualityMapActivity.this.googleMap.setOnCameraIdleListener(cameraIdleListener);
                AirQualityMapActivity.this.googleMap.getUiSettings().setZoomControlsEnabled(true);
                AirQualityMapActivity.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                // Zooming out is limited to level 10.
                AirQualityMapActivity.this.googleMap.setMinZoomPreference(10f);
                if (cityLocation != null && googleMap != null) {
                    mapController.clearMarkers();
                    mapController.moveTo(cityLocation.latitude, cityLocation.longitude, false);
                }
            }
        });
        findViewById(ViewIds.base_google_map_btn_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored whenever WeatherUiApi.isThrottled() returns true.
                if (WeatherUiApi.isThrottled()) return;
                finishAfterTransition();
            }
        });
        findViewById(ViewIds.base_google_map_btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WeatherUiApi.isThrottled()) return;
                // googleMap and mapController are set together, so checking googleMap also covers
                // mapController.
                if (cityLocation != null && googleMap != null) {
                    mapController.moveTo(cityLocation.latitude, cityLocation.longitude, true);
                }
            }
        });

        bannerContainer = (ViewGroup) findViewById(ViewIds.base_layout_banner_ads);
        // The returned handle is kept so onDestroy can remove the same banner.
        bannerAd = WeatherUiApi.preferenceManager.showBannerAd(bannerContainer, "Banner Ads in RadarMapActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerContainer is null when onCreate finished early, so nothing is removed then.
        if (bannerContainer != null) {
            WeatherUiApi.preferenceManager.removeBanner(bannerContainer, bannerAd);
            bannerAd = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // mapView is null when onCreate finished early.
        if (mapView != null) {
            mapView.mapView.onLowMemory();
        }
    }

    public final GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            Pair<LatLng, LatLng> bounds = mapController.getVisibleBounds();
            // The two corners of the visible bounds are passed in order, first then second, each
            // as latitude then longitude.
            String key = AirQualityPoint.buildUrl(
                    bounds.first.latitude, bounds.first.longitude,
                    bounds.second.latitude, bounds.second.longitude
            );
            // The built URL serves as the request key, and loadCallback parses and handles the
            // result.
            airQualityRequest.load(key, loadCallback);
        }
    };

    public final UrlLoader<ArrayList<AirQualityPoint>> airQualityRequest = new UrlLoader<>();

    public final UrlLoader.Callback<ArrayList<AirQualityPoint>> loadCallback = new UrlLoader.Callback<ArrayList<AirQualityPoint>>() {
        @Override
        public ArrayList<AirQualityPoint> parseResult(InputStream stream) throws Exception {
            return AirQualityPoint.parseList(stream);
        }

        @Override
        public void onSucceedResult(ArrayList<AirQualityPoint> entries) {
            for (int i = 0; i < entries.size(); i++) {
                AirQualityPoint entry = entries.get(i);
                // Points with a negative value are skipped and get no marker.
                if (entry.value >= 0.0) {
                    // The marker's colour, text and level text are all derived from the same aqi
                    // value.
                    mapController.addMarker(entry.latitude, entry.longitude, AirQuality.colorFor(entry.value), AirQuality.formatValue(entry.value), getString(AirQuality.categoryLabel(entry.value)), entry.label);
                }
            }
        }

        // A failed load changes nothing, so markers already on the map stay.
        @Override
        public void onFailedResult() {

        }
    };
}
