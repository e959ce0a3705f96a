/*
 * Loads banner ads through a high, common, low fallback chain and places the result in a caller's
 * container. Each tier asks the subclass for a unit id and a view; an empty id skips to the next
 * tier, otherwise loadAd runs with a lambda that takes an error message and starts the next tier.
 * Only the low tier ends the chain, dropping the container from loadingContainers and calling
 * onError. showAd lays out an ad view, with an optional close button.
 */
package app.ads2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.ads.AdHolder
import app.callback.ConfigSource
import app.callback.ListCallback
import java.lang.ref.WeakReference
import widget.ToolbarClickListener

abstract class BannerAdLoader : BannerAdController {
    open val tag = BannerAdLoader::class.java.simpleName

    /**
     * One AdHolder per container; clear() destroys each holder and empties its container before
     * dropping the map.
     */
    val adsByContainer = mutableMapOf<ViewGroup, AdHolder>()
    /**
     * Containers with a load underway, keyed by instance; the low tier removes a container once
     * every tier has failed.
     */
    val loadingContainers = mutableSetOf<ViewGroup>()

    /**
     * Empties the loading set first, then destroys each holder and empties its container, and only
     * then clears the map, because removing entries during the loop would throw
     * ConcurrentModificationException.
     */
    override fun clear() {
        loadingContainers.clear()

        for ((container, holder) in adsByContainer) {
            holder.destroy()

            container.removeAllViews()
        }

        adsByContainer.clear()
    }

    /**
     * With closeIcon 0 the ad goes straight into the container; otherwise a vertical LinearLayout
     * holds a close button above the ad. A null container makes this a no-op.
     */
    open fun showAd(
        container: ViewGroup?,
        adView: View,
        @ColorInt defaultBgColor: Int,
        @DrawableRes closeIcon: Int,
        padding: Int,
        callback: ListCallback? = null
    ) {
        if (container == null)
            return

        container.setBackgroundColor(defaultBgColor)
        if (closeIcon == 0) {
            container.removeAllViews()
            container.addView(adView)
        } else {
            val context = adView.context
            val holder = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    /*width =*/ ViewGroup.LayoutParams.MATCH_PARENT,
                    /*height =*/ ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            val closeBtn = ImageView(context).apply {
                setImageResource(closeIcon)

                setPadding(padding, padding, padding, padding)
            }

            holder.removeAllViews()
            holder.addView(
                closeBtn,
                LinearLayout.LayoutParams(
                    /*width =*/ ViewGroup.LayoutParams.WRAP_CONTENT,
                    /*height =*/ ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // In a vertical LinearLayout only the horizontal part of this gravity takes
                    // effect, so the button sits at the end edge.
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                }
            )
            // Close clicks go to a ToolbarClickListener built from the callback, which may be
            // null.
            closeBtn.setOnClickListener(ToolbarClickListener(callback, 3))

            // Any earlier parent of adView is emptied first, removing all of its children, since a
            // View can have only one parent and addView would throw IllegalStateException.
            WeakReference(holder).get()?.let {
                (adView.parent as? ViewGroup)?.removeAllViews()
                it.addView(
                    /*child =*/ adView,
                    /*params =*/ LinearLayout.LayoutParams(
                        /*width =*/ ViewGroup.LayoutParams.MATCH_PARENT,
                        /*height =*/ ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )

                // Emptying the container first replaces any earlier ad or wrapper rather than
                // stacking them.
                container.removeAllViews()
                container.addView(it)
            } ?: container.run {
                removeAllViews()
                addView(adView)
            }
        }
    }

    /**
     * True only when the application context is an Application implementing ConfigSource whose
     * isEnabled is true; it gates the Log.i calls.
     */
    fun isDebugMode(context: Context): Boolean {
        return when (val application = context.applicationContext) {
            is Application -> {
                if (application is ConfigSource) {
                    application.isEnabled
                } else
                    false
            }

            else ->
                false
        }
    }

    /**
     * The view returned by getCommonAdUnit, not the adView passed in, goes on to loadAd or to the
     * low tier, so each tier can swap the view.
     */
    open fun loadCommonQuality(
        context: Context,
        type: Int,
        container: ViewGroup,
        adView: View,
        @ColorInt defaultBgColor: Int,
        @DrawableRes icBgColor: Int,
        padding: Int,
        callback: ListCallback?
    ) {
        val (unitId, viewMeta) = getCommonAdUnit(context, adView, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "Common quality AdUnitId is empty")
            }

            loadLowQuality(
                context,
                type,
                container,
                /*adView =*/ viewMeta,
                defaultBgColor,
                icBgColor,
                padding,
                callback
            )
        } else loadAd(
            container,
            /*adView =*/ viewMeta,
            defaultBgColor,
            icBgColor,
            padding,
            callback
        ) { errorMsg ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load common quality failed")
                Log.i(tag, errorMsg)
            }

