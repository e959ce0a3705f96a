/*
 * A page that inflates a layout holding a frame container and a progress bar. It puts a newly
 * built JpTyphoonWebView into that container and gives the web view a load-result listener bound
 * to this page. loadWeatherMap then shows the progress bar and, by page type, either loads a Japan
 * Meteorological Agency URL directly or calls one of the web view's map helpers with the
 * coordinates.
 */
package com.fenvaro.jpweatherinfo.japan.other;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.resources.IdRes;
import app.resources.LayoutRes;

import ui.binding.ProgressFrameBinding;

import app.weather.jp.PageLoadListener;
import app.weather.jp.JpTyphoonWebView;

public class CpJpOtherWeatherInfoPage extends LinearLayout {
    public ProgressFrameBinding binding;
    public JpTyphoonWebView webView;

    public CpJpOtherWeatherInfoPage(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_other_weather_info_page, this, false);
        addView(view);

        // id is reassigned before each lookup, so the exception at the end names the first view
        // that was not found.
        int id = IdRes.div_webview_root;
        FrameLayout container = (FrameLayout) Logger.findChildViewById(view, id);
        if (container != null) {
            id = IdRes.loading_progress;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) Logger.findChildViewById(view, id);
            if (progressBar != null) {
                binding = new ProgressFrameBinding((ConstraintLayout) view, container, progressBar, 0);
                // If building the web view throws, the error is printed and webView stays null.
                // The page still constructs, and loadWeatherMap later only hides the progress bar.
                try {
                    webView = new JpTyphoonWebView(getContext());
                    // The container is emptied first so the web view is its sole child.
                    binding.container.removeAllViews();
                    binding.container.addView(webView);

                    if (webView != null) {
                        webView.setIOnLoadResultListener(new PageLoadListener(this));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With no web view the progress bar is hidden and nothing is loaded. The
     * URL paths put lat before lon, although the parameters come as lon, lat. For example, lon
     * 139.76 and lat 35.68 give "#4/35.68/139.76/".
     */
    public void loadWeatherMap(int pageType, double lon, double lat) {
        if (webView == null) {
            binding.progress.setVisibility(GONE);
            return;
        }
        // The progress bar is shown before every load, and this method never hides it again on the
        // loading path.
        binding.progress.setVisibility(VISIBLE);
        // Types 1 to 4 build a map.html URL at zoom 4 with a contents parameter, and 20 and 22
        // pass a query suffix to loadMap. Type 21 and every unlisted type, such as 23, call
        // loadWarningMap.
        switch (pageType) {
            case 1:
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&contents=volcano");
                break;
            case 2: // 日本地震情况
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon
                        + "/&elem=int&contents=earthquake_map");
                break;
            case 3:
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&elem=ir&contents=himawari");
                break;
            case 4:
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&contents=tidelevel");
                break;
            case 20: // 天气
                webView.loadMap(lon, lat, "&contents=forecast");
                break;
            case 21: // 警告
                webView.loadWarningMap(lon, lat);
                break;
            case 22:
                webView.loadMap(lon, lat, "&elem=warn&contents=tsunami");
                break;
            case 24:
                // The nowcast URL labels the coordinates as lat: and lon: and uses zoom 5 instead
                // of 4.
                webView.loadUrl("https://www.jma.go.jp/bosai/nowc/#lat:" + lat + "/lon:" + lon
                        + "/zoom:5/colordepth:normal/elements:hrpns&slmcs");
                break;
            case 25:
                // Types 25 and 26 load fixed pages and ignore the coordinates.
                webView.loadUrl("https://www.jma.go.jp/bosai/weather_map/");
                break;
            case 26:
                webView.loadUrl("https://www.jma.go.jp/bosai/#pattern=default");
                break;
            default:
                webView.loadWarningMap(lon, lat);
                break;
        }
    }
}
