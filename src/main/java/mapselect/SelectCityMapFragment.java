/*
 * Builds its own map view in place of an inflated layout and ties it to the fragment's view
 * lifecycle. Once the map is ready it turns on zoom controls, may center on the first stored city,
 * and waits for a tap. A tap runs a city search and a load on an executor. It then posts the new
 * city's list index on the event bus and closes the activity from the main thread.
 */
package mapselect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.res.CityRefreshTask;
import app.res.WeatherDataApi;
import app.res.WeatherDataManager;
import app.weather.data.CityData;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import model.City;

/**
 * The map of SelectCityFromGoogleMapActivity: a full-screen Google map, opened over the first
 * stored city when there is one. A tap adds the city at that point, as the add-city screen does,
 * and closes the screen; the main screen then steps to its page, as it does for a city list tap.
 */
public class SelectCityMapFragment extends Fragment {
    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    public _GmsMapView mapView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new _GmsMapView(inflater.getContext(), null);
        return mapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ties the map to the view's lifecycle, not the fragment's, so it pauses and is torn down
        // with the view.
        mapView.lifecycleHelper.bindLifecycle(getViewLifecycleOwner().getLifecycle());
        mapView.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The spinner stays until the map is usable.
                mapView.progressBar.setVisibility(View.GONE);
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                // With no stored cities the map keeps its default camera; otherwise it opens at
                // zoom 8 over the first one.
                if (!WeatherDataManager.cities.isEmpty()) {
                    CityData city = WeatherDataManager.cities.get(0).cityInfo;
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(city.latitude, city.longitude), 8));
                }
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(final LatLng latLng) {
                        // Taken on the main thread while the fragment is attached, because
                        // requireActivity throws once it is detached; the worker and the UI
                        // runnable use this captured activity.
                        final Activity activity = requireActivity();
                        // Shown for the whole search and load; the screen then closes without
                        // hiding it.
                        mapView.progressBar.setVisibility(View.VISIBLE);
                        // The city search and the load go to the network, off the main thread.
                        WeatherDataApi.logger.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The tapped point's coordinates choose the city.
                                City city = WeatherDataManager.CitySearcher.searchCityByLatLon2(latLng.latitude, latLng.longitude);
                                final WeatherDataManager.LoadTask task = new WeatherDataManager.LoadTask(city, null);
                                // run() is called directly, so the refresh ends on this worker
                                // thread before the UI step is queued.
                                new CityRefreshTask(city, false, task).run();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posts the index of the loaded city in the stored list;
                                        // indexOf gives -1 when that city is not in the list.
                                        LiveEventBus.get("notifi_main_viewpager_change_and_step_to_city")
                                                .post(WeatherDataManager.cities.indexOf(task.loadedCity));
                                        // Closes only after posting, so the main screen already
                                        // has the index to step to.
                                        activity.finish();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }
}
