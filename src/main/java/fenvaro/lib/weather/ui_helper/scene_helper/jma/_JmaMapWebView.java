/*
 * Hosts an embedded web map and lays over it a layer-picker panel, a refresh button that swaps
 * with a loading indicator, and a fullscreen button. The constructor inflates the overlay layout,
 * looks up every required child, builds the binding and wires the listeners, and it throws if any
 * child is missing. The chosen layer is kept in shared preferences under one static key.
 * refreshMapUrl combines that layer with the coordinates in weatherData to pick the page it loads,
 * and setWeatherData and setType reload only when their value actually changes. The web client
 * ties the refresh and loading indicators to page loads and sends each non-null link it is asked
 * to follow to an external ACTION_VIEW activity. onTick hides and moves page elements by script,
 * and onViewReady and onHide switch the fullscreen button between showDialog and dismissDialog.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.webview.WebViewContainer;

import app.weatherui.JmaResDrawable;
import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import jmabinding.JmaMapBinding;

import listeners.FullscreenClickListener;
import listeners.InfoClickListener;
import listeners.LayerClickListener;
import listeners.RefreshClickListener;
import listeners.SettingsClickListener;
import listeners.SettingsToggleListener;

import city.CityFlags;

import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

import java.util.Locale;
import java.util.Objects;

public class _JmaMapWebView extends WebViewContainer {
    public static final int defaultInt = 0;
    /**
     * Assigned only when the constructor gets through every lookup; every other method
     * dereferences it without a null check.
     */
    public JmaMapBinding binding;

    /**
     * The constructor and onViewReady read this flag. setFullscreenBtnVisible changes it, but it
     * may not reach the button at once while a custom view is showing.
     */
    public boolean fullscreenVisible = true;
    /**
     * Stays null until setWeatherData is called, and refreshMapUrl does nothing while it is null,
     * so no page loads before city data arrives.
     */
    public CityFlags weatherData;

    public _JmaMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot false and then adds the view explicitly, so rootView is the
        // layout's own root, which the binding later casts to ConstraintLayout.
        final View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_jma_map_web_widgets, this, false);
        addView(rootView);
        // Holds the ID of the most recent lookup, so if a view is missing the exception at the end
        // can name the resource that failed.
        int id;
        {
            id = ViewIds.base_jma_web_btn_close_settings;
            final AppCompatImageView baseJmaWebBtnCloseSettings = rootView.findViewById(id);
            // Each lookup is nested inside the previous null check, so the first missing view
            // skips all later lookups and falls through to the throw with id still set to that
            // view's ID.
            if (null != baseJmaWebBtnCloseSettings) {
                id = ViewIds.base_jma_web_btn_fullscreen;
                final AppCompatImageView baseJmaWebBtnFullscreen = rootView.findViewById(id);
                if (null != baseJmaWebBtnFullscreen) {
                    id = ViewIds.base_jma_web_btn_loading;
                    final ConstraintLayout baseJmaWebBtnLoading = rootView.findViewById(id);
                    if (null != baseJmaWebBtnLoading) {
                        id = ViewIds.base_jma_web_btn_refresh;
                        final AppCompatImageView baseJmaWebBtnRefresh = rootView.findViewById(id);
                        if (null != baseJmaWebBtnRefresh) {
                            id = ViewIds.base_jma_web_btn_type;
                            final AppCompatImageView baseJmaWebBtnType = rootView.findViewById(id);
                            if (null != baseJmaWebBtnType) {
                                id = ViewIds.base_jma_web_btn_type_earthquake;
                                final View baseJmaWebBtnTypeEarthquakeView = rootView.findViewById(id);
                                if (null != baseJmaWebBtnTypeEarthquakeView) {
                                    // Each layer entry is a reusable sub-layout, bound from its
                                    // root view so that its title, icon and selectedMark can be
                                    // reached.
                                    final JmaMapBinding.LayerButton baseJmaWebBtnTypeEarthquake = JmaMapBinding.LayerButton.bind(baseJmaWebBtnTypeEarthquakeView);
                                    id = ViewIds.base_jma_web_btn_type_himawari;
                                    final View baseJmaWebBtnTypeHimawariView = rootView.findViewById(id);
                                    if (null != baseJmaWebBtnTypeHimawariView) {
                                        final JmaMapBinding.LayerButton baseJmaWebBtnTypeHimawari = JmaMapBinding.LayerButton.bind(baseJmaWebBtnTypeHimawariView);
                                        id = ViewIds.base_jma_web_btn_type_tide;
                                        final View baseJmaWebBtnTypeTideView = rootView.findViewById(id);
                                        if (null != baseJmaWebBtnTypeTideView) {
                                            final JmaMapBinding.LayerButton baseJmaWebBtnTypeTide = JmaMapBinding.LayerButton.bind(baseJmaWebBtnTypeTideView);
                                            id = ViewIds.base_jma_web_btn_type_typhoon;
                                            final View baseJmaWebBtnTypeTyphoonView = rootView.findViewById(id);
                                            if (null != baseJmaWebBtnTypeTyphoonView) {
                                                final JmaMapBinding.LayerButton baseJmaWebBtnTypeTyphoon = JmaMapBinding.LayerButton.bind(baseJmaWebBtnTypeTyphoonView);
                                                id = ViewIds.base_jma_web_btn_type_volcano;
                                                final View baseJmaWebBtnTypeVolcanoView = rootView.findViewById(id);
                                                if (null != baseJmaWebBtnTypeVolcanoView) {
                                                    final JmaMapBinding.LayerButton baseJmaWebBtnTypeVolcano = JmaMapBinding.LayerButton.bind(baseJmaWebBtnTypeVolcanoView);
                                                    id = ViewIds.base_jma_web_btn_type_warning;
                                                    final View baseJmaWebBtnTypeWarningView = rootView.findViewById(id);
                                                    if (null != baseJmaWebBtnTypeWarningView) {
                                                        final JmaMapBinding.LayerButton baseJmaWebBtnTypeWarning = JmaMapBinding.LayerButton.bind(baseJmaWebBtnTypeWarningView);
                                                        id = ViewIds.base_jma_web_div_btn;
                                                        final ConstraintLayout baseJmaWebDivBtn = rootView.findViewById(id);
                                                        if (null != baseJmaWebDivBtn) {
                                                            id = ViewIds.base_jma_web_div_settings;
                                                            final ConstraintLayout baseJmaWebDivSettings = rootView.findViewById(id);
                                                            if (null != baseJmaWebDivSettings) {
                                                                // Reached only when all thirteen child views were
                                                                // found. This is the only path that assigns binding
                                                                // and then returns normally.
                                                                binding = new JmaMapBinding((ConstraintLayout) rootView,
                                                                        baseJmaWebBtnCloseSettings,
                                                                        baseJmaWebBtnFullscreen,
                                                                        baseJmaWebBtnLoading,
                                                                        baseJmaWebBtnRefresh,
                                                                        baseJmaWebBtnType,
                                                                        baseJmaWebBtnTypeEarthquake,
                                                                        baseJmaWebBtnTypeHimawari,
                                                                        baseJmaWebBtnTypeTide,
                                                                        baseJmaWebBtnTypeTyphoon,
                                                                        baseJmaWebBtnTypeVolcano,
                                                                        baseJmaWebBtnTypeWarning,
                                                                        baseJmaWebDivBtn,
                                                                        baseJmaWebDivSettings);
                                                                // Sets the starting state: the button row is visible
                                                                // and the layer panel is hidden. isReady relies on
                                                                // this pair, and it restores the same state when it
                                                                // closes the panel.
                                                                baseJmaWebDivBtn.setVisibility(View.VISIBLE);
                                                                binding.divSettings.setVisibility(View.GONE);

                                                                // The titles and icons of the six layer entries are
                                                                // set once here. Later, only their selectedMark
                                                                // visibility changes, in refreshMapUrl.
                                                                binding.btnType.setOnClickListener(new SettingsClickListener(this));
                                                                ((_MarqueeTextView) binding.btnTypeTyphoon.title).setText("台風情報");
                                                                ((_MarqueeTextView) binding.btnTypeWarning.title).setText("気象警報・注意報");
                                                                ((_MarqueeTextView) binding.btnTypeHimawari.title).setText("気象衛星ひまわり");
                                                                ((_MarqueeTextView) binding.btnTypeTide.title).setText("潮位観測情報");
                                                                ((_MarqueeTextView) binding.btnTypeVolcano.title).setText("噴火警報・噴火速報");
                                                                ((_MarqueeTextView) binding.btnTypeEarthquake.title).setText("地震情報");

                                                                ((AppCompatImageView) binding.btnTypeTyphoon.icon).setImageResource(JmaResDrawable._base_jma_map_typhoon);
                                                                ((AppCompatImageView) binding.btnTypeWarning.icon).setImageResource(JmaResDrawable._base_jma_map_warning);
                                                                ((AppCompatImageView) binding.btnTypeHimawari.icon).setImageResource(JmaResDrawable._base_jma_map_himawari);
                                                                ((AppCompatImageView) binding.btnTypeTide.icon).setImageResource(JmaResDrawable._base_jma_map_tide_height);
                                                                ((AppCompatImageView) binding.btnTypeVolcano.icon).setImageResource(JmaResDrawable._base_jma_map_volcano);
                                                                ((AppCompatImageView) binding.btnTypeEarthquake.icon).setImageResource(JmaResDrawable._base_jma_map_earthquake);

                                                                // One listener instance is shared by all six layer
                                                                // entries.
                                                                final LayerClickListener layerClickListener = new LayerClickListener(this);
                                                                binding.btnTypeTyphoon.getRoot().setOnClickListener(layerClickListener);
                                                                binding.btnTypeWarning.getRoot().setOnClickListener(layerClickListener);
                                                                binding.btnTypeHimawari.getRoot().setOnClickListener(layerClickListener);
                                                                binding.btnTypeTide.getRoot().setOnClickListener(layerClickListener);
                                                                binding.btnTypeVolcano.getRoot().setOnClickListener(layerClickListener);
                                                                binding.btnTypeEarthquake.getRoot().setOnClickListener(layerClickListener);

                                                                // This typhoon icon matches the layer that
                                                                // getSaveType falls back to. refreshMapUrl replaces
                                                                // it with the stored layer's icon once weatherData
                                                                // is set.
                                                                binding.btnType.setImageResource(JmaResDrawable._base_jma_map_typhoon);
                                                                binding.divSettings.setOnClickListener(new SettingsToggleListener(this));

                                                                // The idle state shows the refresh button and hides
                                                                // the loading indicator. The web client reverses
                                                                // this pair while a page loads.
                                                                binding.btnRefresh.setOnClickListener(new RefreshClickListener(this));
                                                                binding.btnRefresh.setVisibility(View.VISIBLE);
                                                                binding.btnLoading.setVisibility(View.GONE);

                                                                // This listener stays in place only until
                                                                // onViewReady or onHide replaces it with an inline
                                                                // one.
                                                                binding.btnFullscreen.setOnClickListener(new FullscreenClickListener(this));
                                                                binding.btnFullscreen.setImageResource(JmaResDrawable._base_radar_function_fullscreen);
                                                                // Visibility follows fullscreenVisible, so the
                                                                // button starts visible unless the flag has already
                                                                // been cleared.
                                                                binding.btnFullscreen.setVisibility(fullscreenVisible ? View.VISIBLE : View.GONE);

                                                                binding.btnCloseSettings.setOnClickListener(new InfoClickListener(this));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the first missing view. For example, if
        // only divSettings is absent, id is base_jma_web_div_settings when the code reaches this
        // line.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onWebViewCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                androidx.activity.result.c_2.A("onPageFinished: ", url, "_JmaMapWebView");
                // When a page finishes, the refresh button is shown again and the loading
                // indicator hidden, the reverse of onPageStarted.
                binding.btnRefresh.setVisibility(View.VISIBLE);
                binding.btnLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                androidx.activity.result.c_2.A("onPageStarted: ", url, "_JmaMapWebView");
                binding.btnRefresh.setVisibility(View.GONE);
                binding.btnLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages loaded directly through loadUrl, as refreshMapUrl does, do not pass
                // through this method. Only navigation that the page itself starts does.
                androidx.activity.result.c_2.A("_JmaMapWebView.shouldOverrideUrlLoading: ", url, "_JmaMapWebView");

                // Links are opened outside of the embedded map.
                if (url != null) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // If no installed activity can handle the link, the exception is caught so
                        // that a tap cannot crash the view. The link is then just dropped.
                        androidx.activity.result.c_2.A("No app handles: ", url, "_JmaMapWebView");
                    }
                    // Returns true even when no activity took the link, so the WebView never
                    // navigates away from the map on its own.
                    return true;
                } else {
                    // Only a null URL reaches the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // A plain WebChromeClient replaces any earlier one set on this WebView.
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onWebViewDestroyed(WebView webView) {
        // Clears both clients so the WebView no longer holds the anonymous client, which captures
        // this view and its binding.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }

    @Override
    public void onViewReady() {
        // Replaces the constructor's FullscreenClickListener with an inline one. Taps are ignored
        // while WeatherUiApi.isThrottled() returns true.
        binding.btnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WeatherUiApi.isThrottled()) {
                    showDialog();
                }
            }
        });
        binding.btnFullscreen.setImageResource(JmaResDrawable._base_radar_function_fullscreen);
        // Here visibility follows fullscreenVisible. This is where a value set through
        // setFullscreenBtnVisible while a custom view was showing finally takes effect.
        binding.btnFullscreen.setVisibility(fullscreenVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHide() {
        // Mirrors onViewReady, but the tap calls dismissDialog instead of showDialog and is gated
        // by the same throttle check.
        binding.btnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WeatherUiApi.isThrottled()) {
                    dismissDialog();
                }
            }
        });
        binding.btnFullscreen.setImageResource(JmaResDrawable._base_radar_function_fullscreen_exit);
        // Forces the button visible regardless of fullscreenVisible, so dismissDialog can still be
        // reached while it is wired.
        binding.btnFullscreen.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isReady() {
        // If the layer panel is open, this closes it, restores the button row and returns true.
        // Otherwise it changes nothing and returns false.
        if (binding.divSettings.getVisibility() == View.VISIBLE) {
            binding.divBtn.setVisibility(View.VISIBLE);
            binding.divSettings.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onTick() {
        // Runs on every call, re-hiding the two elements and re-applying the styles. In the
        // script, each lookup by ID is guarded with if(e), so a page without that element is
        // skipped rather than raising a script error.
        setElementVisibility("unitmap-adsarea", false);
        setElementVisibility("unitmap-header", false);
        // Moves the remaining map elements up into the space of the hidden header.
        loadJavaScript("javascript:(function(){ console.log('resetElementsSize:');"

                + "var e;"

                + "e = document.getElementById('unitmap-contentsinfo');"
                + "if(e){e.style.maxHeight='80%';}"

                + "e = document.getElementById('unitmap-infotime');"
                + "if(e){e.style.top='5px';}"

                + "e = document.getElementById('unitmap');"
                + "if(e){e.style.top='0px';}"

                + "e = document.getElementById('unitmap-background-color');"
                + "if(e){e.style.top='0px';}"

                + "var ele = document.getElementsByClassName('unitmap-information-space');"
                + "for (i = 0; i < ele.length; i++) {"
                + "ele[i].style.top='35px';"
                + "}" +
                "})();");
    }

    /**
     * The key is static, so every instance shares one stored layer. When nothing is stored, it
     * falls back to "loadTyphoonData".
     */
    private static String getSaveType() {
        return WeatherUiApi.preferences.getString("_JmaMapWebView_layer", "loadTyphoonData");
    }

    private static void setSaveType(String layer) {
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // the getSaveType call inside the following refreshMapUrl already sees the new value.
        WeatherUiApi.preferences.edit().putString("_JmaMapWebView_layer", layer).apply();
    }

    public void setWeatherData(CityFlags weatherData) {
        // Objects.equals treats two nulls as equal, so passing an equal value does not reload.
        // Passing null clears the field, and the following refreshMapUrl then returns without
        // loading anything.
        if (!Objects.equals(weatherData, this.weatherData)) {
            this.weatherData = weatherData;
            refreshMapUrl();
        }
    }

    public void setType(String saveType) {
        // Compares against the stored value, so choosing the current layer again does not reload.
        // The new layer is stored even while weatherData is null, and the next setWeatherData
        // loads it.
        if (!Objects.equals(saveType, getSaveType())) {
            setSaveType(saveType);
            refreshMapUrl();
        }
    }

    public final void refreshMapUrl() {
        if (weatherData != null) {
            // Locale.US keeps the decimal separator a dot in the page fragment under any device
            // locale. %.4f rounds to four places, so a longitude of 139.691706 becomes "139.6917".
            final String lat = String.format(Locale.US, "%.4f", weatherData.getCityData().latitude);
            final String lng = String.format(Locale.US, "%.4f", weatherData.getCityData().longitude);

            ((View) binding.btnTypeTyphoon.selectedMark).setVisibility(View.GONE);
            ((View) binding.btnTypeWarning.selectedMark).setVisibility(View.GONE);
            ((View) binding.btnTypeHimawari.selectedMark).setVisibility(View.GONE);
            ((View) binding.btnTypeTide.selectedMark).setVisibility(View.GONE);
            ((View) binding.btnTypeVolcano.selectedMark).setVisibility(View.GONE);
            ((View) binding.btnTypeEarthquake.selectedMark).setVisibility(View.GONE);

            final String saveType = getSaveType();
            // Any stored string not listed below leaves index at -1.
            int index = -1;
            switch (saveType) {
                case "loadTyphoonData":
                    index = 5;
                    break;
                case "loadEarthquakeData":
                    index = 4;
                    break;
                case "loadVolcanoData":
                    index = 3;
                    break;
                case "loadTideLevelData":
                    index = 2;
                    break;
                case "loadHimawariData":
                    index = 1;
                    break;
                case "loadWarningData":
                    index = 0;
                    break;
            }
            // default falls through to case 5, so an unrecognized stored value shows the typhoon
            // layer. For example, a stored "foo" gives index -1, which reaches default and loads
            // typhoon, the same layer as the preference fallback.
            switch (index) {
                default:
                case 5: {
                    binding.btnType.setImageResource(JmaResDrawable._base_jma_map_typhoon);
                    ((View) binding.btnTypeTyphoon.selectedMark).setVisibility(View.VISIBLE);
                    // The fragment carries the formatted latitude and longitude, then
                    // layer-specific parameters. The tide and warning layers use a different
                    // leading fragment value from the other four.
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lng + "/&elem=root&typhoon=all&contents=typhoon");
                    break;
                }
                case 4: {
                    binding.btnType.setImageResource(JmaResDrawable._base_jma_map_earthquake);
                    ((View) binding.btnTypeEarthquake.selectedMark).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lng + "/&elem=int&contents=earthquake_map");
                    break;
                }
                case 3: {
                    binding.btnType.setImageResource(JmaResDrawable._base_jma_map_volcano);
                    ((View) binding.btnTypeVolcano.selectedMark).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lng + "/&contents=volcano");
                    break;
                }
                case 2: {
                    binding.btnType.setImageResource(JmaResDrawable._base_jma_map_tide_height);
                    ((View) binding.btnTypeTide.selectedMark).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#6/" + lat + "/" + lng + "/&contents=tidelevel");
                    break;
                }
                case 1: {
                    binding.btnType.setImageResource(JmaResDrawable._base_jma_map_himawari);
                    ((View) binding.btnTypeHimawari.selectedMark).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lng + "/&elem=ir&contents=himawari");
                    break;
                }

                case 0:
                    binding.btnType.setImageResource(JmaResDrawable._base_jma_map_warning);
                    ((View) binding.btnTypeWarning.selectedMark).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#6/" + lat + "/" + lng + "/&elem=root&contents=warning");
                    break;
            }
        }
    }

    public void setFullscreenBtnVisible(boolean b) {
        fullscreenVisible = b;
        // While hasCustomView() is true, only the flag is stored and the button is left as it is.
        // The stored value is applied at the next onViewReady.
        if (!hasCustomView()) {
            binding.btnFullscreen.setVisibility(fullscreenVisible ? View.VISIBLE : View.GONE);
        }
    }
}