            loadLowQuality(
                context,
                type,
                container,
                /*adView =*/ viewMeta,
                defaultBgColor,
                icBgColor,
                padding,
                callback
            )
        }
    }

    /**
     * Entry tier. Example: empty high id, common loadAd failing with "timeout", empty low id: each
     * step is logged in debug mode, then callback.onError("AdUnitId is empty"); "timeout" only
     * reaches the log.
     */
    open fun loadHighQuality(
        context: Context,
        type: Int,
        container: ViewGroup,
        adView: View,
        @ColorInt defaultBgColor: Int,
        @DrawableRes icBgColor: Int,
        padding: Int,
        callback: ListCallback?
    ) {
        val (unitId, viewMeta) = getHighAdUnit(context, adView, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "High quality AdUnitId is empty")
            }
            loadCommonQuality(
                context,
                type,
                container,
                /*adView =*/ viewMeta,
                defaultBgColor,
                icBgColor,
                padding,
                callback
            )
        } else loadAd(
            container,
            /*adView =*/ viewMeta,
            defaultBgColor,
            icBgColor,
            padding,
            callback
        ) { errorMsg ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load high quality failed")
                Log.i(tag, errorMsg)
            }

            loadCommonQuality(
                context,
                type,
                container,
                /*adView =*/ viewMeta,
                defaultBgColor,
                icBgColor,
                padding,
                callback
            )
        }
    }

    /**
     * Last tier: any failure here ends the chain, so it is where the loading mark is cleared and
     * the callback is told.
     */
    open fun loadLowQuality(
        context: Context,
        type: Int,
        container: ViewGroup,
        adView: View,
        @ColorInt defaultBgColor: Int,
        @DrawableRes icBgColor: Int,
        padding: Int,
        callback: ListCallback?
    ) {
        val (unitId, viewMeta) = getLowAdUnit(context, adView, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "Low quality AdUnitId is empty")
            }

            if (loadingContainers.contains(container)) {
                loadingContainers.remove(container)
            }

            callback?.onError("AdUnitId is empty")
        } else loadAd(
            container,
            /*adView =*/ viewMeta,
            defaultBgColor,
            icBgColor,
            padding,
            callback
        ) { errorMsg ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load low quality failed")
                Log.i(tag, errorMsg)
            }

            if (loadingContainers.contains(container)) {
                loadingContainers.remove(container)
            }

            callback?.onError(errorMsg)
        }
    }

    /**
     * Each returns its tier's unit id, with "" meaning skip the tier, paired with the view to use
     * from that tier on.
     */
    abstract fun getCommonAdUnit(context: Context, adView: View, type: Int): Pair<String, View>

    abstract fun getHighAdUnit(context: Context, adView: View, type: Int): Pair<String, View>

    abstract fun getLowAdUnit(context: Context, adView: View, type: Int): Pair<String, View>

    /**
     * action is the failure continuation taking an error message; the tiers above use it to fall
     * back.
     */
    abstract fun loadAd(
        container: ViewGroup,
        adView: View,
        @ColorInt defaultBgColor: Int,
        @DrawableRes icBgColor: Int,
        padding: Int,
        callback: ListCallback?,
        action: (String) -> Unit
    )
}
