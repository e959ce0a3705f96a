/*
 * Picks the banner size and the ad unit lookups for one fixed layout variant. The common, high and
 * low lookups each pass a variant-specific id to resolveAdUnit. adSizeFor reads the same variant
 * to choose the size, so one value drives both.
 */
package app.banner

import android.content.Context
import android.view.View

class BannerStyle(val variant: Int) : AdBannerManager() {

    val logTag: String = BannerStyle::class.java.simpleName

    /**
     * Every branch returns logTag, the simple class name, whatever the variant.
     */
    override fun getTag(): String {
        return when (variant) {
            0 -> logTag
            1 -> logTag
            2 -> logTag
            3 -> logTag
            else -> logTag
        }
    }

    /**
     * Variants 1 and 2 share ids, and so do 3 and any value outside 0 to 3. The same grouping
     * holds in getHighAdUnit and getLowAdUnit.
     */
    override fun getCommonAdUnit(context: Context, adView: View, type: Int): Pair<String, View> {
        return when (variant) {
            0 -> resolveAdUnit(context, adView, type, 4319)
            1 -> resolveAdUnit(context, adView, type, 4325)
            2 -> resolveAdUnit(context, adView, type, 4325)
            3 -> resolveAdUnit(context, adView, type, 4322)
            else -> resolveAdUnit(context, adView, type, 4322)
        }
    }

    override fun getHighAdUnit(context: Context, adView: View, type: Int): Pair<String, View> {
        return when (variant) {
            0 -> resolveAdUnit(context, adView, type, 4320)
            1 -> resolveAdUnit(context, adView, type, 4326)
            2 -> resolveAdUnit(context, adView, type, 4326)
            3 -> resolveAdUnit(context, adView, type, 4323)
            else -> resolveAdUnit(context, adView, type, 4323)
        }
    }

    override fun getLowAdUnit(context: Context, adView: View, type: Int): Pair<String, View> {
        return when (variant) {
            0 -> resolveAdUnit(context, adView, type, 4318)
            1 -> resolveAdUnit(context, adView, type, 4324)
            2 -> resolveAdUnit(context, adView, type, 4324)
            3 -> resolveAdUnit(context, adView, type, 4321)
            else -> resolveAdUnit(context, adView, type, 4321)
        }
    }
}
