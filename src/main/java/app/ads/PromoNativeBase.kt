/*
 * Loads one native ad for a container and fills a NativeAdView whose layout depends on the
 * PromoNativeVariant variant. loadNative checks the application's ConfigSource flag, records the
 * container as loading and hands off to loadHighQuality. loadAd builds the AdLoader request, with
 * PromoBaseListener for load events and NativeAdLoadedListener for the ad. populateNativeAd binds
 * each asset, hides views whose asset is absent, and attaches the view unless a paused callback
 * holds it back. removeAd undoes this through the shared loadingContainers and adsByContainer
 * collections.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads2.NativeAdLoader
import app.callback.ConfigSource
import app.callback.ResumableCallback
import app.holder.AdHolder
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * loadAd and populateNativeAd cast this to PromoNativeVariant, so any subclass of another type
 * throws ClassCastException there.
 */
abstract class PromoNativeBase : NativeAdLoader() {

    /**
     * Takes the container out of loadingContainers. If an ad holder is stored for the container,
     * it destroys the holder, clears the container's views and drops the entry; a container with
     * no holder keeps its views.
     */
    override fun removeAd(viewGroup: ViewGroup) {
        if (loadingContainers.contains(viewGroup)) {
            loadingContainers.remove(viewGroup)
        }
        val adHolder = adsByContainer.get(viewGroup)
        if (adHolder != null) {
            adHolder.destroy()
            viewGroup.removeAllViews()
            adsByContainer.remove(viewGroup)
        }
    }

    override fun loadNative(context: Context, adType: Int, parentViewGroup: ViewGroup, name: String, adPosition: Int, nativeType: Int, callback: ResumableCallback?) {
        // Ads are enabled unless the application implements ConfigSource and isActive returns
        // false. A non-ConfigSource application, or a context whose applicationContext is not an
        // Application, counts as enabled.
        val floorEnable = when {
            (context.applicationContext is Application) -> {
                (context.applicationContext as? ConfigSource)?.isActive() ?: true
            }
            else -> {
                true
            }
        }

        // When ads are disabled, the callback gets a null result at once and the container is
        // never recorded as loading.
        if (!floorEnable) {
            callback?.onAdResult(null)
            return
        }

        // Recorded before loading starts; removeAd takes it out again.
        loadingContainers.add(parentViewGroup)
        // Choosing the ad unit and sending the request happen in loadHighQuality; this method only
        // gates the load and registers the container.
        loadHighQuality(context, adType, parentViewGroup, 1, name, nativeType, adPosition, callback)
    }

