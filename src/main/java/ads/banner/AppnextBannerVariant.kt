/*
 * Banner adapter whose integer variant chooses a numeric type code for each quality tier: common,
 * high and low. Each getter passes the position and that code to applyPlacementId. That method
 * resolves a placement id through the application's ad keys, sets it on the view and returns it
 * paired with the view. Variants 1 and 2 use the same codes in every tier. Any variant other than
 * 0 to 3 gets the same codes as variant 3.
 */
package ads.banner

import android.content.Context
import android.view.View
import kotlin.Pair

class AppnextBannerVariant(variant: Int) : BannerAdapter() {

    // Selects the banner size and the ad keys used by this adapter
    val variant: Int = variant

    /**
     * Every branch returns the runtime class's simple name, so the tag is the same for all
     * variants.
     */
    override val tag: String
        get() = when (this.variant) {
            1 -> javaClass.simpleName
            2 -> javaClass.simpleName
            3 -> javaClass.simpleName
            else -> javaClass.simpleName
        }

    /**
     * The tiers use different codes for the same variant. For example, variant 0 asks for 4319
     * here, 4320 in getHighAdUnit and 4318 in getLowAdUnit.
     */
    override fun getCommonAdUnit(context: Context, view: View, position: Int): Pair<String, View> {
        when (this.variant) {
            0 -> return applyPlacementId(context, view, position, 4319)
            1 -> return applyPlacementId(context, view, position, 4325)
            2 -> return applyPlacementId(context, view, position, 4325)
            3 -> return applyPlacementId(context, view, position, 4322)
            else -> return applyPlacementId(context, view, position, 4322)
        }
    }

    /**
     * High-tier lookup: the position is passed through as the source argument, and only the type
     * code changes per variant.
     */
    override fun getHighAdUnit(context: Context, view: View, position: Int): Pair<String, View> {
        when (this.variant) {
            0 -> return applyPlacementId(context, view, position, 4320)
            1 -> return applyPlacementId(context, view, position, 4326)
            2 -> return applyPlacementId(context, view, position, 4326)
            3 -> return applyPlacementId(context, view, position, 4323)
            else -> return applyPlacementId(context, view, position, 4323)
        }
    }

    /**
     * Low-tier lookup: for variants 1 and 2 this resolves type 4324 for the given position.
     */
    override fun getLowAdUnit(context: Context, view: View, position: Int): Pair<String, View> {
        when (this.variant) {
            0 -> return applyPlacementId(context, view, position, 4318)
            1 -> return applyPlacementId(context, view, position, 4324)
            2 -> return applyPlacementId(context, view, position, 4324)
            3 -> return applyPlacementId(context, view, position, 4321)
            else -> return applyPlacementId(context, view, position, 4321)
        }
    }
}
