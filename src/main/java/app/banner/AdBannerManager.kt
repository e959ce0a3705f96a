/*
 * Loads AdMob banners into container views and keeps two records per container: whether a load is
 * pending (loadingContainers) and which loaded ad it holds (adsByContainer). loadBanner builds a
 * sized, muted AdView, marks the container as loading and hands off to loadHighQuality. loadAd
 * then sends a request with the npa extra and attaches a BannerAdListener. When the ad arrives,
 * the listener files a BannerViewWrapper under the container and calls displayBanner, which binds
 * the callback and shows the ad. removeBanner clears both records, so a load that finishes
 * afterwards is destroyed instead of shown.
 */
package app.banner

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.ads2.BannerAdLoader
import app.callback.ListCallback
import app.callback.WeatherCodes
import wrapper.BannerViewWrapper
import holder.AdHolder
import java.lang.ref.WeakReference

/**
 * adSizeFor casts this to BannerStyle, so the sizing that loadBanner and resolveAdUnit depend on
 * only works when the instance is a BannerStyle.
 */
open abstract class AdBannerManager : BannerAdLoader() {

    /**
     * Both records are cleared here. If the container stayed in loadingContainers, an ad still in
     * flight for it would be shown after the banner was removed.
     */
    override fun removeBanner(viewHolder: ViewGroup) {
        if (loadingContainers.contains(viewHolder)) {
            loadingContainers.remove(viewHolder)
        }
        val adsHolder = adsByContainer[viewHolder]
        // The held ad is released before the views and the map entry are cleared. A container with
        // no held ad keeps its views as they are.
        if (adsHolder != null) {
            adsHolder.release()
            viewHolder.removeAllViews()
            adsByContainer.remove(viewHolder)
        }
    }

    override fun loadBanner(
        ctx: Context,
        type: Int,
        viewHolder: ViewGroup,
        weight: String,
        unitType: Int,
        index: Int,
        tier: Int,
        bt: ListCallback?
    ) {
        val application = ctx.applicationContext
        if (application is Application) {
            // When the application is a WeatherCodes that reports itself inactive, the callback is
            // bound with null and no AdView is created or marked as loading.
            if (application is WeatherCodes && !application.isActive()) {
                bt?.bind(null)
                return
            }
        }

        val banner = AdView(ctx)
        banner.adSize = adSizeFor(ctx)
        val mobileAdsInstance = banner.zza()
        mobileAdsInstance.mute(true)
        // This must happen before the request. For a container with no held ad, BannerAdListener
        // only shows the result if the container is still in loadingContainers.
        loadingContainers.add(viewHolder) // mark as loading

        loadHighQuality(
            ctx,
            type,
            viewHolder,
            banner,
            unitType,
            index,
            tier,
            bt
        )
    }

    /**
     * The npa=1 extra is the AdMob flag for non-personalized ads. Only an AdView is acted on: for
     * any other View nothing is loaded, and no listener or failure action is attached.
     */
    override fun loadAd(
        viewHolder: ViewGroup,
        adView: View,
        bannerId: Int,
        bannerType: Int,
        tier: Int,
        bt: ListCallback?,
        adRequestFailedAction: (String) -> Unit
    ) {
        val builder = AdRequest.Builder()
        val extras = Bundle()
        extras.putString("npa", "1")
        builder.apply {
            addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        when (adView) {
            is AdView -> {
                adView.loadAd(builder.build())
                // The container is held weakly, so a pending load does not keep it alive. If the
                // container has been collected, onAdLoaded destroys the ad.
                val weakReferenceContainer = WeakReference(viewHolder)
                // The arguments are renamed on the way in: bannerId becomes type, bannerType
                // becomes unitType and tier becomes index. These are the values displayBanner
                // later passes to showAd.
                adView.adListener = BannerAdListener(
                    weakReference = weakReferenceContainer,
                    adView = adView,
                    adsLoader = this@AdBannerManager,
                    type = bannerId,
                    unitType = bannerType,
                    index = tier,
                    btCallback = bt,
                    adRequestFailedAction = adRequestFailedAction,
                )
            }
        }
    }

    /**
     * Gets the ad unit string from a WeatherCodes application; for any other application it stays
     * empty. Returns that string together with the view the caller must use from then on.
     */
    fun resolveAdUnit(
        context: Context,
        adView: View,
        ownerType: Int,
        admob_ad_unit_id: Int,
        ): Pair<String, View> {
        var adUnit = ""
        val application = context.applicationContext
        if (application is Application) {
            if (application is WeatherCodes) {
                val appAgent = application
                adUnit = appAgent.getAdsKey(
                    ownerType,
                    admob_ad_unit_id
                )
            }
        }
        // The cast means callers must pass an AdView.
        val banner = adView as AdView
        // An AdView with no ad unit yet gets the looked-up one set in place, unless the lookup
        // came back empty.
        if (TextUtils.isEmpty(banner.adUnitId)) {
            if (!TextUtils.isEmpty(adUnit)) {
                banner.adUnitId = adUnit
            }
        } else {
            // the view already has an ad unit, so replace it with a fresh one
            banner.destroy()
            val newBanner = AdView(context)
            newBanner.adSize = adSizeFor(context)
            val mobileAdsInstance = newBanner.zza()
            mobileAdsInstance.mute(true)
            // If the lookup was empty, the fresh view is returned with no ad unit set.
            if (!TextUtils.isEmpty(adUnit)) {
                newBanner.adUnitId = adUnit
            }
            return Pair(adUnit, newBanner)
        }
        return Pair(adUnit, adView)
    }

    /**
     * Int.MIN_VALUE means no width was given. The variant is read through the cast to BannerStyle.
     */
    fun adSizeFor(context: Context, adWidth: Int = Int.MIN_VALUE): AdSize {
        return when ((this as BannerStyle).variant) {
            0 -> {
                // Use the full screen width in dp when no width is given.
                var adWidth = adWidth
                if (adWidth == Int.MIN_VALUE) {
                    val displayMetrics = context.resources.displayMetrics
                    // Example: a screen 1080 px wide at density 2.75 gives 392.7, which toInt
                    // truncates to 392 dp. The anchored adaptive size is then computed for that
                    // width in the current orientation.
                    adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                }

                // Get adaptive ad size and return for setting on the ad view.
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    adWidth
                )
            }

            // Variants 1 to 3 fill the full width with a fixed height: 100 for variant 1 and 250
            // for variants 2 and 3.
            1 -> {
                AdSize(AdSize.FULL_WIDTH, 100)
            }

            2 -> {
                AdSize(AdSize.FULL_WIDTH, 250)
            }

            3 -> {
                AdSize(AdSize.FULL_WIDTH, 250)
            }

            else -> {
                // Any other variant, negative ones included, falls back to the 300 by 250 medium
                // rectangle.
                AdSize.MEDIUM_RECTANGLE
            }
        }
    }

