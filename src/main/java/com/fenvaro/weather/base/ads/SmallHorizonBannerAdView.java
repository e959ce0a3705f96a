/*
 * A banner container that loads one ad through AdsHelper when attached and frees it when detached.
 * The XML constructor makes it vertical, centred and hidden, and reads is_auto_load and
 * is_auto_destroy. loadAd requests a banner, and onLoaded stores the AdHolder, fades the view in
 * from alpha 0 to 1 over 200 ms and shows it when autoVisibility is set. release unregisters the
 * view, removes its children, destroys the ad and cancels the fade, while the static adCount goes
 * up per request issued and down per ad destroyed and is only logged.
 */
package com.fenvaro.weather.base.ads;

import util.Logger;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.application.BaseApplication;

import app.callback.ListCallback;

import adholder.AdHolder;

import ads.banner2.BaseBannerView2;

import weather.forecast.radar.channel.R;

/**
 * 支持小尺寸的横幅广告
 */
public class SmallHorizonBannerAdView extends BaseBannerView2 {

    private final static String TAG = "SmallHorizonBanner";
    public static int adCount = 0;
    public ObjectAnimator fadeAnimator;
    public boolean autoLoad = true;
    public boolean autoDestroy = true;
    public boolean autoVisibility = true;
    public AdHolder adData;

    /**
     * Code-created instances skip the orientation, gravity, initial GONE and XML attribute setup
     * done by the other constructor.
     */
    public SmallHorizonBannerAdView(Context context) {
        super(context);
    }

    public SmallHorizonBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setVisibility(View.GONE);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmallHorizonBannerAdView);

            // Unset attributes keep the defaults, true for both; the array must be recycled after
            // reading.
            autoLoad = typedArray.getBoolean(R.styleable.SmallHorizonBannerAdView_is_auto_load, autoLoad);
            autoDestroy = typedArray.getBoolean(R.styleable.SmallHorizonBannerAdView_is_auto_destroy, true);
            typedArray.recycle();
        }
    }

    @Override
    public void release() {
        // Any failure is logged rather than thrown, so detaching continues, but the steps after
        // the failing one are skipped.
        try {
            AdsHelper.getInstance(BaseApplication.instance)
                    .removeAdView(this);
            removeAllViews();
            // Releasing before a load has completed leaves adData null and adCount unchanged.
            if (adData != null) {
                adData.destroy();
                adData = null;
                adCount--;
            }

            if (fadeAnimator != null) {
                clearAnimation();
                fadeAnimator.cancel();
                // Cleared so the next onLoaded creates a new fade.
                fadeAnimator = null;
            }
            Logger.warn(TAG, "index --- = " + adCount);
        } catch (Throwable throwable) {
            Log.e(TAG, "remove ad err:" + throwable.getMessage());
        }
    }

    public void loadAd() {
        // adData is set only in onLoaded, so this blocks a new request only after a load has
        // completed.
        if (adData != null) return;

        AdsHelper
                .getInstance(BaseApplication.instance)
                .loadBannerAd(getContext(), this, "", 0,
                        new ListCallback() {
                            @Override
                            public boolean isLoading() {
                                return true;
                            }

                            @Override
                            public void onLoaded(AdHolder ad) {
                                adData = ad;
                                // The fade is created only when none exists, so a second onLoaded
                                // without a release in between shows no fade.
                                if (fadeAnimator == null) {
                                    fadeAnimator = ObjectAnimator.ofFloat(SmallHorizonBannerAdView.this, "alpha", 0f, 1f);
                                    fadeAnimator.setDuration(200);
                                    fadeAnimator.start();
                                }

                                // With autoVisibility off, the view keeps its current visibility,
                                // GONE when built from XML, and the caller must show it.
                                if (SmallHorizonBannerAdView.this.autoVisibility) {
                                    setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailed(String message) {
                                // A failed load leaves the view's visibility unchanged.
                                Logger.warn(TAG, "LoadAdError : " + message);
                            }

                            @Override
                            public void onRefresh() {

                            }
                        }
                );
        // Counted as soon as the request is made, before any result arrives.
        adCount++;
        Logger.warn(TAG, "index +++ = " + adCount);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoLoad) {
            try {
                loadAd();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (autoDestroy) {
            // Released before the superclass detach runs.
            release();
        }
        super.onDetachedFromWindow();
    }

    public void setAutoVisibility(boolean autoVisibility) {
        // Takes effect for loads that finish after it is set.
        this.autoVisibility = autoVisibility;
    }
}
