/*
 * Groups the rain chart screen's views for the code that fills them. The caller supplies every
 * view, nothing is checked for null, and no field can be reassigned later. Besides root, two more
 * ConstraintLayouts are held, rainChartLayout and contentLayout, and getRoot returns only root.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.rain.RainTendencyCurveView;

import app.lottie.point.AdContainer;

/**
 * Views of activity_rain_chart: the header (icon, value and unit texts), the rain curve, its title,
 * the banner and the included toolbar.
 */
public final class ActivityRainChartBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rainChartLayout;
    public final JsonImageView iconView;
    public final RainTendencyCurveView rainCurve;
    public final AppCompatTextView unitText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView upcomingText;
    public final MyMarqueeText titleMarquee;
    public final ConstraintLayout contentLayout;
    public final SmallHorizonBannerAdView adBanner;
    public final AdContainer adLayout;

    /**
     * Parameters keep the layout names while the fields are renamed: divRainChart becomes
     * rainChartLayout, weatherIcon becomes iconView, curveView becomes rainCurve and rainTitle
     * becomes titleMarquee. mainDes, mainTemp and upcoming are three AppCompatTextViews in a row,
     * so their order must be kept exactly. mainDes is stored as unitText, mainTemp as valueText
     * and upcoming as upcomingText.
     */
    public ActivityRainChartBinding(ConstraintLayout root, ConstraintLayout divRainChart, JsonImageView weatherIcon,
            RainTendencyCurveView curveView, AppCompatTextView mainDes, AppCompatTextView mainTemp,
            AppCompatTextView upcoming, MyMarqueeText rainTitle, ConstraintLayout contentLayout,
            SmallHorizonBannerAdView adBanner, AdContainer adLayout) {
        this.root = root;
        this.rainChartLayout = divRainChart;
        this.iconView = weatherIcon;
        this.rainCurve = curveView;
        this.unitText = mainDes;
        this.valueText = mainTemp;
        this.upcomingText = upcoming;
        this.titleMarquee = rainTitle;
        this.contentLayout = contentLayout;
        this.adBanner = adBanner;
        this.adLayout = adLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
