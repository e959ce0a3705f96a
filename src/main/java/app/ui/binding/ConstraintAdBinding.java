/*
 * Holds a ConstraintLayout root, a FrameLayout and an AdContainer as public final fields, with
 * getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

public final class ConstraintAdBinding implements ViewBinding {
    public final AdContainer adContainer;
    public final FrameLayout frameAdContainer;
    public final ConstraintLayout root;

    /**
     * constraintAdContainer and smallBannerAd are accepted but not stored, so they cannot be
     * reached through this binding.
     */
    public ConstraintAdBinding(ConstraintLayout root, FrameLayout frameAdContainer, ConstraintLayout constraintAdContainer, SmallHorizonBannerAdView smallBannerAd, AdContainer container) {
        this.root = root;
        this.frameAdContainer = frameAdContainer;
        this.adContainer = container;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
