/*
 * Decides what to do with a freshly loaded native ad for one container, using the owner's
 * adsByContainer map and loadingContainers set as shared state. A container that already has an
 * entry gets the new ad swapped in, and a container still marked as loading gets the ad stored.
 * Any other container has the ad destroyed. Stored ads are wrapped in a BannerViewWrapper, the
 * container's loading mark is cleared, and the ad is shown through populateNativeAd.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import app.callback.ResumableCallback;

import checks.ParamChecks;

import adholder.AdHolder;

import adwrapper.BannerViewWrapper;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final ViewGroup container;

    public final PromoNativeBase owner;

    public final int position;

    public final ResumableCallback listener;

    public NativeAdLoadedListener(ViewGroup viewGroup, PromoNativeBase promoNativeBase, int layoutId, ResumableCallback con) {
        this.container = viewGroup;
        this.owner = promoNativeBase;
        this.position = layoutId;
        this.listener = con;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ViewGroup viewGroup = this.container;
        PromoNativeBase february0Time = this.owner;
        int position = this.position;
        ResumableCallback listener = this.listener;

        // With a null container nothing is done with the ad at all.
        if (viewGroup != null) {
            if (february0Time.adsByContainer.containsKey(viewGroup)) {
                AdHolder exitBanner = february0Time.adsByContainer.get(viewGroup);
                february0Time.loadingContainers.remove(viewGroup);
                BannerViewWrapper wrapper = new BannerViewWrapper(nativeAd);
                february0Time.adsByContainer.put(viewGroup, wrapper);
                // The previous holder is released only when it wraps a different ad from the one
                // just delivered, as compared by ParamChecks.areEqual.
                if (exitBanner != null && !ParamChecks.areEqual(exitBanner.getAd(), nativeAd)) {
                    exitBanner.release();
                }

                february0Time.populateNativeAd(viewGroup, nativeAd, wrapper, position, listener);
            } else if (!february0Time.loadingContainers.contains(viewGroup)) {
                // The container is neither mapped nor loading, so no view will show this ad.
                nativeAd.destroy();
            } else {
                february0Time.loadingContainers.remove(viewGroup);
                BannerViewWrapper wrapper = new BannerViewWrapper(nativeAd);
                february0Time.adsByContainer.put(viewGroup, wrapper);
                february0Time.populateNativeAd(viewGroup, nativeAd, wrapper, position, listener);
            }
        }
    }
}
