/*
 * Loads interstitial ads through a high, common, low fallback chain. loadHighQuality is the entry:
 * it sets loading, and each tier either skips ahead when its unit id is empty or calls loadAd with
 * a lambda that takes an error message and moves to the next tier. Only the low tier ends the
 * chain, clearing loading and passing onError to the callback.
 */
package app.ads2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.callback.ConfigSource
import app.callback.LoadCallback

abstract class InterstitialAdLoader : InterstitialAdController {
    open val tag = InterstitialAdLoader::class.java.simpleName

    /**
     * Set true on entering loadHighQuality and set false in this class only when the low tier
     * fails; this class does not reset it on success.
     */
    var loading: Boolean = false
    override val isLoading: Boolean
        get() = loading

    /**
     * Returns "" when the application does not implement ConfigSource.
     */
    open fun getAdsKey(application: Application, source: Int, type: Int): String {
        return if (application is ConfigSource) application.getAdsKey(source, type) else ""
    }

    /**
     * Reads ConfigSource.isActive, not the isEnabled that isDebugMode reads; an application
     * without ConfigSource counts as enabled.
     */
    open fun isEnabled(application: Application): Boolean {
        return (application as? ConfigSource)?.isActive ?: true // default to true
    }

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
     * Called directly, it does not set loading, unlike loadHighQuality.
     */
    fun loadCommonQuality(context: Context, type: Int, callback: LoadCallback<Unit>?) {
        val unitId = getCommonAdUnitId(context, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "Common quality AdUnitId is empty")
            }

            loadLowQuality(context, type, callback)
        } else loadAd(context, unitId, callback) { errorMsg ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load common quality failed")
                Log.i(tag, errorMsg)
            }

            loadLowQuality(context, type, callback)
        }
    }

    fun loadHighQuality(context: Context, type: Int, callback: LoadCallback<Unit>?) {
        loading = true

        val unitId = getHighAdUnitId(context, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "High quality AdUnitId is empty")
            }

            loadCommonQuality(context, type, callback)
        } else loadAd(context, unitId, callback) { errorMsg ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load high quality failed")
                Log.i(tag, errorMsg)
            }

            loadCommonQuality(context, type, callback)
        }
    }

    fun loadLowQuality(context: Context, type: Int, callback: LoadCallback<Unit>?) {
        val unitId = getLowAdUnitId(context, type)
        if (TextUtils.isEmpty(unitId)) {
            if (isDebugMode(context)) {
                Log.i(tag, "Low quality AdUnitId is empty")
            }

            loading = false
            callback?.onError("AdUnitId is empty")
        } else loadAd(context, unitId, callback) { errorMsg ->
            if (isDebugMode(context)) {
                Log.i(tag, "Load low quality failed")
                Log.i(tag, errorMsg)
            }

            loading = false
            callback?.onError(errorMsg)
        }
    }

    abstract fun getHighAdUnitId(context: Context, type: Int): String

    abstract fun getCommonAdUnitId(context: Context, type: Int): String

    abstract fun getLowAdUnitId(context: Context, type: Int): String

    /**
     * action receives the error message on failure and drives the fallback.
     */
    abstract fun loadAd(
        context: Context,
        adUnitId: String,
        callback: LoadCallback<Unit>?,
        action: (String) -> Unit
    )
}
