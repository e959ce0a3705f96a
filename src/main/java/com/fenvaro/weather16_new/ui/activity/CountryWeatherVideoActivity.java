/*
 * Shows a country weather video report in a WeatherVideoFragment placed in the layout's frame. The
 * toolbar shows the app name, a back button and a refresh button that reloads the fragment.
 * initData installs a static ReportHolder callback that lets the fragment ask this activity for a
 * banner ad view and remove it again, and onDestroy clears that callback. The country comes from
 * the "key_country_id" intent extra and is passed to each new fragment.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.base.BaseBindingActivity;
import app.ui.binding.FrameAdBinding;
import app.ui.click.DebouncedClickListener;
import app.lottie.point.AdContainer;
import app.util.CollectionUtils;
import app.util.CrashReporter;
import androidx.viewbinding.ViewBinding;
import util.Logger;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.GifAdView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.jpweatherinfo.videoreport.ReportHolder;
import com.fenvaro.jpweatherinfo.videoreport.WeatherVideoFragment;

import weather.forecast.radar.channel.R;

public class CountryWeatherVideoActivity extends BaseBindingActivity {

    public static final int DEFAULT_REQUEST_ID = 0;

    /**
     * Needs the frame and the included toolbar under a LinearLayout root. The exception names the
     * first of the two that is absent.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_country_weather_video, null, false);
        int missingId = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) Logger.findChildViewById(view, R.id.fragment_layout);
        if (fragmentLayout != null) {
            missingId = R.id.include_toolbar;
            View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
            if (toolbarView != null) {
                AdContainer toolbar = AdContainer.bind(toolbarView);
                return new FrameAdBinding((LinearLayout) view, fragmentLayout, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        setWindowBackground();
        ((MyMarqueeText) ((FrameAdBinding) this.binding).adContainer.title).setText(getResources().getString(R.string.co_app_name));
        ((AppCompatImageView) ((FrameAdBinding) this.binding).adContainer.backButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                CountryWeatherVideoActivity.this.onBackPressed();
            }
        });

        ((GifAdView) ((FrameAdBinding) this.binding).adContainer.giftAdView).setVisibility(View.GONE);
        ((AppCompatImageView) ((FrameAdBinding) this.binding).adContainer.refreshButton).setVisibility(View.VISIBLE);
        ((AppCompatImageView) ((FrameAdBinding) this.binding).adContainer.refreshButton).setImageResource(R.drawable.ic_radar_refresh_white_24dp);
        ((AppCompatImageView) ((FrameAdBinding) this.binding).adContainer.refreshButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int requestId = CountryWeatherVideoActivity.DEFAULT_REQUEST_ID;
                // Refresh rebuilds the fragment through the same path as the first load.
                loadVideoFragment();
            }
        });
    }

    @Override
    public void initData() {
        // ReportHolder.callback is static, so it outlives this activity unless cleared. The
        // anonymous callback holds a reference to this activity, which it uses as the banner's
        // context.
        ReportHolder.callback = new ReportHolder.ReportCallback() {
            @Override
            public View onBannerLoad(WeatherVideoFragment fragment, ViewGroup adLayout) {
                // Each load creates a new banner with this activity as context, adds it to the
                // fragment's ad container and returns it. The fragment passes it back to
                // onBannerDestroy for removal.
                SmallHorizonBannerAdView bannerView = new SmallHorizonBannerAdView(CountryWeatherVideoActivity.this, null);
                adLayout.addView(bannerView);
                return bannerView;
            }

            @Override
            public void onBannerDestroy(WeatherVideoFragment fragment, ViewGroup adLayout, View bannerView) {
                adLayout.removeView(bannerView);
            }
        };
        loadVideoFragment();

    }

    public final void loadVideoFragment() {
        // Without a network only a toast is shown. The frame is still emptied and the fragment
        // reloaded.
        if (!CollectionUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(R.string.network_connection_error);
        }
        ((FrameAdBinding) this.binding).frame.removeAllViews();
        // If the extra is absent, null is stored under KEY_COUNTRY_CODE and logged as "code =
        // null".
        String code = getIntent().getStringExtra("key_country_id");
        Fragment fragment = new WeatherVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COUNTRY_CODE", code);
        fragment.setArguments(bundle);
        replaceFragment(R.id.fragment_layout, fragment);
        CrashReporter.logMessage("code = " + code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so that a later WeatherVideoFragment cannot call back into
        // this destroyed activity through the static field.
        ReportHolder.callback = null;
    }
}
