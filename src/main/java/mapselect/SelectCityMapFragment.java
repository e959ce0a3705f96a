package mapselect;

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

import app.res.WeatherDataManager;
import app.weather.data.CityData;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * The map of SelectCityFromGoogleMapActivity: a full-screen Google map, opened over the first
 * stored city when there is one.
 */
public class SelectCityMapFragment extends Fragment {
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
        mapView.lifecycleHelper.bindLifecycle(getViewLifecycleOwner().getLifecycle());
        mapView.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mapView.progressBar.setVisibility(View.GONE);
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                if (!WeatherDataManager.cities.isEmpty()) {
                    CityData city = WeatherDataManager.cities.get(0).cityInfo;
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(city.latitude, city.longitude), 8));
                }
            }
        });
    }
}
