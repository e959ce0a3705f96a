/*
 * Shows a typhoon map web page centred on a city, inside a WebViewContainer, with a refresh button
 * and a loading indicator from JmaReportWebBinding. setWeatherData builds the page URL from the
 * city's latitude and longitude and loads it. The WebViewClient set in onWebViewCreated swaps the
 * button and the indicator as pages start and finish, and sends link navigation to an external app
 * instead of loading it here. onTick hides and repositions page elements through JavaScript, so
 * that layout is reapplied each time the container calls it.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.typhoon;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import jmabinding.JmaReportWebBinding;

import app.webview.WebViewContainer;

import city.CityFlags;

import listeners.RefreshClickListener;

import java.util.Locale;

public class _JpTyphoonWebView extends WebViewContainer {
    public static final int defaultValue = 0;

    public JmaReportWebBinding binding;

    public _JpTyphoonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is attached to this view (attachToRoot true), so the binding's views become
        // children of this container; the refresh button then gets a RefreshClickListener tied to
        // this view.
        binding = JmaReportWebBinding.inflate(inflater, this, true);
        ((AppCompatImageView) binding.btnRefresh).setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onWebViewCreated(@NonNull WebView webView) {
        // While a page loads, binding.btnLoading is shown and binding.btnRefresh hidden.
        // onPageFinished swaps them back.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                androidx.activity.result.c_2.A("onPageFinished: ", url, "_JpTyphoonWebView");
                ((AppCompatImageView) binding.btnRefresh).setVisibility(VISIBLE);
                ((ConstraintLayout) binding.btnLoading).setVisibility(GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                androidx.activity.result.c_2.A("onPageStarted: ", url, "_JpTyphoonWebView");
                ((AppCompatImageView) binding.btnRefresh).setVisibility(GONE);
                ((ConstraintLayout) binding.btnLoading).setVisibility(VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                androidx.activity.result.c_2.A("_JpTyphoonWebView.shouldOverrideUrlLoading: ", url, "_JpTyphoonWebView");
                // A non-null URL is never loaded in this WebView. It goes out as an ACTION_VIEW
                // intent, and true is returned so the WebView drops its own load even when no app
                // accepted the intent.
                if (url != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    // startActivity throws ActivityNotFoundException when no app handles the URI;
                    // catching it means the tap does nothing instead of crashing.
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        androidx.activity.result.c_2.A("No app handles: ", url, "_JpTyphoonWebView");
                    }
                    return true;
                }
                // Only a null URL reaches the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onWebViewDestroyed(@NonNull WebView weView) {

    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onTick() {
        // The ad and header areas are hidden through the container. The script then caps the info
        // panel at 80% height and moves the map, background and information-space elements up.
        // Each id lookup is null-checked, so an element missing from the page is skipped without a
        // script error.
        setElementVisibility("unitmap-adsarea",false);
        setElementVisibility("unitmap-header",false);
        String js = "javascript:(function(){"
                + " console.log('resetElementsSize:');"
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
                +"ele[i].style.top='35px';"
                +"}"
                + "})();";
        loadJavaScript(js);
    }

    @Override
    public void onHide() {

    }

    public void setWeatherData(CityFlags city) {
        // A null city leaves the current page unchanged.
        if (city != null){
            String url = "https://www.jma.go.jp/bosai/map.html";
            StringBuilder paracmd = new StringBuilder();
            // Locale.US keeps a dot as the decimal mark in every locale. For example, latitude
            // 35.68949 and longitude 139.69171 give the fragment
            // #4/35.6895/139.6917/&elem=root&typhoon=all&contents=typhoon.
            paracmd.append("#4/").
                    append(String.format(Locale.US, "%.4f", city.getCityData().latitude)).
                    append("/").
                    append(String.format(Locale.US, "%.4f", city.getCityData().longitude)).
                    append("/");
            paracmd.append("&elem=root&typhoon=all&contents=typhoon");
            loadUrl(url + paracmd);
        }
    }
}
