/*
 * Gathers the home weather card's views into final fields: an AQI holder, a weather icon, a banner
 * ad, sun and hourly panels, a rain curve, and several text views and marquees. Two nested
 * ForecastItemBinding instances, sunriseInfo and sunsetInfo, give access to the views of included
 * layouts. getRoot returns the ConstraintLayout root, and nothing here changes after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.ui.widgets.rain.RainTendencyCurveView;

import ui.forecast.ForecastItemBinding;
import androidx.viewbinding.ViewBinding;

public final class HomeWeatherBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final CpAqiIndexValueHolder aqiValueHolder;
    public final ImageView weatherIcon;
    public final LinearLayout detailsPanel;
    public final SmallHorizonBannerAdView bannerAd;
    public final AppCompatImageView arrowImage;
    public final LinearLayout sunPanel;
    public final ForecastItemBinding sunriseInfo;
    public final ForecastItemBinding sunsetInfo;
    public final LinearLayout hourlyPanel;
    public final ConstraintLayout summaryLayout;
    public final ConstraintLayout alertLayout;
    public final ConstraintLayout tipLayout;
    public final RainTendencyCurveView rainCurve;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final TextView timeText;
    public final MyMarqueeText locationMarquee;
    public final MyMarqueeText dateMarquee;
    public final AppCompatImageView expandIcon;
    public final AppCompatTextView statusText;

    /**
     * The argument list interleaves kept and unkept views, and many share a type: several
     * ConstraintLayout sections, many AppCompatTextView and AppCompatImageView values and two
     * ForecastItemBinding values. Since binding is purely by position, changing the order here
     * means changing every caller in step, or views end up in the wrong fields.
     */
    public HomeWeatherBinding(ConstraintLayout rootLayout, AppCompatImageView headerLine, View divider, CpAqiIndexValueHolder aqiValueHolder, ImageView weatherIcon, LinearLayout detailsPanel, SmallHorizonBannerAdView bannerAd, AppCompatImageView arrowImage, LinearLayout sunPanel, ForecastItemBinding sunriseInfo, ForecastItemBinding sunsetInfo, LinearLayout hourlyPanel, ConstraintLayout summaryLayout, ConstraintLayout alertLayout, ConstraintLayout tipLayout, AppCompatImageView alertIcon, AppCompatImageView tipIcon, AppCompatImageView tipArrow, RainTendencyCurveView rainCurve, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, TextView timeText, MyMarqueeText locationMarquee, MyMarqueeText dateMarquee, AppCompatImageView expandIcon, AppCompatTextView statusText, TextView alertText, TextView tipText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.aqiValueHolder = aqiValueHolder;
        this.weatherIcon = weatherIcon;
        this.detailsPanel = detailsPanel;
        this.bannerAd = bannerAd;
        this.arrowImage = arrowImage;
        this.sunPanel = sunPanel;
        // sunriseInfo and sunsetInfo are the two ForecastItemBinding arguments right after
        // sunPanel; if the same binding object is passed for both, the two fields point at one set
        // of views.
        this.sunriseInfo = sunriseInfo;
        this.sunsetInfo = sunsetInfo;
        this.hourlyPanel = hourlyPanel;
        // summaryLayout, alertLayout and tipLayout are taken in that order from three adjacent
        // ConstraintLayout arguments.
        this.summaryLayout = summaryLayout;
        this.alertLayout = alertLayout;
        this.tipLayout = tipLayout;
        this.rainCurve = rainCurve;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.timeText = timeText;
        this.locationMarquee = locationMarquee;
        this.dateMarquee = dateMarquee;
        this.expandIcon = expandIcon;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
