/*
 * Specializes PromoNativeBase with an integer variant that selects ad unit keys, layout params and
 * a layout code. Variants 0, 1, 2 and 3 map to banner, details, exit and full keys; 4, 5 and any
 * other value reuse the exit keys. Variant 3 uses the same common full key for all three tiers and
 * fills its parent in both dimensions. PromoNativeBase casts itself to this class to read variant
 * when it chooses layouts and the media ratio.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup

/**
 * variant is fixed at construction; values outside 0..5 are accepted and handled by each else
 * branch.
 */
class PromoNativeVariant(val variant: Int) : PromoNativeBase() {
    @JvmField
    val tag: String = PromoNativeVariant::class.java.simpleName

    /**
     * Common-tier key per variant; 4, 5 and unknown values share the exit key with variant 2.
     */
    override fun getCommonAdUnitId(context: Context, adType: Int) : String {
        return when (variant) {
            0 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_banner_type)
            1 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_details_type)
            2 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_exit_type)
            3 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_full_type)
            4 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_exit_type)
            5 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_exit_type)
            else -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_exit_type)
        }
    }

    override fun getHighAdUnitId(context: Context, adType: Int) : String {
        return when (variant) {
            0 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_high_banner_type)
            1 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_high_details_type)
            2 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_high_exit_type)
            // For variant 3, all three getters return the common full key, so high, common and low
            // requests share one ad unit.
            3 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_full_type)
            4 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_high_exit_type)
            5 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_high_exit_type)
            else -> resolveAdId(context, adType, R.string.promotion_ads_id_native_high_exit_type)
        }
    }

    override fun getLowAdUnitId(context: Context, adType: Int) : String {
        return when (variant) {
            0 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_low_banner_type)
            1 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_low_details_type)
            2 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_low_exit_type)
            3 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_common_full_type)
            4 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_low_exit_type)
            5 -> resolveAdId(context, adType, R.string.promotion_ads_id_native_low_exit_type)
            else -> resolveAdId(context, adType, R.string.promotion_ads_id_native_low_exit_type)
        }
    }

    /**
     * Every branch returns the same tag, so the result never depends on variant.
     */
    override fun getTag(): String {
        return when (variant) {
            0 -> tag
            1 -> tag
            2 -> tag
            3 -> tag
            4 -> tag
            5 -> tag
            else -> tag
        }
    }

    /**
     * Returns a fixed code per variant, and 300 for any value outside 0..5.
     */
    fun getLayoutCode(): Int {
        return when (variant) {
            0 -> 304
            1 -> 303
            2 -> 308
            3 -> 306 // full screen type
            4 -> 301
            5 -> 302
            else -> 300
        }
    }

    /**
     * Variant 3 fills the parent in height as well as width for its fullscreen layouts; other
     * variants keep the base full-width, wrap-height params.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return when (variant) {
            3 -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            else -> super.createLayoutParams()
        }
    }
}
