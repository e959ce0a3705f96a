/*
 * Requests several native ads in one AdLoader batch for the exit placement, and never renders them
 * itself. loadAd keeps the AdLoader in adLoader so PromoLoaderListener can check whether the batch
 * is still loading. It also shares a tally array with that listener and passes each loaded ad to
 * NativeAdCallbackListener. The three ad unit getters all resolve exit-type keys through
 * resolveAdId and getAdsKey.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.ads2.NativeAdLoader
import app.callback.ResumableCallback
import app.listener.NativeAdCallbackListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

class PromoNativeLoader : NativeAdLoader() {
    /**
     * Replaced on each loadAd call that passes the count check; PromoLoaderListener reads
     * isLoading on it to decide when the batch is over.
     */
    var adLoader: AdLoader ? = null
    @JvmField
    val tag: String = PromoNativeLoader::class.java.simpleName

    override fun getCommonAdUnitId(context: Context, adType: Int) : String {
        return resolveAdId(context, adType, R.string.promotion_ads_id_native_common_exit_type)
    }

    override fun getHighAdUnitId(context: Context, adType: Int) : String {
        return resolveAdId(context, adType, R.string.promotion_ads_id_native_high_exit_type)
    }

    override fun getLowAdUnitId(context: Context, adType: Int) : String {
        return resolveAdId(context, adType, R.string.promotion_ads_id_native_low_exit_type)
    }

    override fun getTag(): String {
        return tag
    }

    /**
     * Single-ad loading and removeAd do nothing here; this class acts only through loadAd.
     */
    override fun loadNative(context: Context, adType: Int, parentViewGroup: ViewGroup, name: String, adPosition: Int, nativeType: Int, callback: ResumableCallback?) {
        // no-op
    }

    override fun loadAd(context: Context, parentViewGroup: ViewGroup, adUnitId: String, numberOfAds: Int, name: String, adPosition: Int, nativeType: Int, callback: ResumableCallback?, loadingCallback: (String, Int) -> Unit) {
        // A zero or negative count returns before any loader is built, so adLoader keeps its
        // previous value.
        if (numberOfAds <= 0) {
            return
        }

        // [0]: loaded ads, [1]: ads still missing after a failure
        val adResult: Array<Int> = arrayOf(0, 0)

        // Video ads start muted, and media is always requested in landscape, with no variant check
        // unlike PromoNativeBase.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(adPosition).setMediaAspectRatio(
            NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).setVideoOptions(videoOptions).build()

        adLoader = AdLoader.Builder(context, adUnitId).withNativeAdOptions(adOptions)
            .withAdListener(PromoLoaderListener(adResult,this,numberOfAds,loadingCallback)
            )
            .forNativeAd(NativeAdCallbackListener(callback, 1)).build()

        val request = AdRequest.Builder()
        val extras = Bundle()
        extras.putString("npa", "1")
        request.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        val adRequest = request.build()

        // A single request asks for numberOfAds ads; PromoLoaderListener sees each success and any
        // failure.
        adLoader?.loadAds(adRequest, numberOfAds)
    }

    /**
     * Same lookup as in PromoNativeBase: an applicationContext that is not an Application yields
     * an empty id.
     */
    fun resolveAdId(context: Context, adType: Int, keyId: Int) : String {
        if (context.applicationContext is Application) {
            return getAdsKey(context.applicationContext as Application, adType, keyId)
        }
        return ""
    }

    override fun removeAd(viewGroup: ViewGroup) {
        // no-op
    }

}
