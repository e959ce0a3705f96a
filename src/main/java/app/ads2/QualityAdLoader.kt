/*
 * Base for splash ads with a common then low fallback: each tier skips ahead on an empty unit id,
 * otherwise calls loadAd with a lambda that falls back on error. It has no high tier of its own;
 * HighFailureHandler can serve as a high-tier failure action that leads into loadCommonQuality.
 */
package app.ads2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.callback.ConfigSource
import app.callback.LoadCallback

abstract class QualityAdLoader : SplashAdController {
    open val tag: String = QualityAdLoader::class.java.simpleName

    /**
     * Cleared here only when the low tier ends the chain with an error; nothing in this class sets
     * it true.
     */
    var loading: Boolean = false
    /**
     * Backs isReady; nothing in this class writes it, so it stays false unless a subclass sets it.
     */
    var loaded: Boolean = false
    override val isReady: Boolean
        get() = loaded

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

    /**
     * A no-op: loading and loaded keep their values.
     */
    override fun clear() {}

    abstract fun getCommonAdUnitId(context: Context, type: Int): String

    abstract fun getLowAdUnitId(context: Context, type: Int): String

    /**
     * action gets the error message and continues the fallback.
     */
    abstract fun loadAd(
        context: Context,
        adUnitId: String,
        callback: LoadCallback<Unit>?,
        action: (String) -> Unit
    )
}