    /**
     * Carries the context of one request so that, on success, it can decide whether the container
     * still wants the ad and then pass the ids on to displayBanner.
     */
    private class BannerAdListener(
        private val weakReference: WeakReference<ViewGroup>,
        val adView: View,
        private val adsLoader: AdBannerManager,
        private val type: Int,
        private val unitType: Int,
        private val index: Int,
        private val btCallback: ListCallback?,
        private val adRequestFailedAction: (String) -> Unit
    ) :
        AdListener() {

        override fun onAdLoaded() {
            super.onAdLoaded()
            val container = weakReference.get()
            // With the container collected, nothing can show the ad, so it is destroyed at once.
            if (container == null) {
                (adView as AdView).destroy()
                return
            }
            // The container already holds an ad. The new ad replaces it without checking the
            // loading set, and the old holder is released only when its getKey differs from the
            // new one's.
            if (adsLoader.adsByContainer.containsKey(container)) {
                val oldAds = adsLoader.adsByContainer[container]
                adsLoader.loadingContainers.remove(container)

                val newAds = BannerViewWrapper(adView as AdView)
                adsLoader.adsByContainer[container] = newAds
                if (oldAds != null && oldAds.getKey() != newAds.getKey()) {
                    oldAds.release()
                }

                displayBanner(adsLoader, container, adView, type, unitType, index, newAds, btCallback)
            } else {
                // With no held ad, the result is shown only if the container is still marked as
                // loading. removeBanner clears that mark.
                if (!(adsLoader.loadingContainers.contains(container))) {
                    // no request is pending for this container, clean up
                    (adView as AdView).destroy()
                    return
                }
                adsLoader.loadingContainers.remove(container)

                val bannerViewWrapper = BannerViewWrapper(adView as AdView)
                adsLoader.adsByContainer[container] = bannerViewWrapper
                displayBanner(adsLoader, container, adView, type, unitType, index, bannerViewWrapper, btCallback)
            }

        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Only the error's string form reaches adRequestFailedAction.
            adRequestFailedAction.invoke(adError.toString())
        }
    }

    companion object {
        /**
         * With a callback, the holder is bound first, and showAd runs only if callback.isLoading()
         * is still true after binding. Without a callback, showAd always runs, using the overload
         * that takes no callback.
         */
        fun displayBanner(
            ads: AdBannerManager,
            container: ViewGroup,
            adView: View?,
            type: Int,
            unitType: Int,
            index: Int,
            bannerViewWrapper: AdHolder,
            callback: ListCallback?,
        ) {
            if (callback != null) {
                callback.bind(bannerViewWrapper)
                if (callback.isLoading()) {
                    ads.showAd(
                        container,
                        adView,
                        type,
                        unitType,
                        index,
                        callback
                    )
                }
            } else {
                ads.showAd(
                    container,
                    adView,
                    type,
                    unitType,
                    index
                )
            }
        }
    }
}
