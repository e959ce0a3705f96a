/*
 * Inflates a card holding a Google map and draws one city's earthquake events on a terrain map
 * whose gestures are disabled. Map setup must run on the main looper, so the constructor posts it
 * there when called from another thread. setCityId loads the city's CityFlags and calls refresh.
 * refresh sets mapChanged only when the city id differs from the last one drawn, so the camera
 * moves once per city. drawMap returns early until both the city and the map exist; onMapReady
 * then calls refresh to draw whatever city was set before the map was ready.
 */
package app.ui.alert;

import ui.binding.MapCardBinding;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import app.weather.data.CityData;
import city.CityFlags;
import model.DailyForecast2;

import maps.MapHelper;
import helper.AbstractPageHelper;

import java.util.ArrayList;
import java.util.Locale;

public class EarthquakeMapCard extends AbstractPageHelper {

    public final Lifecycle lifecycle;
    /**
     * True only while refresh runs drawMap for a newly chosen city.
     */
    public boolean mapChanged = false;
    /**
     * Starts at 0, so a first city whose id is 0 counts as unchanged and is drawn without moving
     * the camera.
     */
    public int lastEventId = 0;
    public MapHelper mapHelper;
    public GoogleMap map;
    public CityFlags result;
    public final MapCardBinding binding;

    /**
     * The view is added to the parent before binding. If the layout lacks the map view, a
     * NullPointerException naming the resource is thrown.
     */
    public EarthquakeMapCard(ViewGroup parent, Lifecycle lifecycle) {
        super();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_earthquake_card, parent, false);
        parent.addView(view);
        int mapViewId = ViewIds.base_google_map_GmsMapView;
        _GmsMapView gmsMapView = (_GmsMapView) view.findViewById(mapViewId);
        if (gmsMapView == null) {
            String resourceName = view.getResources().getResourceName(mapViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new MapCardBinding((_HelperRootView) view, gmsMapView);
        this.lifecycle = lifecycle;
        setRootView(binding.getRoot());
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setupMap();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EarthquakeMapCard.this.setupMap();
                }
            });
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDataUpdated(int eventId, int dataKeys, boolean isHome) {
        // Bit 0x100 is the same value as flag 256 cleared in drawMap. This path draws with
        // mapChanged false, so the overlays are drawn again and the camera stays put.
        if (((dataKeys & 0x100) != 0) && result != null && result.getCityData().id == eventId) {
            drawMap();
        }
    }

    /**
     * If the map is not ready yet, refresh draws nothing. The onMapReady callback's refresh draws
     * this city later.
     */
    @Override
    public void setCityId(int eventId) {
        result = WeatherUiApi.preferenceManager.getCityFlags(eventId);
        refresh();
    }

    @Override
    public void onThemeChanged(int titleColor, int timeColor, float textScale, boolean isDarkMode) {
        ((_GmsMapView) binding.gmsMapView).setProgressBarDark(isDarkMode);
    }

    /**
     * The callback stores the map and a MapHelper and turns off gestures and the toolbar so the
     * card stays static. It then refreshes to draw a city set earlier.
     */
    public final void setupMap() {
        ((_GmsMapView) binding.gmsMapView).mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                mapHelper = new MapHelper((_GmsMapView) binding.gmsMapView, map);
                map.getUiSettings().setAllGesturesEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Returning true consumes the click, which suppresses the map's default
                        // handling, so the info window is opened here instead.
                        marker.showInfoWindow();
                        return true;
                    }
                });
                refresh();
            }
        });
        // Attach the map to the host lifecycle only once
        _GmsMapView gmsMapView = (_GmsMapView) binding.gmsMapView;
        if (gmsMapView.lifecycleHelper.lifecycle == null) {
            gmsMapView.lifecycleHelper.bindLifecycle(lifecycle);
        }
    }

    public final void drawMap() {
        if (result == null || map == null) {
            return;
        }
        if (result.getFlag(256) != 0) {
            result.clearFlag(256);
        }
        // Every draw clears the overlays before the events' circles and markers are added again.
        mapHelper.clear();
        // A 700 km red outline around the city is drawn only on the first draw for a city, and
        // only when WeatherUiApi.enabled is true.
        if (mapChanged) {
            if (WeatherUiApi.enabled) {
                CityData cityData = result.getCityData();
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(new LatLng(cityData.latitude, cityData.longitude));
                circleOptions.clickable(false);
                circleOptions.radius(700000);
                circleOptions.strokeWidth(1);
                circleOptions.strokeColor(Color.RED);
                map.addCircle(circleOptions);
            }
        }
        CityData cityData = result.getCityData();
        // This local list shadows the field. From here on, this.result is the CityFlags and result
        // is the event list.
        ArrayList<DailyForecast2> result = this.result.getEarthquakes();
        Log.d("c", "_EarthquakeMapCardHelper.result.size(): " + result.size());
        // Circles are only drawn when a strong quake lies within 700 km of the city
        boolean addCircle = false;
        for (DailyForecast2 e : result) {
            if (e.magnitude >= 3 && e.distanceTo(cityData) < 700000) {
                addCircle = true;
                break;
            }
        }
        int addCircleCount = 0;
        int addMarkerCount = 0;
        // Circle radius in metres is (2^magnitude + 10) * 1000, so magnitude 5 gives 42000 m. The
        // fill keeps the event colour's RGB at alpha 0x19. Circles appear only within 700 km and
        // only when addCircle is set, while markers appear for every event of magnitude 3 or more
        // regardless of distance.
        for (DailyForecast2 e : result) {
            if (addCircle && e.distanceTo(cityData) < 700000) {
                int color = e.color;
                mapHelper.addCircle(e.latitude, e.longitude, color, (0xFFFFFF & color) | 0x19000000, (Math.pow(2, e.magnitude) + 10) * 1000);
                addCircleCount++;
            }

            if (e.magnitude >= 3) {
                mapHelper.addMarker(e.latitude, e.longitude, e.color, String.format(Locale.US, "%.1f", e.magnitude), e.subtitle, e.title);
                addMarkerCount++;
            }
        }
        // Zoom 5 centres on a nearby strong quake, otherwise zoom 1 shows a world view. The camera
        // moves only on a city change, so later redraws keep the user's view.
        if (mapChanged) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(cityData.latitude, cityData.longitude), addCircle ? 5 : 1);
            map.moveCamera(cameraUpdate);
        }
        if (WeatherUiApi.enabled) {
            Log.d("c", "_EarthquakeMapCardHelper: " + cityData.name + ",addCircle=" + addCircleCount + ",addMarker=" + addMarkerCount);
        }
    }

    public final void refresh() {
        if (result != null && map != null) {
            // True only for the draw right after the city id changes, and reset afterwards. Later
            // data updates therefore redraw without recentring.
            mapChanged = lastEventId != result.getCityData().id;
            lastEventId = result.getCityData().id;
            drawMap();
            mapChanged = false;
        }
    }
}
