/*
 * Relays the outcome of a single native ad load to the caller: a success notifies the optional
 * ResumableCallback, and a failure goes to loadingCallback with the error text.
 */
package app.ads

import app.callback.ResumableCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class PromoBaseListener(
        private val callback: ResumableCallback?,
        private val loadingCallback: (String, Int) -> Unit,
        private val numberOfAds: Int
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Passes the full requested count, because this listener keeps no tally of how many ads
        // did load.
        loadingCallback(loadAdError.toString(), numberOfAds)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback?.onLoaded()
    }

}
