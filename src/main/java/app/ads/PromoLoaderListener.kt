/*
 * Tracks a batch native load for PromoNativeLoader. Loaded ads are counted in a two-slot array
 * shared with the loader, and loadingCallback is told how many of the requested ads are still
 * missing.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class PromoLoaderListener(
        val adResult: Array<Int>,private val owner: PromoNativeLoader,
        private val numberOfAds: Int,
        private val loadingCallback: (String, Int) -> Unit) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Slot 1 becomes requested minus loaded so far; with 5 requested and 2 loaded, 3 are
        // reported as missing.
        adResult[1] = numberOfAds - adResult[0]
        loadingCallback(loadAdError.toString(), adResult[1])
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // increase the counter of ads
        adResult[0] += 1

        // report the missing ads once the loader has finished
        if (owner.adLoader?.isLoading != true) {
            // Reached only when the owner's loader is null or no longer loading; a complete batch
            // leaves remaining at 0 and reports nothing.
            val remaining = numberOfAds - adResult[0]
            if (remaining > 0 ) {
                loadingCallback("", remaining)
            }
        }
    }
}
