/*
 * Shows a typhoon map in a web view with a loading spinner over it. The constructor inflates the
 * page layout, binds its container and progress bar, and makes a new JpTyphoonWebView the
 * container's only child. A load listener hides the spinner on success or on error. loadMap shows
 * the spinner again and points the web view at a map URL built from the given coordinates.
 */
package com.fenvaro.jpweatherinfo.japan.typhoon;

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

import app.weather.jp.JpTyphoonWebView;
import app.webview2.SafeWebView;

import ui.binding.ProgressFrameBinding;

public class CpJpTyPhoonPage extends LinearLayout {

    public ProgressFrameBinding binding;
    public JpTyphoonWebView webView;

    public CpJpTyPhoonPage(Context context, AttributeSet aSet) {
        super(context, aSet);

        // Inflated unattached and then added as this view's child; the binding casts the inflated
        // root to ConstraintLayout, so the layout's root must be one.
        View tmpCpView = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_typhoon_page, this, false);
        addView(tmpCpView);

        // Holds the id of the view being looked up, so a missing one can be reported
        int missingId = IdRes.div_typhoon_root;
        FrameLayout container = (FrameLayout) Logger.findChildViewById(tmpCpView, missingId);
        if (container != null) {
            missingId = IdRes.loading_progress;
            ContentLoadingProgressBar progress = (ContentLoadingProgressBar) Logger.findChildViewById(tmpCpView, missingId);
            if (progress != null) {
                binding = new ProgressFrameBinding((ConstraintLayout) tmpCpView, container, progress, 1);
                // If creating the web view throws, the error is only printed and webView stays
                // null, so loadMap then just hides the spinner.
                try {
                    webView = new JpTyphoonWebView(getContext());
                    binding.container.removeAllViews();
                    binding.container.addView(webView);

                    if (webView != null) {
                        webView.setIOnLoadResultListener(new SafeWebView.LoadResultListener() {
                            @Override
                            public void onLoadSuccess() {
                                binding.progress.setVisibility(GONE);
                            }

                            @Override
                            public void onLoadError() {
                                binding.progress.setVisibility(GONE);
                            }
                        });
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Returning here skips the exception below, which is reached only when one of the
                // two lookups returned null.
                return;
            }
        }
        String resourceName = tmpCpView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void loadMap(double lon, double lat) {
        // With no web view nothing can load, so the spinner is hidden instead of being left
        // visible.
        if (webView == null) {
            binding.progress.setVisibility(GONE);
            return;
        }
        // The spinner stays visible until the load listener reports success or error.
        binding.progress.setVisibility(VISIBLE);

        // Clamp the map centre to a minimum longitude and latitude
        if (lon < 120) {
            lon = 120;
        }

        if (lat < 10) {
            lat = 10;
        }

        // Latitude comes before longitude in the fragment; loadMap(100.0, 5.0) is clamped and puts
        // "10.0/120.0" there, while loadMap(139.7, 35.6) gives "35.6/139.7".
        webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&elem=root&typhoon=all&contents=typhoon");
    }
}
