package ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * Where a screen gets a banner view from. No provider is registered, as an ad never loads, so
 * screens keep their ad slots empty.
 */
public final class AdManager {
    public static AdViewProvider provider;

    private AdManager() {
    }

    public interface AdViewProvider {
        View createAdView(ViewGroup container);

        void releaseAdView(View adView);
    }
}
