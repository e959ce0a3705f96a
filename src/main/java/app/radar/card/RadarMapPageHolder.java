/*
 * Builds the full-page radar map around the map view. The flow matches RadarMapCardHolder, but it
 * inflates the page layout, passes 1 to the binding and hides the fullscreen button. It also
 * accepts a context that is not a FragmentActivity. The lifecycle helper runs initWebView on
 * create and destroyWebView on destroy. setCityId sends a changed city's name and coordinates to
 * the map, and the fullscreen action still works if another caller shows the button.
 */
package app.radar.card;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.dialog.RadarMapDialog;
import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;
import app.weather.data.CityData;
import city.CityFlags;
import bindings.RadarCardBinding;
import helper.AbstractPageHelper;

import java.lang.ref.WeakReference;

public class RadarMapPageHolder extends AbstractPageHelper {

    /**
     * The tag includes this holder's toString, which gives each holder its own tag string.
     */
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper(false, "RadarMapHelper." + this) {
        @Override
        public void onCreate() {
            binding.mapView.initWebView();
        }

        @Override
        public void onDestroy() {
            binding.mapView.destroyWebView();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }
    };

    public final RadarCardBinding binding;

    public final Lifecycle lifecycle;
    public final FragmentActivity activity;

    public RadarMapPageHolder(ViewGroup parent, Lifecycle lifecycle) {
        // Inflating with attachToRoot false and then calling addView attaches the view once, with
        // params derived from parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_go_weather_radar_map_page, parent, false);
        parent.addView(view);
        _GoWeatherMapView mapView = view.findViewById(ViewIds.base_view_radar_map_MapView);
        if (mapView == null) {
            // The exception message names the resource ID of the missing map view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.base_view_radar_map_MapView)));
        }
        binding = new RadarCardBinding((_HelperRootView) view, mapView, 1);
        // Any other context leaves activity null, and the fullscreen action then does nothing
        // instead of failing.
        if (parent.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) parent.getContext();
        } else {
            activity = null;
        }
        this.lifecycle = lifecycle;
        setRootView(binding.getRoot());
        // Binding the lifecycle happens on the main thread: directly when already there, otherwise
        // through a posted Runnable.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.bindLifecycle(lifecycle);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.bindLifecycle(RadarMapPageHolder.this.lifecycle);
                }
            });
        }
        // The button is hidden, but a listener is still installed, so making the button visible
        // elsewhere is enough to enable fullscreen.
        mapView.setFullscreenVisible(false);
        mapView.setFullscreenFunction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeatherUiApi.isThrottled()) {
                    return;
                }
                // Fullscreen needs a city first; weatherDetails stays null until setCityId finds
                // one.
                if (weatherDetails == null) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                // The map view is handed to the dialog through a static weak reference set just
                // before show. It replaces whatever reference an earlier tap stored.
                RadarMapDialog.sharedMapRef = new WeakReference<>(binding.mapView);
                new RadarMapDialog().show(activity.getSupportFragmentManager(), "RadarMapDialogFragment");
            }
        });
    }

    /**
     * Holds the last CityData sent to the map, or null before any city is found. Both setCityId
     * and the fullscreen action read it.
     */
    public CityData weatherDetails;

    @Override
    public void onDataUpdated(int cityId, int flags, boolean immediate) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onThemeChanged(int titleColor, int subtitleColor, float textScale, boolean darkBackground) {

    }

    /**
     * Unknown IDs, which yield null flags, are ignored. setLocation runs only when the city data
     * changes by equals, so repeated calls with the same city cost no map update.
     */
    @Override
    public void setCityId(int cityId) {
        CityFlags cityFlags = WeatherUiApi.preferenceManager.getCityFlags(cityId);
        if (cityFlags != null) {
            // The new data's equals is called with weatherDetails, and by the equals contract a
            // null argument is unequal, so the first city is always applied.
            if (!cityFlags.getCityData().equals(weatherDetails)) {
                CityData details = cityFlags.getCityData();
                weatherDetails = details;
                binding.mapView.setLocation(details.name, details.latitude, details.longitude);
            }
        }

    }
}
