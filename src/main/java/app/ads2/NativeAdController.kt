/*
 * Contract for native ads: load into a container with platform, placement and provider values,
 * remove from a container, and clear.
 */
package app.ads2

import android.content.Context
import android.view.ViewGroup
import app.callback.ResumableCallback

interface NativeAdController : Clearable {
    fun loadNative(
        context: Context,
        type: Int,
        container: ViewGroup,
        platform: String,
        placement: Int,
        provider: Int,
        callback: ResumableCallback?
    )

    fun removeAd(container: ViewGroup)
}
