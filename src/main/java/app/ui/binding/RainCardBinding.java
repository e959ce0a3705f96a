/*
 * Keeps a rain card's icon, rain curve, value and unit texts, marquee title and AdContainer in
 * final fields; getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.rain.RainTendencyCurveView;

import app.lottie.point.AdContainer;
import androidx.viewbinding.ViewBinding;

public final class RainCardBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final JsonImageView iconView;
    public final RainTendencyCurveView rainCurve;
    public final AppCompatTextView valueText;
    public final AppCompatTextView unitText;
    public final MyMarqueeText titleMarquee;
    public final AdContainer adLayout;

    /**
     * Two parameters are named for an ad layout: the second is a ConstraintLayout named adLayout,
     * while the adLayout field is taken from adLayout2, the last parameter and the only
     * AdContainer. valueText and unitText are adjacent AppCompatTextView arguments and bind by
     * position.
     */
    public RainCardBinding(ConstraintLayout rootLayout, ConstraintLayout adLayout, JsonImageView iconView, RainTendencyCurveView rainCurve, AppCompatTextView valueText, AppCompatTextView unitText, AppCompatTextView subtitleText, MyMarqueeText titleMarquee, ConstraintLayout footerLayout, SmallHorizonBannerAdView bannerAd, AdContainer adLayout2) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.rainCurve = rainCurve;
        this.valueText = valueText;
        this.unitText = unitText;
        this.titleMarquee = titleMarquee;
        this.adLayout = adLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
