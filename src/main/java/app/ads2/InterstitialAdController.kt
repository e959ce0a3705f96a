/*
 * Contract for interstitial ads: loading and readiness flags, loading by type, and showing at a
 * placement with a Boolean result.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.callback.Callback
import app.callback.LoadCallback

interface InterstitialAdController : Clearable {
    val isReady: Boolean

    val isLoading: Boolean

    fun load(context: Context, type: Int, callback: LoadCallback<Unit>?)

    fun show(activity: Activity, placement: String, callback: Callback?): Boolean
}
