/*
 * Builds the radar card around the web map view. The constructor inflates the card layout into the
 * parent, wraps the map view in a binding, and binds a lifecycle helper to the given Lifecycle on
 * the main thread. That helper creates the view's WebView on create and destroys it on destroy;
 * its other callbacks are empty. setCityId passes the city's flags to the map view. The page
 * callbacks onDataUpdated, onStart, onStop and onThemeChanged do nothing.
 */
package app.radar.card;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;
import city.CityFlags;
import bindings.MsnRadarMapCardBinding;
import helper.AbstractPageHelper;

public class MsnRadarMapCardHolder extends AbstractPageHelper {

    /**
     * The callbacks read binding, and bindLifecycle is called only after the constructor assigns
     * binding, so binding is already set when they can run.
     */
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper(false, "_MsnRadarMapCardHelper") {
        @Override
        public void onCreate() {
            binding.mapView.createWebView();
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

    public final MsnRadarMapCardBinding binding;

    public final Lifecycle lifecycle;

    public MsnRadarMapCardHolder(ViewGroup parent, Lifecycle lifecycle) {
        // Inflating with attachToRoot false and then calling addView attaches the view once.
        // Passing parent still lets the layout params be created for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_msn_radar_map_card, parent, false);
        parent.addView(view);
        _MsnRadarMapWebView mapView = view.findViewById(ViewIds.base_view_radar_map_MapView);
        if (mapView == null) {
            // A layout without the map view fails here, and the message names the missing resource
            // ID.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.base_view_radar_map_MapView)));
        }
        // The last argument is 0 here; the page holder passes 1 and uses the page layout.
        binding = new MsnRadarMapCardBinding((_HelperRootView) view, mapView, 0);
        this.lifecycle = lifecycle;
        // The card requires a FragmentActivity host
        FragmentActivity activity = (FragmentActivity) parent.getContext();
        setRootView(binding.getRoot());
        // On the main thread the helper is bound right away. From any other thread the bind is
        // posted to the main looper, so binding always happens on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.bindLifecycle(lifecycle);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.bindLifecycle(MsnRadarMapCardHolder.this.lifecycle);
                }
            });
        }

    }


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
     * Each call looks up the city's flags and hands them to the map view. Unlike
     * RadarMapCardHolder, it does not compare them with the previous city.
     */
    @Override
    public void setCityId(int cityId) {
        CityFlags cityFlags = WeatherUiApi.preferenceManager.getCityFlags(cityId);
        binding.mapView.setWeatherData(cityFlags);
    }
}
