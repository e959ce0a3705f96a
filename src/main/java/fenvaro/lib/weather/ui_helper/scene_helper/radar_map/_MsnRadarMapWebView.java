/*
 * Shows a web weather map page inside a container view for one city and keeps that page in step
 * with the app. setWeatherData builds a location code and a locale-specific map address and loads
 * it. The page's client classes then redirect stray navigations, retry failed loads with a
 * fallback map, and re-run page scripts as loading progresses. onTick repeats those scripts, asks
 * the page whether its pane is open, and updates the button bar and unit switch. The page reports
 * back through the methods exposed to it as window.android, and those reports reach the UI thread
 * through shared fields and post().
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.radar.card.MsnEntryPointClick;
import app.radar.card.MsnEntryPointFallbackClick;
import app.radar.card.MsnFlyToLocationClick;
import app.radar.card.MsnFullscreenClick;
import app.radar.card.MsnRefreshClick;
import app.radar.card.MsnWebsiteLinkClick;

import ui.binding.MsnRadarViewBinding;

import app.webview.WebViewContainer;

import app.weatherui.JmaResDrawable;
import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import city.CityFlags;

import java.util.Locale;
import java.util.Objects;

/**
 * Both setWeatherData, which sets encodedLocation, and onWebViewCreated, which installs the
 * clients, must run before the redirect and error-fallback addresses can carry a real location.
 */
public class _MsnRadarMapWebView extends WebViewContainer {
    public static final String TAG = "_MsnRadarMapWebView";
    public static final int DEFAULT_INDEX = 0;

    /**
     * Defaults to true before the constructor body reads it, so the fullscreen button starts
     * visible; setFullscreenBtnVisible and onViewReady reapply it later.
     */
    public boolean fullscreenBtnVisible = true;

    public String locationName;
    /**
     * Base64 of a small JSON object holding the formatted longitude and latitude, appended after
     * "loc=" in every map address this class loads.
     */
    public String encodedLocation;
    public String xCoordinate;
    public String yCoordinate;

    /**
     * Holds the state the page's unit switch was last confirmed to be in: true means the second
     * switch button was clicked, false the first. It changes only inside the script callback in
     * updateUnitSwitch.
     */
    public boolean celsiusUnit = true;
    public MsnRadarViewBinding viewBinding;

    /**
     * Written from the page's script thread and read on the UI thread; it turns off touch
     * interception and makes isReady close the pane.
     */
    public boolean paneVisible = false;
    /**
     * Wall-clock time of the page's last _hideBtn call; onTick leaves the button bar alone for 300
     * ms after it.
     */
    public long lastHideTime;

