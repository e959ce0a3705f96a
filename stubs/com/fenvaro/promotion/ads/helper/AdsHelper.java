// Stand-in for the promotion framework's ad helper (AdMob / appnext behind it). No ad ever loads:
// every "is loaded" query answers false, a show request with no ad reports that nothing was shown
// (showAd returns false; showInterstitialAd calls the close hook), and a load request reports a
// failure, so the app's own no-ad path runs.
package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adprovider.AdSourceProvider;
import adsource.AdSource;
import app.callback.Callback;
import app.callback.ListCallback;

public class AdsHelper {
    private static AdsHelper instance;

    public final List<AdSource> adSources = new ArrayList<>();
    public boolean disableBackAd;
    public boolean startFlag;

    private AdsHelper(Application application) {
        if (application instanceof AdSourceProvider) {
            adSources.addAll(((AdSourceProvider) application).getModules());
        }
    }

    public static synchronized AdsHelper getInstance(Application application) {
        if (instance == null) {
            instance = new AdsHelper(application);
        }
        return instance;
    }

    public void loadAds() {
    }

    public void release() {
    }

    public boolean isAppOpenAdLoaded() {
        return false;
    }

    public static void loadAppOpenAd(AdsHelper helper, Activity activity, Callback callback, int flags) {
    }

    public void showAppOpenAd(Activity activity, String place, Callback callback) {
    }

    public void showInterstitialAd(Activity activity, Callback callback) {
        if (callback != null) {
            callback.onClose();
        }
    }

    /** Returns whether an ad was shown; the callback runs only for a shown ad. */
    public boolean showAd(Activity activity, String place, Callback callback) {
        return false;
    }

    public void loadAd(Context context, ViewGroup container, String place, int index, boolean large, ListCallback callback) {
        if (callback != null) {
            callback.onFailed("no ad");
        }
    }

    public void loadBannerAd(Context context, ViewGroup container, String place, int index, ListCallback callback) {
        if (callback != null) {
            callback.onFailed("no ad");
        }
    }

    public void releaseAdView(int type, ViewGroup container) {
    }

    public void releaseAd(int type, ViewGroup container) {
    }

    public void removeAdView(ViewGroup container) {
    }
}
