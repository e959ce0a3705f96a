/*
 * Combines an interactive terrain map with an EarthquakeListAdapter list of one city's
 * earthquakes. drawMap clears the map, draws a circle for every event and a tagged marker for each
 * event of magnitude 3 or more, then swaps the adapter's lists and dispatches a DiffUtil result.
 * Selection can come from a list click (through the adapter's clickListener into selectItem), a
 * tagged marker click, or showItem. Each path moves the camera, adds a red highlight marker when
 * no marker sits at those coordinates, and updates the adapter's selection. showItem called before
 * the map exists is kept in pendingItem and replayed at the end of the next drawMap.
 */
package app.ui.alert;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.ui.binding.EarthquakeSceneBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.weatherui.LayoutIds;
import app.weatherui.WeatherUiApi;

import app.weather.data.CityData;
import city.CityFlags;
import model.DailyForecast2;

import maps.MapHelper;
import helper.AbstractPageHelper;

import java.util.ArrayList;
import java.util.Locale;

public class EarthquakeSceneCard extends AbstractPageHelper {

    public final Lifecycle lifecycle;
    public boolean mapChanged;
    public int lastEventId = 0;
    public MapHelper mapHelper;
    public GoogleMap map;
    public CityFlags result;
    public final EarthquakeSceneBinding binding;
    public final EarthquakeListAdapter adapter;
    /**
     * The red highlight marker added by a selection. drawMap drops it because clear() removes
     * every overlay.
     */
    public Marker selectedMarker;
    /**
     * An item that showItem received before the map was ready, shown at the end of the next
     * drawMap.
     */
    public DailyForecast2 pendingItem;

