package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

import com.fenvaro.common.component.uihelper.alert.CpAlertEarthPageLayout;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

/**
 * The field adContainer holds the last argument, the AdContainer, not the ConstraintLayout passed
 * second. That ConstraintLayout and the banner are not kept.
 */
public final class AlertEarthPageBinding implements ViewBinding {
    public final CpAlertEarthPageLayout alertPage;
    public final AdContainer adContainer;
    public final ConstraintLayout root;

    public AlertEarthPageBinding(ConstraintLayout root, ConstraintLayout container, SmallHorizonBannerAdView smallBannerAd, CpAlertEarthPageLayout alertPage, AdContainer container2) {
        this.root = root;
        this.alertPage = alertPage;
        this.adContainer = container2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
