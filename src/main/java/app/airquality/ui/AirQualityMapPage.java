/*
 * Shows a small map centred on the selected city, with one button to recentre it and one to open
 * AirQualityMapActivity with a shared-element transition. initMap requests the GoogleMap on the
 * main thread, and when it is ready disables gestures, installs listeners and calls refreshMap;
 * setCityIndex also calls refreshMap, so whichever finishes last positions the camera. Each time
 * the camera stops, the visible bounds are turned into a request URL for UrlLoader, and the parsed
 * points become coloured markers with their value and category label.
 */
package app.airquality.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import airmap.AirQualityPoint;
import airmap.UrlLoader;

import app.weatherui.WeatherUiApi;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import maps.MapHelper;

import page.PageListener;

import ui.map.DetailItemBinding;

import model.AirQuality;
import app.weather.data.CityData;
import city.CityFlags;

import java.io.InputStream;
import java.util.ArrayList;

public class AirQualityMapPage extends PageListener {

    public final static int DEFAULT_INDEX = 0;
    public final DetailItemBinding binding;
    public final Lifecycle lifecycle;
    /**
     * The root's context is cast to FragmentActivity, so the binding has to be inflated in one.
     */
    public final FragmentActivity host;

    /**
     * googleMap and mapHelper stay null until onMapReady, which assigns both together; callers
     * check googleMap before using mapHelper.
     */
    public GoogleMap googleMap;
    public MapHelper mapHelper;
    public CityData currentCity;

    public AirQualityMapPage(DetailItemBinding _binding, Lifecycle _lifecycle) {
        binding = _binding;
        lifecycle = _lifecycle;
        host = (FragmentActivity) binding.getRootLayout().getContext();

        ((AppCompatImageView) binding.btnReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeatherUiApi.isThrottled()) {
                    return;
                }
                if (null != currentCity) {
                    if (null != googleMap) {
                        // Passes true here, while refreshMap passes false for the same move.
                        mapHelper.moveTo(currentCity.latitude, currentCity.longitude, true);
                    }
                }
            }
        });

        ((AppCompatImageView) binding.btnFullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeatherUiApi.isThrottled()) {
                    return;
                }
                if (null != currentCity) {
                    if (null != googleMap) {
                        // The city id goes in the "cityId" extra; each view is paired with a
                        // transition name the launched activity needs to reuse for the
                        // shared-element animation.
                        Intent intent = new Intent(host, AirQualityMapActivity.class);
                        intent.putExtra("cityId", currentCity.cityId);
                        Pair<View, String>[] pairs = new Pair[3];
                        pairs[0] = new Pair<>((_GmsMapView) binding.gmsMapView, "base_google_map_GmsMapView");
                        pairs[1] = new Pair<>((AppCompatImageView) binding.btnFullscreen, "base_google_map_btn_fullscreen");
                        pairs[2] = new Pair<>((AppCompatImageView) binding.btnReset, "base_google_map_btn_reset");
                        ActivityOptions transitionActivityOptions =
                                ActivityOptions.makeSceneTransitionAnimation(host, pairs);
                        final Bundle bundle = transitionActivityOptions.toBundle();
                        host.startActivity(intent, bundle);
                    }
                }
            }
        });

        // getMapAsync has to be called on the main thread, so construction on another thread posts
        // initMap there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initMap();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initMap();
                }
            });
        }

    }

    // Lifecycle

    @Override
    public void onStateChanged(int cityId, int changedTypes, boolean wasCurrent) {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void setCityIndex(int cityIndex) {
        CityFlags cityFlags = WeatherUiApi.preferenceManager.getCityFlags(cityIndex);
        // Missing flags clear currentCity, and refreshMap then leaves the map as it is.
        currentCity = null == cityFlags ? null : cityFlags.getCityData();
        refreshMap();
    }

    @Override
    public void applyTheme(int textColor, int secondaryTextColor, float textScale, boolean isDark) {
        ((_GmsMapView) binding.gmsMapView).setProgressBarDark(isDark);
    }

    // GoogleMap

    public final void initMap() {
        // 初始化地图
        ((_GmsMapView) binding.gmsMapView).mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap _googleMap) {
                googleMap = _googleMap;
                mapHelper = new MapHelper((_GmsMapView) binding.gmsMapView, googleMap);
                // The idle listener is registered only once the map is ready, so no marker request
                // can run before mapHelper exists.
                googleMap.setOnCameraIdleListener(cameraIdleListener);
                // With gestures off the camera moves only through refreshMap and the reset button.
                googleMap.getUiSettings().setAllGesturesEnabled(false);
                //地图自带的一些功能
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Returning true consumes the click, so the map's default marker handling
                        // is replaced by showing the info window alone.
                        marker.showInfoWindow();
                        return true;
                    }
                });

                // Covers a city that was set before the map became ready.
                refreshMap();
            }
        });

        _GmsMapView _gmsMapView = (_GmsMapView) binding.gmsMapView;
        // The map view's lifecycle is bound only once, even if initMap runs again.
        if (null == _gmsMapView.lifecycleHelper.lifecycle) {
            _gmsMapView.lifecycleHelper.bindLifecycle(lifecycle);
        }
    }

    public final void refreshMap() {
        if (null != currentCity) {
            if (null != googleMap) {
                // Old markers are cleared before the move; the camera idle event after the move
                // loads markers for the new area.
                mapHelper.clearMarkers();
                mapHelper.moveTo(currentCity.latitude, currentCity.longitude, false);
            }
        }
    }

    // add Listener on camera changed
    public final GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {

        @Override
        public void onCameraIdle() {
            // The two corners of the visible area are passed to buildUrl in this order.
            final Pair<LatLng, LatLng> latLngs = mapHelper.getVisibleBounds();
            final String airQualityUrl = AirQualityPoint.buildUrl(latLngs.first.latitude, latLngs.first.longitude, latLngs.second.latitude, latLngs.second.longitude);
            dataLoader.load(airQualityUrl, dataCallback);
        }
    };

    public final UrlLoader<ArrayList<AirQualityPoint>> dataLoader = new UrlLoader<>();
    public final UrlLoader.Callback<ArrayList<AirQualityPoint>> dataCallback = new UrlLoader.Callback<ArrayList<AirQualityPoint>>() {

        @Override
        public void onFailedResult() {
            // Failures are only logged; existing markers stay on the map.
            Log.d("d", "AirQualityPageHelperGoogleMap.onFailedResult: ");
        }

        @Override
        public ArrayList<AirQualityPoint> parseResult(InputStream inputStream) throws Exception {
            // parseList turns the response stream into the list of points.
            return AirQualityPoint.parseList(inputStream);
        }

        @Override
        public void onSucceedResult(ArrayList<AirQualityPoint> airQualityList) {
            Log.d("d", "AirQualityPageHelperGoogleMap.onSucceedResult: addMarker=" + airQualityList.size());
            for (int i = 0; i < airQualityList.size(); i++) {
                AirQualityPoint airQuality = airQualityList.get(i);
                // Points with a negative value get no marker. The subtitle is the category of the value.
                if (airQuality.value >= 0) {
                    // Each marker gets a colour and formatted text from the value, a category
                    // label from a string resource, and the point's own label.
                    mapHelper.addMarker(
                            airQuality.latitude,
                            airQuality.longitude,
                            AirQuality.colorFor(airQuality.value),
                            AirQuality.formatValue(airQuality.value),
                            host.getString(AirQuality.categoryLabel(airQuality.value)),
                            airQuality.label);
                }
            }
        }
    };
}
