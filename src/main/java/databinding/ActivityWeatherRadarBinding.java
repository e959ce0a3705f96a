/*
 * Bundles the radar screen's views, which are passed in already found. The radar page and the
 * banner are reached through these fields, while getRoot gives the outer LinearLayout. root and
 * radarParent are both LinearLayouts, so their constructor slots must not be swapped.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.radarview.CpMsnRadarPageLayout;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import app.lottie.point.AdContainer;

/**
 * Views of activity_weather_radar: the included toolbar, the banner and the radar page.
 */
public final class ActivityWeatherRadarBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdContainer toolbarBinding;
    public final SmallHorizonBannerAdView largerBanner;
    public final LinearLayout radarParent;
    public final CpMsnRadarPageLayout radarContent;

    /**
     * llRadarParent is stored as radarParent; the other arguments keep their names.
     */
    public ActivityWeatherRadarBinding(LinearLayout root, AdContainer toolbarBinding, SmallHorizonBannerAdView largerBanner,
            LinearLayout llRadarParent, CpMsnRadarPageLayout radarContent) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.largerBanner = largerBanner;
        this.radarParent = llRadarParent;
        this.radarContent = radarContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
