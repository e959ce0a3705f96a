/*
 * Contract for banner ads: load one into a container with styling and a callback, remove it from a
 * container, and clear everything.
 */
package app.ads2

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.callback.ListCallback

interface BannerAdController : Clearable {
    fun loadBanner(
        context: Context,
        type: Int,
        container: ViewGroup,
        closeIcon: String,
        @ColorInt defaultBgColor: Int,
        @DrawableRes icBgColor: Int,
        padding: Int,
        callback: ListCallback?
    )

    fun removeBanner(container: ViewGroup)
}
