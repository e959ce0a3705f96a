/*
 * Shared loading logic for banners built on the Appnext banner SDK. loadBanner checks that the
 * application is active, creates a BannerView sized by the variant, records the container as
 * pending and passes on to loadHighQuality. loadAd starts the SDK request on a BannerView and
 * attaches a BannerLoadListener. When a load completes, the listener uses adsByContainer and
 * loadingContainers to decide whether to keep the view. It wraps a kept view in BannerViewWrapper,
 * stores it for its container and calls finishLoad to show it. removeBanner clears a container
 * from both collections and releases any ad stored for it.
 */
package ads.banner

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads2.BannerAdLoader
import ads.wrapper.BannerViewWrapper
import com.appnext.banners.BannerAdRequest
import com.appnext.banners.BannerListener
import com.appnext.banners.BannerSize
import com.appnext.banners.BannerView
import com.appnext.banners.BaseBannerView
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError
import java.lang.ref.WeakReference
import kotlin.Pair
import app.callback.ConfigSource
import app.callback.ListCallback
import ads.holder.AdHolder

abstract class BannerAdapter : BannerAdLoader() {

    override fun loadBanner(
        context: Context,
        position: Int,
        container: ViewGroup,
        parameters: String?,
        containerWidth: Int,
        containerHeight: Int,
        quality: Int,
        interstitialListener: ListCallback?
    ) {
        // If the application implements ConfigSource and reports itself inactive, the listener
        // gets onLoaded(null) and no view is created. An application that is not a ConfigSource
        // always goes on to load.
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is ConfigSource && !application.isActive()) {
                interstitialListener?.onLoaded(null)
                return
            }
        }
        val bannerView = BannerView(context)
        // Variant 0 gives BANNER, 1 gives LARGE_BANNER, and every other value gives
        // MEDIUM_RECTANGLE.
        val bannerSize = when ((this@BannerAdapter as AppnextBannerVariant).variant) {
            0 -> BannerSize.BANNER
            1 -> BannerSize.LARGE_BANNER
            2 -> BannerSize.MEDIUM_RECTANGLE
            else -> BannerSize.MEDIUM_RECTANGLE
        }
        bannerView.setBannerSize(bannerSize)
        // Marks the container as awaiting a result. BannerLoadListener destroys a loaded view
        // whose container is neither pending nor holding a stored ad, so removing the container
        // first stops the result from being shown.
        loadingContainers.add(container)
        loadHighQuality(
            context,
            position,
            container,
            bannerView,
            containerWidth,
            containerHeight,
            quality,
            interstitialListener
        )
    }

    override fun loadAd(
        container: ViewGroup,
        adView: View,
        position: Int,
        containerWidth: Int,
        containerHeight: Int,
        interstitialListener: ListCallback?,
        errorCallback: (String) -> Unit
    ) {
        // Views that are not a BannerView are ignored, so no request starts and neither the
        // listener nor errorCallback is called.
        if (adView is BannerView) {
            val bannerAdRequest = BannerAdRequest()
            bannerAdRequest.setMute(true)
            (adView as BaseBannerView).loadAd(bannerAdRequest)
            // The container is held through a WeakReference, and the listener destroys the loaded
            // view if the container has been collected by then.
            adView.setBannerListener(
                BannerLoadListener(
                    WeakReference(container),
                    adView,
                    this,
                    position,
                    containerWidth,
                    containerHeight,
                    interstitialListener,
                    errorCallback
                )
            )
        }
    }

    /**
     * Works whether or not the container is pending or has an ad. A stored ad is released before
     * its views are removed and its entry is dropped.
     */
    override fun removeBanner(container: ViewGroup) {
        if (loadingContainers.contains(container)) {
            loadingContainers.remove(container)
        }
        val ad = adsByContainer[container]
        if (ad != null) {
            ad.release()
            container.removeAllViews()
            adsByContainer.remove(container)
        }
    }

    /**
     * Receives the SDK result for one request and carries everything needed to store and show the
     * banner for its container.
     */
    class BannerLoadListener(
        private val reference: WeakReference<ViewGroup>,
        private val adView: View,
        private val adapter: BannerAdapter,
        private val position: Int,
        private val containerWidth: Int,
        private val containerHeight: Int,
        private val interstitialListener: ListCallback?,
        private val errorCallback: (String) -> Unit
    ) : BannerListener() {

        override fun onAdLoaded(s: String, creativeType: AppnextAdCreativeType) {
            super.onAdLoaded(s, creativeType)
            // There are four outcomes. If the container is gone, the view is destroyed. If it
            // already holds an ad, that ad is replaced. If it is neither stored nor pending, the
            // view is destroyed. Otherwise this is the container's first ad.
            val container = reference.get()
            if (container == null) {
                (adView as BannerView).destroy()
            } else if (adapter.adsByContainer.containsKey(container)) {
                val ad = adapter.adsByContainer[container]
                adapter.loadingContainers.remove(container)

                val bannerViewWrapper = BannerViewWrapper(adView as BannerView)
                adapter.adsByContainer[container] = bannerViewWrapper
                // The previous wrapper is released only if its id differs from the new one. This
                // happens after the new wrapper is already stored for the container.
                if (ad != null && ad.id != bannerViewWrapper.id) {
                    ad.release()
                }
                finishLoad(
                    adapter,
                    container,
                    adView,
                    position,
                    containerWidth,
                    containerHeight,
                    bannerViewWrapper,
                    interstitialListener
                )
            } else if (!adapter.loadingContainers.contains(container)) {
                (adView as BannerView).destroy()
            } else {
                // This is the first result for a container that is still pending. It leaves the
                // pending set and gets its first stored ad.
                adapter.loadingContainers.remove(container)

                val bannerViewWrapper = BannerViewWrapper(adView as BannerView)
                adapter.adsByContainer[container] = bannerViewWrapper
                finishLoad(
                    adapter,
                    container,
                    adView,
                    position,
                    containerWidth,
                    containerHeight,
                    bannerViewWrapper,
                    interstitialListener
                )
            }
        }

        /**
         * Only the message text is forwarded. The container is not removed from loadingContainers
         * here.
         */
        override fun onError(error: AppnextError) {
            super.onError(error)
            errorCallback(error.errorMessage)
        }
    }

    companion object {
        /**
         * With a listener, the holder is reported first, and the ad is shown only if the listener
         * still reports isLoading afterwards. Without a listener, the ad is always shown through
         * the shorter showAd overload.
         */
        fun finishLoad(
            adapter: BannerAdapter,
            container: ViewGroup,
            ad: View,
            position: Int,
            containerWidth: Int,
            containerHeight: Int,
            holder: AdHolder,
            interstitialListener: ListCallback?
        ) {
            if (interstitialListener != null) {
                interstitialListener.onLoaded(holder)
                if (interstitialListener.isLoading()) {
                    adapter.showAd(
                        container,
                        ad,
                        position,
                        containerWidth,
                        containerHeight,
                        interstitialListener
                    )
                }
            } else {
                adapter.showAd(container, ad, position, containerWidth, containerHeight)
            }
        }
    }

    /**
     * Looks up the key with source and type from a ConfigSource application, and otherwise uses
     * "". Only a BannerView has the id set on it, but the pair is returned for any view.
     */
    fun applyPlacementId(context: Context, view: View, source: Int, type: Int): Pair<String, View> {
        val placementId: String = if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is ConfigSource) {
                application.getAdsKey(source, type)
            } else {
                ""
            }
        } else {
            ""
        }
        if (view is BannerView) {
            view.setPlacementId(placementId)
        }
        return Pair(placementId, view)
    }
}
