/*
 * Contract for splash ads: readiness and loading flags, a permission check, loading by type, and
 * showing inside a container.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.callback.SplashCallback
import app.callback.TextCallback

interface SplashAdController : Clearable {
    val isReady: Boolean

    val isLoading: Boolean

    fun isAllowed(context: Context): Boolean

    fun load(context: Context, type: Int, callback: SplashCallback?)

    fun show(activity: Activity, container: ViewGroup, callback: TextCallback?)
}
