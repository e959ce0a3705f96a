/*
 * Full-screen dialog fragment that borrows an existing map view. onViewCreated takes the map from
 * the static weak reference and records its parent, layout parameters and child index on the map
 * view. It then detaches the map and places it in the dialog layout, with a banner ad added. The
 * inner dialog holds the same map view so a back press can close the map's settings first.
 * onDestroyView asks the map to exit fullscreen and destroys the banner. sharedMapRef must be set
 * before the dialog is shown, or the dialog dismisses itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.weatherui.JmaResDrawable;
import app.weatherui.LayoutIds;
import res.StyleIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.DismissClickListener;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import java.lang.ref.WeakReference;

public class RadarMapDialog extends DialogFragment {

    /**
     * Handoff slot that onViewCreated reads once and then clears; being weak, it does not keep an
     * unshown map view alive.
     */
    public static WeakReference<_GoWeatherMapView> sharedMapRef;
    public _GoWeatherMapView mapView;
    public ViewGroup bannerContainer;
    public Object bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.DialogFullScreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FullScreenMapDialog dialog = new FullScreenMapDialog(requireContext(), getTheme());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds._base_dialog_fragment_web_view, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _GoWeatherMapView mapView = this.mapView;
        if (mapView != null) {
            mapView.exitFullscreen();
        }
        if (bannerContainer != null) {
            WeatherUiApi.preferenceManager.destroyBannerAd(bannerContainer, bannerAd);
            bannerAd = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WeakReference<_GoWeatherMapView> sharedMapRef = RadarMapDialog.sharedMapRef;
        // Dismisses when no map was handed over or the map has already been collected.
        if (sharedMapRef == null || (mapView = sharedMapRef.get()) == null) {
            dismiss();
            return;
        }
        // Cleared so that a later dialog cannot take the same map view.
        RadarMapDialog.sharedMapRef = null;
        ViewGroup viewParent = view.findViewById(ViewIds.base_web_view_parent);
        _GoWeatherMapView webView = mapView;
        // If fullscreenParent is already set, exitFullscreen is called before that field is
        // overwritten with the current parent.
        if (webView.fullscreenParent != null) {
            webView.exitFullscreen();
        }
        // move the map view out of its original parent into this dialog
        webView.fullscreenParent = (ViewGroup) webView.getParent();
        webView.originalLayoutParams = webView.getLayoutParams();
        webView.originalIndex = webView.fullscreenParent.indexOfChild(webView);
        webView.fullscreenParent.removeView(webView);
        ((AppCompatImageView) webView.views.btnFullscreen).setVisibility(View.VISIBLE);
        // -1 is MATCH_PARENT for both width and height, so the map fills the dialog's container.
        viewParent.addView(webView, -1, -1);
        ((AppCompatImageView) webView.views.btnFullscreen).setOnClickListener(
                new DismissClickListener(webView, new DismissibleDialog(this)));
        ((AppCompatImageView) webView.views.btnFullscreen).setImageResource(JmaResDrawable._base_radar_function_fullscreen_exit);

        // Giving the dialog the map lets its onBackPressed check the map's settings state.
        FullScreenMapDialog dialog = (FullScreenMapDialog) getDialog();
        if (dialog != null) {
            dialog.mapView = mapView;
        }

        bannerContainer = view.findViewById(ViewIds.base_layout_banner_ads);
        bannerAd = WeatherUiApi.preferenceManager.createBannerAd(bannerContainer, "Banner Ads in RadarMapActivity");
    }

    public static class FullScreenMapDialog extends Dialog {

        public _GoWeatherMapView mapView;

        public FullScreenMapDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Drops the map reference so the dismissed dialog no longer holds it.
            mapView = null;
        }

        /**
         * Consumes the back press while the map shows its settings, turning showSettings off and
         * updating the loading views. Only a press made with the settings closed dismisses the
         * dialog.
         */
        @Override
        public void onBackPressed() {
            boolean handled = false;
            _GoWeatherMapView mapView = this.mapView;
            if (mapView != null) {
                if (mapView.showSettings) {
                    mapView.showSettings = false;
                    mapView.updateLoadingViews();
                    handled = true;
                }
            }

            if (!handled) {
                super.onBackPressed();
            }
        }
    }
}
