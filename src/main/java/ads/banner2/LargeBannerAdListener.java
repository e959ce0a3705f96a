/*
 * Receives the load results for one LargeBannerAdView and writes them into that banner's public
 * fields. Each result first checks the banner's closed flag. If the banner is closed, it calls
 * release() again and stores nothing. Otherwise it clears loading and, on success, keeps the
 * holder as the banner's ad.
 */
package ads.banner2;

import util.Logger;

import app.callback.ListCallback;

import adholder.AdHolder;

public class LargeBannerAdListener implements ListCallback {
    public final LargeBannerAdView banner;

    public LargeBannerAdListener(LargeBannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public boolean isLoading() {
        // Reports a load as in progress every time, whatever the banner's loading flag says.
        return true;
    }

    @Override
    public void onRefresh() {
        CloseListener closeListener = this.banner.closeListener;
        if (closeListener != null) {
            closeListener.close();
        }
        this.banner.removeAllViews();
    }

    @Override
    public void onLoaded(AdHolder obj) {
        AdHolder adHolder = (AdHolder) obj;
        Logger.w("LargeBannerAdView", "suc");
        final LargeBannerAdView bannerAdView = this.banner;
        // A result that arrives after release() is not stored in the banner.
        if (bannerAdView.closed) {
            bannerAdView.release();
            return;
        }
        bannerAdView.loading = false;
        bannerAdView.ad = adHolder;
    }

    @Override
    public void onFailed(String str) {
        Logger.w("LargeBannerAdView", "fail " + str);
        final LargeBannerAdView bannerAdView = this.banner;
        if (bannerAdView.closed) {
            bannerAdView.release();
            return;
        }
        bannerAdView.loading = false;
    }
}
