/*
 * Shows a web page picked by country code inside WeatherVideoView, switching between a loading
 * indicator, the page and a refresh view. setupViews reads the code from the arguments, wires the
 * back handler, the load listener and the refresh click, then calls loadVideo. A load error
 * installs a chrome client once and shows the page, while a success hides the page and shows the
 * refresh view. onResume obtains a banner from ReportHolder.callback at most once, and onDestroy
 * hands it back and detaches everything from the web view.
 */
package com.fenvaro.jpweatherinfo.videoreport;

import android.os.Bundle;
import android.view.View;

import ui.binding.WeatherVideoBinding;
import base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import video.web.FullscreenChromeClient;
import video.web.VideoSourceRegistry;
import video.web.VideoWebViewClient;
import app.webview2.SafeWebView;

public class WeatherVideoFragment extends BaseFragment {
    /**
     * Millisecond timestamp read and written by WeatherVideoView.onDraw so its ad layout check
     * runs at most once per second; starting at 0 lets the first check run on the first draw.
     */
    public long lastClickTime = 0L;
    public FullscreenChromeClient webChromeClient;
    /**
     * Banner returned by ReportHolder.callback; once non-null it stops later resumes from
     * requesting another and marks one to hand back in onDestroy.
     */
    public View bannerAdView;

    @Override
    public ViewBinding createBinding() {
        return WeatherVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        String countryCode = bundle.getString("KEY_COUNTRY_CODE");
        // Without arguments or a country code nothing is wired or loaded, and the back callback
        // stays disabled.
        if (countryCode == null) return;

        // Registered against the activity's lifecycle rather than the fragment's, so onDestroy
        // removes it explicitly to keep it from outliving this fragment.
        getActivity().getOnBackPressedDispatcher().addCallback(getActivity(), backCallback);
        // The callback is created disabled, so back presses reach it only from here on.
        backCallback.setEnabled(true);
        ((WeatherVideoBinding) binding).videoView.setDrawListener(new VideoDrawListener(this));
        ((WeatherVideoBinding) binding).videoView.setIOnLoadResultListener(new SafeWebView.LoadResultListener() {
            @Override
            public void onLoadSuccess() {
                ((WeatherVideoBinding) binding).loadingProgress.hide();
                ((WeatherVideoBinding) binding).videoView.setVisibility(View.GONE);
                ((WeatherVideoBinding) binding).refreshView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadError() {
                // The chrome client is created on the first load error and reused for later ones.
                if (webChromeClient == null) {
                    webChromeClient = new FullscreenChromeClient();
                    webChromeClient.context = getActivity();
                    ((WeatherVideoBinding) binding).videoView.setWebChromeClient(webChromeClient);
                }
                ((WeatherVideoBinding) binding).videoView.setVisibility(View.VISIBLE);
                ((WeatherVideoBinding) binding).loadingProgress.hide();
            }
        });

        ((WeatherVideoBinding) binding).refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideo(countryCode);
            }
        });

        loadVideo(countryCode);
    }

    public final void loadVideo(String countryCode) {
        String url = VideoSourceRegistry.SingletonHolder.INSTANCE.findVideoUrl(countryCode);
        // reportEnabled turns on the element hiding and ad layout check in
        // WeatherVideoView.onDraw, and each load gets a new VideoWebViewClient; whether or not a
        // URL is found, the views below are reset to the loading state.
        if (url != null) {
            ((WeatherVideoBinding) binding).videoView.reportEnabled = true;
            ((WeatherVideoBinding) binding).videoView.setWebViewClient(new VideoWebViewClient(((WeatherVideoBinding) binding).videoView));
            ((WeatherVideoBinding) binding).videoView.loadUrl(url);
        }
        ((WeatherVideoBinding) binding).refreshView.setVisibility(View.GONE);
        ((WeatherVideoBinding) binding).videoView.setVisibility(View.GONE);
        ((WeatherVideoBinding) binding).loadingProgress.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        backCallback.remove();
        if (bannerAdView != null) {
            if (ReportHolder.callback != null) {
                // The banner goes back to the same callback with the same ad layout it was created
                // in; afterwards the web view is destroyed and its listeners cleared so it keeps
                // no reference to this fragment.
                ReportHolder.callback.onBannerDestroy(this, ((WeatherVideoBinding) binding).adLayout, bannerAdView);
            }
        }
        ((WeatherVideoBinding) binding).videoView.destroyWebView();
        ((WeatherVideoBinding) binding).videoView.setDrawListener(null);
        ((WeatherVideoBinding) binding).videoView.setIOnLoadResultListener(null);
        ((WeatherVideoBinding) binding).videoView.setWebChromeClient(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView == null) {
            if (ReportHolder.callback != null) {
                // If the callback returns null, the next onResume asks again.
                bannerAdView = ReportHolder.callback.onBannerLoad(this, ((WeatherVideoBinding) binding).adLayout);
            }
        }
    }

    public final androidx.activity.OnBackPressedCallback backCallback = new androidx.activity.OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Back first steps through the web view's history; only when there is none does it
            // finish the host activity.
            if (((WeatherVideoBinding) binding).videoView.canGoBack()) {
                ((WeatherVideoBinding) binding).videoView.goBack();
            } else {
                getActivity().finish();
            }
        }
    };
}
