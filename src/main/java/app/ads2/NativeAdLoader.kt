/*
 * Loads native ads into a container through a high, common, low fallback chain. Each tier looks up
 * its unit id; an empty id skips to the next tier, otherwise loadAd runs with a lambda taking an
 * error message and an Int, which starts the next tier. Only the low tier ends the chain, removing
 * the container from loadingContainers and calling onError. platform, placement, provider and the
 * callback pass through every tier unchanged.
 */
package app.ads2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import app.ads.AdHolder
import app.callback.ConfigSource
import app.callback.ResumableCallback

abstract class NativeAdLoader : NativeAdController {
    open val tag = NativeAdLoader::class.java.simpleName

    /**
     * Ad holders keyed by container instance.
     */
    val adsByContainer = mutableMapOf<ViewGroup, AdHolder>()
    /**
     * Containers with a load underway; the low tier removes a container when the chain ends in
     * failure.
     */
    val loadingContainers = mutableSetOf<ViewGroup>()

    /**
     * Returns "" for an application that does not implement ConfigSource.
     */
    open fun getAdsKey(application: Application, source: Int, type: Int): String {
        return if (application is ConfigSource) application.getAdsKey(source, type) else ""
    }

    /**
     * True only for an Application context implementing ConfigSource with isEnabled true; it only
     * gates logging.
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

    fun loadCommonQuality(
        context: Context,
        type: Int,
        container: ViewGroup,
        minHeight: Int,
        platform: String,
        placement: Int,
        provider: Int,
        callback: ResumableCallback?
    ) {
        val unitId = getCommonAdUnitId(context, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "Common quality AdUnitId is empty")
            }

            loadLowQuality(
                context,
                type,
                container,
                minHeight,
                platform,
                placement,
                provider,
                callback
            )
        } else loadAd(
            context,
            container,
            unitId,
            minHeight,
            platform,
            placement,
            provider,
            callback
        ) { errorMsg, errorBgColor ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load Common quality failed")
                Log.i(tag, errorMsg)
            }

            loadLowQuality(
                context,
                type,
                container,
                errorBgColor,
                platform,
                placement,
                provider,
                callback
            )
        }
    }

    /**
     * Entry tier. Example: high id "" goes to common; common loadAd failing with "no fill" goes to
     * low; low failing with "timeout" ends in callback.onError("timeout"), and the earlier
     * messages reach only the debug log.
     */
    fun loadHighQuality(
        context: Context,
        type: Int,
        container: ViewGroup,
        minHeight: Int,
        platform: String,
        placement: Int,
        provider: Int,
        callback: ResumableCallback?
    ) {
        val unitId = getHighAdUnitId(context, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "High quality AdUnitId is empty")
            }

            loadCommonQuality(
                context,
                type,
                container,
                minHeight,
                platform,
                placement,
                provider,
                callback
            )
        } else loadAd(
            context,
            container,
            unitId,
            minHeight,
            platform,
            placement,
            provider,
            callback
        ) { errorMsg, errorBgColor ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load high quality failed")
                Log.i(tag, errorMsg)
            }

            loadCommonQuality(
                context,
                type,
                container,
                errorBgColor,
                platform,
                placement,
                provider,
                callback
            )
        }
    }

    /**
     * Last tier: an empty id or a failed loadAd ends the chain here with an error.
     */
    fun loadLowQuality(
        context: Context,
        type: Int,
        container: ViewGroup,
        minHeight: Int,
        platform: String,
        placement: Int,
        provider: Int,
        callback: ResumableCallback?
    ) {
        val unitId = getLowAdUnitId(context, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "Low quality AdUnitId is empty")
            }

            if (container in loadingContainers) {
                loadingContainers -= container
            }

            callback?.onError("AdUnitId is empty")
        } else loadAd(
            context,
            container,
            unitId,
            minHeight,
            platform,
            placement,
            provider,
            callback
        ) { errorMsg, _ ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load low quality failed")
                Log.i(tag, errorMsg)
            }

            if (container in loadingContainers) {
                loadingContainers -= container
            }

            // The Int sent with the error is ignored at this tier; only the message reaches the
            // callback.
            callback?.onError(errorMsg)
        }
    }

    /**
     * Does nothing, so adsByContainer and loadingContainers keep their entries.
     */
    override fun clear() {}

    /**
     * Each returns its tier's unit id; an empty string makes that tier skip straight to the next.
     */
    abstract fun getHighAdUnitId(context: Context, type: Int): String

    abstract fun getCommonAdUnitId(context: Context, type: Int): String

    abstract fun getLowAdUnitId(context: Context, type: Int): String

    /**
     * action takes an error message and an Int, and is how the chain continues after a failure.
     */
    abstract fun loadAd(
        context: Context,
        container: ViewGroup,
        adUnitId: String,
        minHeight: Int,
        platform: String,
        placement: Int,
        provider: Int,
        callback: ResumableCallback?,
        action: (String, Int) -> Unit
    )
}