    /**
     * Sends one native ad request for adUnitId. Here numberOfAds only reaches PromoBaseListener,
     * as the count it reports on failure.
     */
    override fun loadAd(context: Context, parentViewGroup: ViewGroup, adUnitId: String, numberOfAds: Int,
                        name: String, adPosition: Int, nativeType: Int, callback: ResumableCallback?,
                        loadingCallback: (String, Int) -> Unit) {
        val videoOptions = VideoOptions.Builder().build()
            // Variant 3 (fullscreen) accepts any media aspect ratio, so portrait creatives can be
            // returned; every other variant asks for landscape media.
            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(adPosition).setMediaAspectRatio(
        when ((this as PromoNativeVariant).variant) {
            3 -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
            else -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
        }
            ).setVideoOptions(videoOptions).build()

        // PromoBaseListener sends success and failure to callback and loadingCallback.
        // NativeAdLoadedListener receives the loaded ad along with the container, this loader and
        // nativeType.
        val adLoader = AdLoader.Builder(context, adUnitId).withNativeAdOptions(adOptions)
            .withAdListener(PromoBaseListener(callback, loadingCallback, numberOfAds)).forNativeAd(
                NativeAdLoadedListener(parentViewGroup, this, nativeType, callback)
            ).build()

        val request = AdRequest.Builder()
        val extras = Bundle()
        // The AdMob adapter extra npa=1 asks for non-personalized ads on this request.
        extras.putString("npa", "1")
        request.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        val adRequest = request.build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Looks up the key only through an Application context; in any other case it returns an empty
     * id without calling getAdsKey.
     */
    fun resolveAdId(context: Context, adType: Int, keyId: Int) : String {
        if (context.applicationContext is Application) {
            return getAdsKey(context.applicationContext as Application, adType, keyId)
        }
        return ""
    }

    /**
     * Full width and content height by default; PromoNativeVariant overrides this to fill the
     * parent for variant 3.
     */
    open fun createLayoutParams() : ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Builds a native ad view for the given ad and shows it in the container.
     */
    fun populateNativeAd(parentViewGroup :ViewGroup, nativeAd: NativeAd, adHolder: AdHolder, iconCloseId:  Int, loadingCallback: ResumableCallback?) {

        // An ad without media content gets 1F, which selects fullscreen type 1 for variant 3
        // below.
        val aspectRatio = nativeAd.mediaContent?.aspectRatio ?: 1F
        val context = parentViewGroup.context

        // Create a new native ad view.
        val nativeAdView = NativeAdView(context)

        nativeAdView.setBackgroundColor(ContextCompat.getColor(context, R.color.promotion_native_ads_bg_color))
        // Layout params come from the overridable createLayoutParams, so the fullscreen variant
        // can take the parent's full height.
        nativeAdView.layoutParams = createLayoutParams()

        val layoutInflater = LayoutInflater.from(context)
        // Picks the inflated layout from the variant; any variant outside 0..5 gets the small
        // layout.
        val id = when ((this as PromoNativeVariant).variant) {
            0 -> R.layout.promotion_ads_layout_native_content_banner_type
            1 -> R.layout.promotion_ads_layout_native_content_details_type
            2 -> R.layout.promotion_ads_layout_native_content_exit_type
            // Variant 3 picks by aspect ratio. A ratio of 1.78 (landscape) or 1.0 gives type 1,
            // 0.56 (portrait) gives type 2, and a ratio of 0 also gives type 1.
            3 -> when {
                (aspectRatio >= 1F) || (aspectRatio == 0F) -> {
                    R.layout.promotion_ads_layout_native_content_fullscreen_type_1
                }
                else -> {
                    R.layout.promotion_ads_layout_native_content_fullscreen_type_2
                }
            }
            4 -> R.layout.promotion_ads_layout_native_content_medium_type_1
            5 -> R.layout.promotion_ads_layout_native_content_medium_type_2
            else -> R.layout.promotion_ads_layout_native_content_small_type
        }

        // Inflated with attachToRoot false so the layout gets params of NativeAdView's type, then
        // added explicitly as the new view's child.
        nativeAdView.addView(layoutInflater.inflate(id, nativeAdView, false))

        // This view is optional in the layout, and every use below is null-safe.
        val closeImageView: ImageView? = nativeAdView.findViewById(R.id.ads_close_image_view)

        // An iconCloseId of 0 means no icon: the close view is hidden with GONE instead of showing
        // that drawable and taking clicks.
        if (iconCloseId != 0) {
            closeImageView?.visibility = View.VISIBLE
            closeImageView?.setImageResource(iconCloseId)
            closeImageView?.setOnClickListener(ActionClickListener(loadingCallback, 0))
        } else {
            closeImageView?.visibility = View.GONE
        }

        // Any existing children of the placeholder are replaced by a fresh MediaView that fills
        // it, and that MediaView is registered on the ad view. A layout without the placeholder
        // leaves mediaView unset, which skips the media block below.
        val mediaViewLayout: FrameLayout? = nativeAdView.findViewById(R.id.ads_media_view_layout)
        mediaViewLayout?.let {
            val media = MediaView(nativeAdView.context)
            it.removeAllViews()
            it.addView(media,
                ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            nativeAdView.mediaView = media
        }

        // Set other ad assets.
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ads_headline_text_view)
        // Each asset view is looked up by a shared id, so a layout that lacks one leaves that slot
        // null, and its block below is skipped.
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ads_body_text_view)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ads_call_to_action_button)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ads_app_icon_image_view)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ads_advertiser_text_view)

        val headlineView = nativeAdView.headlineView
        // Headline, body, icon and rating follow one pattern: show and fill the view when the ad
        // has the asset, otherwise hide it with GONE.
        if (headlineView != null) {
            if (nativeAd.headline != null) {
                headlineView.visibility = View.VISIBLE
                (headlineView as TextView).text = nativeAd.headline
            } else {
                headlineView.visibility = View.GONE
            }
        }

        // Media
        if (nativeAdView.mediaView != null) {
            // A missing media content hides the layout with INVISIBLE rather than GONE, so it
            // keeps its space.
            if (nativeAd.mediaContent != null) {
                mediaViewLayout?.visibility = View.VISIBLE
                // Center crop fills the box and trims the image edges that don't match its ratio.
                nativeAdView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                nativeAdView.mediaView?.setMediaContent(nativeAd.mediaContent!!)
            }
            else {
                mediaViewLayout?.visibility = View.INVISIBLE
            }
        }

        val bodyView = nativeAdView.bodyView
        if (bodyView != null) {
            if (nativeAd.body != null) {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text = nativeAd.body
            } else {
                bodyView.visibility = View.GONE
            }
        }

        // A missing call to action uses INVISIBLE and keeps its space, as the advertiser view
        // below does.
        val callToActionView = nativeAdView.callToActionView
        if (callToActionView != null) {
            if (nativeAd.callToAction != null) {
                callToActionView.visibility = View.VISIBLE
                (callToActionView as TextView).text = nativeAd.callToAction
            } else {
                callToActionView.visibility = View.INVISIBLE
            }
        }

        val iconView = nativeAdView.iconView
        if (iconView != null) {
            // The icon is shown only when the ad has an icon and that icon has a drawable; an icon
            // without a drawable hides the view.
            val icon = nativeAd.icon
            val drawable: Drawable? = icon?.drawable
            if (icon != null && drawable != null) {
                iconView.visibility = View.VISIBLE
                (iconView as ImageView).setImageDrawable(drawable)
            } else {
                iconView.visibility = View.GONE
            }
        }

        val starRatingView = nativeAdView.starRatingView
        if (starRatingView != null) {
            // The rating arrives as a Double and is narrowed to Float for the RatingBar.
            if (nativeAd.starRating != null) {
                starRatingView.visibility = View.VISIBLE
                (starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            } else {
                starRatingView.visibility = View.GONE
            }
        }

        val advertiserView = nativeAdView.advertiserView
        if (advertiserView != null) {
            if (nativeAd.advertiser != null) {
                advertiserView.visibility = View.VISIBLE
                (advertiserView as TextView).text = nativeAd.advertiser
            } else {
                advertiserView.visibility = View.INVISIBLE
            }
        }

        // Assign native ad object to the native view.
        nativeAdView.setNativeAd(nativeAd)

        // With a callback, the view is attached here only while the callback is not paused. Otherwise
        // the view is not added, yet the holder still goes to onAdResult and the method returns.
        loadingCallback?.let {
            // removeAllViews runs first, so the container ends up with exactly one ad view when
            // this runs again for the same container.
            if (!it.isPaused()) {
                parentViewGroup.removeAllViews()
                parentViewGroup.addView(nativeAdView)
            }
            it.onAdResult(adHolder)
            return
        }

        // Without a callback the view is always attached and no result is reported.
        parentViewGroup.removeAllViews()
        parentViewGroup.addView(nativeAdView)
    }

}
