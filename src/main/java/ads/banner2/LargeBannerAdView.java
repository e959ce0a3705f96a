/*
 * Banner view that holds one loaded ad together with loading and closed flags, which
 * LargeBannerAdListener fills in. release() marks the view closed, destroys and drops the held ad,
 * and releases this view with AdsHelper under id 202. It then clears loading and removes all
 * children.
 */
package ads.banner2;

import android.content.Context;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.application.BaseApplication;

import adholder.AdHolder;

public class LargeBannerAdView extends BaseBannerView2 {
    public AdHolder ad;
    public CloseListener closeListener;
    public boolean loading = false, closed = false;

    public LargeBannerAdView(Context context) {
        super(context);
    }


    @Override
    public void release() {
        // closed is set before the try block, so late load callbacks release the banner instead of
        // storing into it even if the teardown throws.
        closed = true;
        try {
            AdHolder ad = this.ad;
            if (ad != null) {
                ad.destroy();
                this.ad = null;
            }
            AdsHelper.getInstance((BaseApplication.instance)).releaseAd(202, this);
            loading = false;
            removeAllViews();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void setICloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
