// Stand-in for the promotion framework's interstitial ad; it is never loaded.
package ad;

import android.content.Context;

public abstract class InterstitialAd extends Ad {
    public boolean isLoaded(Context context, long maxAgeMillis) {
        return false;
    }
}