    /**
     * Works out which unit the app wants for the map layer in the current URL and compares it with
     * celsiusUnit. Example: the URL contains "/pressure/" and getPressureUnit() returns 3, so the
     * wanted state is false; if celsiusUnit is true, the first button is clicked and celsiusUnit
     * becomes false once the page answers "true".
     */
    public final void updateUnitSwitch() {
        WebView webView = this.getWebView();
        if (webView != null) {
            String url = webView.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            boolean celsius = this.celsiusUnit;
            // Temperature and dew point use the Celsius preference; each other layer maps its own
            // preference to true unless it equals the listed value. A URL matching none of these
            // keeps the current flag, so no script runs.
            if (!url.contains("/temperature/") && !url.contains("/dewpoint/")) {
                if (url.contains("/wind/") || url.contains("/hurricane/")) {
                    celsius = WeatherUiApi.preferenceManager.getWindUnit() != 1;
                } else if (url.contains("/visibility/")) {
                    celsius = WeatherUiApi.preferenceManager.getVisibilityUnit() != 1;
                } else if (url.contains("/pressure/")) {
                    celsius = WeatherUiApi.preferenceManager.getPressureUnit() != 3;
                } else if (url.contains("/precipitation/") || url.contains("/winterstorm/")) {
                    celsius = WeatherUiApi.preferenceManager.getPrecipitationUnit() != 1;
                }
            } else {
                celsius = WeatherUiApi.preferenceManager.isCelsius();
            }

            // The script only runs on a change, because it clicks a button by index: button 1 when
            // the flag turns true, button 0 when it turns false. The flag is stored only after the
            // page reports that the click was made, so a missing switch is tried again later.
            if (celsius != this.celsiusUnit) {
                // The callback receives the script's return value as a JSON string, so only the
                // literal "true" counts as a successful click. A missing container or button
                // returns "false" and leaves the flag unchanged.
                final boolean target = celsius;
                ValueCallback<String> callback = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if ("true".equals(value)) {
                            celsiusUnit = target;
                        }
                    }
                };
                if (target) {
                    webView.evaluateJavascript("(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];if(!el){return false;}var cBtn = el.getElementsByTagName('button')[1];if(!cBtn){return false;}cBtn.click();return true;})();", callback);
                } else {
                    webView.evaluateJavascript("(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];if(!el){return false;}var fBtn = el.getElementsByTagName('button')[0];if(!fBtn){return false;}fBtn.click();return true;})();", callback);
                }
            }

        }
    }

    @JavascriptInterface
    public void _onMapVisibilityChanged(boolean isShown) {
        synchronized (this) {
        }
    }

    /**
     * The page script in onTick calls this, so it runs on the WebView's script thread rather than
     * the UI thread; the lock pairs with the synchronized read in onTick.
     */
    @JavascriptInterface
    public void _onPaneVisibilityChanged(boolean isShown) {
        synchronized (this) {
            this.paneVisible = isShown;
        }
    }

    /**
     * Called from page script on a non-UI thread, so the view change is posted to the UI thread.
     * The timestamp it records stops onTick from showing the bar again for 300 ms.
     */
    @JavascriptInterface
    public void _hideBtn() {
        this.post(new Runnable() {
            @Override
            public void run() {
                lastHideTime = System.currentTimeMillis();
                viewBinding.buttonBar.setVisibility(GONE);
            }
        });
    }

    /**
     * While the page's pane is open, touches are left to the WebView so the pane can be used.
     */
    @Override
    public boolean isTouchInterceptEnabled() {
        return !paneVisible;
    }

    /**
     * If the page's pane is open, clicks its backdrop to close it and returns true; otherwise it
     * does nothing and returns false.
     */
    @Override
    public boolean isReady() {
        if (paneVisible) {
            this.loadJavaScript("javascript:(function(){ document.getElementsByClassName('backdrop-DS-EntryPoint1-1')[0].click();})();");
            return true;
        }
        return false;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "CheckResult"})
    @Override
    public void onWebViewCreated(@NonNull WebView webView) {
        // Installs the navigation client, the progress client, the settings and the script bridge.
        // addJavascriptInterface must run here because onTick's script calls window.android.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: " + url);

                // Each new page hides the failure views. The URL is shown in the divider only when
                // WeatherUiApi.enabled.
                viewBinding.failedText.setVisibility(View.GONE);
                // When the divider shows, it carries the address of the page now starting.
                viewBinding.failedUrlText.setVisibility(WeatherUiApi.enabled ? View.VISIBLE : View.GONE);
                ((AppCompatTextView) viewBinding.failedUrlText).setText(url);
                viewBinding.thumbImage.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors are skipped while the container has no current URL. Only main-frame
                // failures act: the first one loads the default English wind map for the same
                // location, and a failure on that default shows the failure text and thumbnail
                // instead of retrying again.
                String currentUrl = getCurrentUrl();
                if (TextUtils.isEmpty(currentUrl)) {
                    return;
                }
                Log.d(TAG, "onReceivedError: request.getUrl()=" + request.getUrl());
                Log.d(TAG, "onReceivedError: getCurrentUrl()=" + currentUrl);

                if (request.isForMainFrame()) {
                    // Comparing with the exact fallback address is what stops the retry loop. With
                    // encodedLocation "abc", a failed city page loads the fallback ending
                    // "loc=abc"; if that fails too, the equality holds and the failure views
                    // appear.
                    if (!Objects.equals(currentUrl, "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + encodedLocation)) {
                        loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + encodedLocation);
                        Log.d(TAG, "onReceivedError: load default url.");
                    } else {
                        viewBinding.failedText.setVisibility(View.VISIBLE);
                        viewBinding.thumbImage.setVisibility(View.VISIBLE);
                        if (WeatherUiApi.enabled) {
                            viewBinding.failedUrlText.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) viewBinding.failedUrlText).setText(currentUrl);
                        }
                        Log.d(TAG, "onReceivedError: show failed.");
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("_MsnRadarMapWebView", "_MsnRadarMapWebView.shouldOverrideUrlLoading: " + url);
                // Returning true cancels the navigation. Links whose address contains either
                // listed fragment are blocked outright. A site navigation that lost its "loc="
                // parameter is replaced by the wind map for the stored location, on the host
                // matching the link.
                if (url != null) {
                    if (url.contains("leafletjs.com") || url.contains("data-providers")) {
                        return true;
                    } else if (!url.contains("loc=")) {
                        if (url.contains("msn.cn")) {
                            loadUrl("https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=" + encodedLocation);
                            return true;
                        } else if (url.contains("msn.com")) {
                            loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + encodedLocation);
                            return true;
                        }
                    }
                }
                // Every other link goes to the default WebViewClient handling, which leaves
                // loading to the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        // Progress runs from 0 to 100; below 100 the loading view replaces the refresh button.
        // Each progress step re-runs the page scripts, because the targeted elements may only
        // exist once part of the page has rendered.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //newProgress 取值为 0 - 100
                if (newProgress == 100) {
                    viewBinding.refreshButton.setVisibility(View.VISIBLE);
                    viewBinding.loadingView.setVisibility(View.GONE);
                } else {
                    viewBinding.refreshButton.setVisibility(View.GONE);
                    viewBinding.loadingView.setVisibility(View.VISIBLE);
                }

                // Clicks the consent button, hides the page's own buttons and carousel, and
                // removes the top margins. The timeline script hides "now" items only when exactly
                // one timeline exists, and it checks only children from index 2 onward.
                loadJavaScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
                loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
                loadJavaScript("javascript:(function(){ document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +
                        "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';})();");
                // 删除实时时间点
                loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();");
                // Runs after the page adjustments so the unit switch is checked on each progress
                // update, not only on ticks.
                updateUnitSwitch();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The fixed user agent string is sent with every request from this WebView, and mixed
        // content is allowed. The two settings apply only to this view's WebView.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; H8166 Build/52.1.A.3.49; wv)");
        // Exposes this object's @JavascriptInterface methods to page script as window.android;
        // onWebViewDestroyed removes the same name.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public void onWebViewDestroyed(@NonNull WebView webView) {
        // Removes the window.android bridge that onWebViewCreated added, so the page loses access
        // to this object.
        webView.removeJavascriptInterface("android");
    }

    @SuppressLint("WrongViewCast")
    public _MsnRadarMapWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching and then added once by addView; attaching it
        // during inflation as well would add it twice.
        View view = LayoutInflater.from(getContext())
                .inflate(LayoutIds._base_view_msn_radar_map_widget, this, false);
        addView(view);
        // The IDs must stay in the order of the binding's constructor parameters, and requireView
        // fails at creation if any is missing. A View keeps one click listener, so of the two
        // listeners set on the type button, the later one is the one that runs.
        viewBinding = new MsnRadarViewBinding(
                   (ConstraintLayout) view,
                   requireView(view, ViewIds.base_jma_web_btn_loading),
                   requireView(view, ViewIds.base_jma_web_btn_refresh),
                   requireView(view, ViewIds.base_radar_map_btn_fullscreen),
                   requireView(view, ViewIds.base_radar_map_btn_locate),
                   requireView(view, ViewIds.base_radar_map_btn_type),
                   requireView(view, ViewIds.base_radar_map_div_btn),
                   requireView(view, ViewIds.base_radar_map_iv_thumb),
                   requireView(view, ViewIds.base_radar_map_tv_failed),
                   requireView(view, ViewIds.base_radar_map_tv_failed_url));
        ((AppCompatImageView) viewBinding.fullscreenButton).setOnClickListener(new MsnFullscreenClick(this));
       ((AppCompatImageView) viewBinding.fullscreenButton)
                .setImageResource(JmaResDrawable._base_radar_function_fullscreen);
       ((AppCompatImageView) viewBinding.fullscreenButton)
                .setVisibility(fullscreenBtnVisible ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) viewBinding.typeButton)
                .setOnClickListener(new MsnEntryPointClick(this));
        ((AppCompatImageView) viewBinding.typeButton)
                .setOnClickListener(new MsnEntryPointFallbackClick(this));
        ((AppCompatImageView) viewBinding.locateButton)
                .setOnClickListener(new MsnFlyToLocationClick(this));
        ((AppCompatImageView) viewBinding.refreshButton)
                .setOnClickListener(new MsnRefreshClick(this));
        ((AppCompatTextView) viewBinding.failedUrlText)
                .setOnClickListener(new MsnWebsiteLinkClick(this));
    }

    // Looks up a required child view; throws if the layout lacks it.
    private static <T extends View> T requireView(View root, int id) {
        // Throws with the resource name of the missing ID so the layout error is easy to trace;
        // the found view is returned unchecked as the caller's type.
        T found = root.findViewById(id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public void onViewReady() {
        ((AppCompatImageView) viewBinding.fullscreenButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this state the fullscreen button opens the dialog and shows the
                // enter-fullscreen icon. Clicks are dropped while WeatherUiApi reports throttling.
                if (WeatherUiApi.isThrottled()) return;
                showDialog();
            }
        });
       ((AppCompatImageView) viewBinding.fullscreenButton)
                .setImageResource(JmaResDrawable._base_radar_function_fullscreen);
        ((AppCompatImageView) viewBinding.fullscreenButton)
                .setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    /**
     * Switches the same button to closing the dialog and shows the exit icon; unlike onViewReady,
     * it makes the button visible whatever fullscreenBtnVisible holds.
     */
    @Override
    public void onHide() {
        ((AppCompatImageView) viewBinding.fullscreenButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeatherUiApi.isThrottled()) return;
                dismissDialog();
            }
        });
        ((AppCompatImageView) viewBinding.fullscreenButton).setImageResource(JmaResDrawable._base_radar_function_fullscreen_exit);
        ((AppCompatImageView) viewBinding.fullscreenButton).setVisibility(VISIBLE);
    }

    @Override
    public void onTick() {
        // Asks the page whether its pane backdrop is shown. The answer arrives later through
        // _onPaneVisibilityChanged, so the value read just below can be from an earlier tick.
        loadJavaScript("javascript:(function(){ var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown');if(pane.length == 0){window.android._onPaneVisibilityChanged(false);}else{window.android._onPaneVisibilityChanged(true);}})();");

        // 窗格显示了，就隐藏本控件
        boolean paneShown;
        // Reads the flag under the same lock the script thread uses to write it.
        synchronized (this) {
            paneShown = this.paneVisible;
        }
        long tt = System.currentTimeMillis();
        // Shows or hides the button bar to match the pane, except within 300 ms after _hideBtn.
        // Example: a hide at time 1000 blocks ticks up to 1299; a tick at 1300 applies again. The
        // first condition also applies the update if the clock reads at or before the hide time.
        if (tt <= lastHideTime || tt >= lastHideTime + 300) {
            viewBinding.buttonBar.setVisibility(paneShown ? GONE : VISIBLE);
        }


        // Repeats the page adjustments from the progress handler so content the page renders after
        // loading is adjusted too.
        loadJavaScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +
                "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';})();");
        // 删除实时时间点
        loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();");
        // Tries the unit switch again each tick, which covers a click that failed while the switch
        // was not yet on the page.
        updateUnitSwitch();
    }

    public void setFullscreenBtnVisible(boolean visible) {
        this.fullscreenBtnVisible = visible;
        // The visibility is stored every time but applied only when no custom view is shown;
        // onViewReady applies the stored value later.
        if (!hasCustomView()) {
           ((AppCompatImageView) viewBinding.fullscreenButton)
                    .setVisibility(fullscreenBtnVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setWeatherData(CityFlags weatherData) {
        locationName = weatherData.getCityData().name;
        // Locale.US keeps a dot as the decimal separator whatever the device locale. Five decimals
        // round, so a latitude of 35.6895 becomes "35.68950".
        yCoordinate = String.format(Locale.US, "%.5f", weatherData.getCityData().latitude);
        xCoordinate = String.format(Locale.US, "%.5f", weatherData.getCityData().longitude);
        // The JSON keys x and y hold longitude and latitude in that order.
        String location = "{\"x\":\"" + xCoordinate + "\",\"y\":\"" + yCoordinate + "\"}";
        // The location must be encoded before the address is chosen, because the fallback and
        // redirect addresses in the navigation client also use encodedLocation.
        encodedLocation = Base64.encodeToString(location.getBytes(), Base64.DEFAULT);

        StringBuilder sb = new StringBuilder();
        String baseUrl;
        // The address depends on the device's default locale, not the city's country: the country
        // picks a site region, and for some countries the language picks among its regional
        // versions.
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        // For Belgium, Canada and Switzerland, French selects the French version and any other
        // language selects the second one. For the United States, Spanish selects the Spanish
        // version; for the Emirates, only English selects the English one.
        switch (country) {
            case "CN":
                baseUrl = "https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=";
                break;
            case "US":
                if ("es".equals(lang)) {
                    baseUrl = "https://www.msn.com/es-us/el-tiempo/mapas/viento/in-undefined?loc=";
                } else {
                    baseUrl = "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=";
                }
                break;
            case "AR":
                baseUrl = "https://www.msn.com/es-ar/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "CL":
                baseUrl = "https://www.msn.com/es-cl/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "CO":
                baseUrl = "https://www.msn.com/es-co/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "MX":
                baseUrl = "https://www.msn.com/es-mx/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "PE":
                baseUrl = "https://www.msn.com/es-pe/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "ES":
                baseUrl = "https://www.msn.com/es-es/eltiempo/mapas/viento/in-undefined?loc=";
                break;
            case "VE":
                baseUrl = "https://www.msn.com/es-ve/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "AT":
                baseUrl = "https://www.msn.com/de-at/wetter/karten/wind/in-undefined?loc=";
                break;
            case "AU":
                baseUrl = "https://www.msn.com/en-au/weather/maps/wind/in-undefined?loc=";
                break;
            case "BE":
                if ("fr".equals(lang)) {
                    baseUrl = "https://www.msn.com/fr-be/meteo/cartes/vent/in-undefined?loc=";
                } else {
                    baseUrl = "https://www.msn.com/nl-be/weer/kaarten/wind/in-undefined?loc=";
                }
                break;
            case "BR":
                baseUrl = "https://www.msn.com/pt-br/clima/mapas/vento/in-undefined?loc=";
                break;
            case "CA":
                if ("fr".equals(lang)) {
                    baseUrl = "https://www.msn.com/fr-ca/meteo/cartes/vent/in-undefined?loc=";
                } else {
                    baseUrl = "https://www.msn.com/en-ca/weather/maps/wind/in-undefined?loc=";
                }
                break;
            case "CH":
                if ("fr".equals(lang)) {
                    baseUrl = "https://www.msn.com/fr-ch/meteo/cartes/vent/in-undefined?loc=";
                } else {
                    baseUrl = "https://www.msn.com/de-ch/wetter/karten/wind/in-undefined?loc=";
                }
                break;
            case "CZ":
                baseUrl = "https://www.msn.com/cs-cz/pocasi/mapy/vitr/in-undefined?loc=";
                break;
            case "DE":
                baseUrl = "https://www.msn.com/de-de/wetter/karten/wind/in-undefined?loc=";
                break;
            case "DK":
                baseUrl = "https://www.msn.com/da-dk/vejr/kort/vind/in-undefined?loc=";
                break;
            case "FI":
                baseUrl = "https://www.msn.com/fi-fi/saa/kartat/tuuli/in-undefined?loc=";
                break;
            case "FR":
                baseUrl = "https://www.msn.com/fr-fr/meteo/cartes/vent/in-undefined?loc=";
                break;
            case "GB":
                baseUrl = "https://www.msn.com/en-gb/weather/maps/wind/in-undefined?loc=";
                break;
            case "GR":
                baseUrl = "https://www.msn.com/el-gr/weather/maps/wind/in-undefined?loc=";
                break;
            case "HK":
                baseUrl = "https://www.msn.com/zh-hk/weather/maps/wind/in-undefined?loc=";
                break;
            case "HU":
                baseUrl = "https://www.msn.com/hu-hu/idojaras/maps/wind/in-undefined?loc=";
                break;
            case "ID":
                baseUrl = "https://www.msn.com/id-id/cuaca/peta/angin/in-undefined?loc=";
                break;
            case "IE":
                baseUrl = "https://www.msn.com/en-ie/weather/maps/wind/in-undefined?loc=";
                break;
            case "IL":
                baseUrl = "https://www.msn.com/he-il/weather/maps/wind/in-undefined?loc=";
                break;
            case "IT":
                baseUrl = "https://www.msn.com/it-it/meteo/mappe/vento/in-undefined?loc=";
                break;
            case "JP":
                baseUrl = "https://www.msn.com/ja-jp/weather/maps/wind/in-undefined?loc=";
                break;
            case "MY":
                baseUrl = "https://www.msn.com/en-my/weather/maps/wind/in-undefined?loc=";
                break;
            case "NL":
                baseUrl = "https://www.msn.com/nl-nl/weer/kaarten/wind/in-undefined?loc=";
                break;
            case "NO":
                baseUrl = "https://www.msn.com/nb-no/weather/kart/vind/in-undefined?loc=";
                break;
            case "NZ":
                baseUrl = "https://www.msn.com/en-nz/weather/maps/wind/in-undefined?loc=";
                break;
            case "PH":
                baseUrl = "https://www.msn.com/en-ph/weather/maps/wind/in-undefined?loc=";
                break;
            case "PL":
                baseUrl = "https://www.msn.com/pl-pl/pogoda/mapy-pogody/wiatr/in-undefined?loc=";
                break;
            case "PT":
                baseUrl = "https://www.msn.com/pt-pt/meteorologia/mapas/vento/in-undefined?loc=";
                break;
            case "KR":
                baseUrl = "https://www.msn.com/ko-kr/weather/maps/wind/in-undefined?loc=";
                break;
            case "SE":
                baseUrl = "https://www.msn.com/sv-se/vader/vaderkartor/vind/in-undefined?loc=";
                break;
            case "SG":
                baseUrl = "https://www.msn.com/en-sg/weather/maps/wind/in-undefined?loc=";
                break;
            case "TR":
                baseUrl = "https://www.msn.com/tr-tr/havadurumu/haritalar/ruzgar/in-undefined?loc=";
                break;
            case "IN":
                // For India, a language outside the five listed falls back to the Hindi version.
                switch (lang) {
                    case "en":
                        baseUrl = "https://www.msn.com/en-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "hi":
                        baseUrl = "https://www.msn.com/hi-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "te":
                        baseUrl = "https://www.msn.com/te-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "bn":
                        baseUrl = "https://www.msn.com/bn-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "mr":
                        baseUrl = "https://www.msn.com/mr-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    default:
                        baseUrl = "https://www.msn.com/hi-in/weather/maps/wind/in-undefined?loc=";
                        break;
                }
                break;
            case "TH":
                baseUrl = "https://www.msn.com/th-th/weather/maps/wind/in-undefined?loc=";
                break;
            case "TW":
                baseUrl = "https://www.msn.com/zh-tw/weather/maps/wind/in-undefined?loc=";
                break;
            case "RU":
                baseUrl = "https://www.msn.com/ru-xl/weather/maps/wind/in-undefined?loc=";
                break;
            case "VN":
                baseUrl = "https://www.msn.com/vi-vn/weather/maps/wind/in-undefined?loc=";
                break;
            case "ZA":
                baseUrl = "https://www.msn.com/en-za/weather/maps/wind/in-undefined?loc=";
                break;
            case "SA":
                baseUrl = "https://www.msn.com/ar-sa/weather/maps/wind/in-undefined?loc=";
                break;
            case "AE":
                if ("en".equals(lang)) {
                    baseUrl = "https://www.msn.com/en-ae/weather/maps/wind/in-undefined?loc=";
                } else baseUrl = "https://www.msn.com/ar-ae/weather/maps/wind/in-undefined?loc=";
                break;
            default:
                baseUrl = "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=";
                Log.d(TAG, "_MsnRadarMapWebView._market: unsupported market:" + country);
                // An unlisted country starts from the US English wind map, which Russian, Spanish
                // or French languages then replace with their shared regional versions; for
                // example an unlisted country with language "fr" gets the French regional map.
                switch (lang) {
                    case "ru":
                        baseUrl = "https://www.msn.com/ru-xl/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "es":
                        baseUrl = "https://www.msn.com/es-xl/el-tiempo/mapas/viento/in-undefined?loc=";
                        break;
                    case "fr":
                        baseUrl = "https://www.msn.com/fr-xl/meteo/cartes/vent/in-undefined?loc=";
                        break;
                }
                break;
        }

        // The chosen base ends in "loc=", so the encoded location completes the query before the
        // page is loaded.
        sb.append(baseUrl);
        sb.append(encodedLocation);
        String url = sb.toString();
        loadUrl(url);

        Log.d(TAG, "_MsnRadarMapWebView.url=: " + url);
    }
}