    public EarthquakeSceneCard(ViewGroup parent, Lifecycle lifecycle) {
        super();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_earthquake_scene, parent, false);
        parent.addView(view);
        binding = EarthquakeSceneBinding.bind(view);
        this.lifecycle = lifecycle;
        setRootView((_HelperRootView) binding.root);
        adapter = new EarthquakeSceneAdapter(parent.getContext(), this);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setupMap();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EarthquakeSceneCard.this.setupMap();
                }
            });
        }
    }

    /**
     * Uses card.map directly. Items reach the list only through drawMap, which needs a map, so a
     * row click implies the map exists. The camera zooms to 7 when the current zoom is below 7;
     * otherwise it only pans.
     */
    public static void selectItem(EarthquakeSceneCard card, DailyForecast2 item, int position) {
        card.pendingItem = null;
        CameraUpdate cameraUpdate = card.map.getCameraPosition().zoom < 7 ? CameraUpdateFactory.newLatLngZoom(new LatLng(item.latitude, item.longitude), 7) :
                CameraUpdateFactory.newLatLng(new LatLng(item.latitude, item.longitude));
        card.map.animateCamera(cameraUpdate);
        // Add a highlighted marker only where none exists yet, replacing the previous one
        if (!card.mapHelper.markers.containsKey(new Pair<>(item.latitude, item.longitude))) {
            Marker marker = card.mapHelper.addTaggedMarker(
                    item.latitude, item.longitude, 0xFFFF3333, String.format(Locale.US,
                            "%.1f", item.magnitude), item.subtitle, item.title, item);
            // Identity comparison, so a returned marker that is the current highlight is not
            // removed.
            if (card.selectedMarker != null && marker != card.selectedMarker) {
                card.mapHelper.removeMarker(card.selectedMarker.getPosition().latitude, card.selectedMarker.getPosition().longitude);
            }
            card.selectedMarker = marker;
        }
        card.updateAdapterSelection(item, position);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDataUpdated(int eventId, int dataKeys, boolean isHome) {
        if (((dataKeys & 0x100) != 0) && result != null && result.getCityData().id == eventId) {
            drawMap();
        }
    }

    @Override
    public void setCityId(int eventId) {
        result = WeatherUiApi.preferenceManager.getCityFlags(eventId);
        refresh();
    }

    /**
     * The adapter applies these values only when it creates rows, and no notify is sent, so
     * existing rows keep their old styling.
     */
    @Override
    public void onThemeChanged(int titleColor, int timeColor, float textScale, boolean isDarkMode) {
        EarthquakeListAdapter adapter = this.adapter;
        adapter.titleColor = titleColor;
        adapter.timeColor = timeColor;
        adapter.textScale = textScale;
        adapter.darkMode = isDarkMode;
        ((_GmsMapView) binding.gmsMapView).setProgressBarDark(isDarkMode);
    }

    /**
     * Unlike the map-only card, gestures stay enabled and zoom controls are shown. The map is
     * still bound to the lifecycle only once.
     */
    public final void setupMap() {
        ((_GmsMapView) binding.gmsMapView).mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                mapHelper = new MapHelper((_GmsMapView) binding.gmsMapView, map);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setZoomControlsEnabled(true);
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        marker.showInfoWindow();
                        // Tagged markers, meaning event markers and highlights, select their event
                        // and scroll the list to it. Untagged markers return false, so the map's
                        // default handling applies.
                        if (marker.getTag() instanceof DailyForecast2) {
                            DailyForecast2 item = (DailyForecast2) marker.getTag();
                            int position = adapter.indexOf(item);
                            selectItem(EarthquakeSceneCard.this, item, position);
                            ((RecyclerView) binding.recyclerView).scrollToPosition(position);
                            return true;
                        }
                        return false;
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

    /**
     * Unlike selectItem, this always zooms to 7 and always scrolls the list to the item.
     */
    public void showItem(DailyForecast2 item) {
        // Remember the item until the map is ready
        if (map == null) {
            pendingItem = item;
            return;
        }
        pendingItem = null;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(item.latitude, item.longitude), 7);
        map.animateCamera(cameraUpdate);
        if (!mapHelper.markers.containsKey(new Pair<>(item.latitude, item.longitude))) {
            Marker marker = mapHelper.addTaggedMarker(
                    item.latitude, item.longitude, 0xFFFF3333, String.format(Locale.US,
                            "%.1f", item.magnitude), item.subtitle, item.title, item);
            if (selectedMarker != null && marker != selectedMarker) {
                mapHelper.removeMarker(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
            }
            selectedMarker = marker;
        }
        int position = adapter.indexOf(item);
        ((RecyclerView) binding.recyclerView).scrollToPosition(position);
        updateAdapterSelection(item, position);
    }

    /**
     * Unlike the map-only card, circles are drawn for every event regardless of distance.
     * addCircle is computed only on a city change, because it is used only for the camera zoom.
     */
    public final void drawMap() {
        if (result == null || map == null) {
            return;
        }
        if (result.getFlag(256) != 0) {
            result.clearFlag(256);
        }
        mapHelper.clear();
        selectedMarker = null;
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
        CityData city = result.getCityData();
        ArrayList<DailyForecast2> result = this.result.getEarthquakes();
        // Zoom in closer when a strong quake lies within 700 km of the city
        boolean addCircle = false;
        if (mapChanged) {
            for (DailyForecast2 e : result) {
                if (e.magnitude >= 3 && e.distanceTo(city) < 700000) {
                    addCircle = true;
                    break;
                }
            }
        }

        for (DailyForecast2 item : result) {
            int color = item.color;
            mapHelper.addCircle(item.latitude, item.longitude, color, (0xFFFFFF & color) | 0x19000000,
                    (Math.pow(2, item.magnitude) + 10) * 1000);
            if (item.magnitude >= 3) {
                mapHelper.addTaggedMarker(item.latitude, item.longitude, item.color,
                        String.format(Locale.US, "%.1f", item.magnitude), item.subtitle, item.title, item);
            }
        }

        // The order matters: the old list is copied first, then items is replaced, so diffCallback
        // sees the before and after lists.
        EarthquakeListAdapter adapter = this.adapter;
        adapter.oldItems.clear();
        adapter.oldItems.addAll(adapter.items);
        adapter.items.clear();
        adapter.items.addAll(result);
        // Move detection is off. selectedItem is not cleared, so it stays selected if an equal
        // event remains in the new list.
        DiffUtil.calculateDiff(adapter.diffCallback, false).dispatchUpdatesTo(adapter);

        // The pending item is shown after the list is filled so indexOf can find its row. It takes
        // precedence over recentring on the city.
        if (pendingItem != null) {
            showItem(pendingItem);
        } else if (mapChanged) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(city.latitude, city.longitude), addCircle ? 5 : 1);
            map.moveCamera(cameraUpdate);
        }
    }

    public final void refresh() {
        if (result != null && map != null) {
            // Only the first draw after a city id change draws the city circle and recentres the camera.
            mapChanged = lastEventId != result.getCityData().id;
            lastEventId = result.getCityData().id;
            drawMap();
            mapChanged = false;
        }
    }

    /**
     * Does nothing when an equal item is already selected. Otherwise the old row is notified at
     * its remembered position so it collapses, then the new row is notified so it expands.
     */
    public final void updateAdapterSelection(DailyForecast2 item, int position) {
        EarthquakeListAdapter adapter = this.adapter;
        if (!item.equals(adapter.selectedItem)) {
            DailyForecast2 old = adapter.selectedItem;
            int oldPosition = adapter.selectedPosition;
            adapter.selectedItem = item;
            adapter.selectedPosition = position;
            if (old != null) {
                adapter.notifyItemIfChanged(old, oldPosition);
            }
            adapter.notifyItemIfChanged(adapter.selectedItem, adapter.selectedPosition);
        }
    }

    /**
     * Holds the back-reference that the adapter's clickListener reaches by casting itself to this
     * type.
     */
    static class EarthquakeSceneAdapter extends EarthquakeListAdapter {

        final EarthquakeSceneCard card;

        EarthquakeSceneAdapter(Context context, EarthquakeSceneCard card) {
            super(context);
            this.card = card;
        }
    }
}
