/*
 * Groups a forecast layout's ConstraintLayout root, its AdContainer and two nested bindings,
 * ForecastItemBinding and ListProgressBinding, whose own views are reached through headerInfo and
 * summaryInfo.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import app.lottie.point.AdContainer;
import ui.forecast.ForecastItemBinding;
import ui.binding.ListProgressBinding;
import androidx.viewbinding.ViewBinding;

public final class ForecastBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AdContainer adLayout;
    public final ForecastItemBinding headerInfo;
    public final ListProgressBinding summaryInfo;

    /**
     * The nested bindings must already be built before this constructor runs; the headerLayout and
     * banner ad view arguments are not stored in fields.
     */
    public ForecastBinding(ConstraintLayout rootLayout, ConstraintLayout headerLayout, SmallHorizonBannerAdView smallHorizonBannerAdView, AdContainer adLayout, ForecastItemBinding headerInfo, ListProgressBinding summaryInfo) {
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.headerInfo = headerInfo;
        this.summaryInfo = summaryInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
