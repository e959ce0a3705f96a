/*
 * Keeps a title bar layout's ConstraintLayout root, a frame container and a CommonNormalTitleView,
 * with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;
import com.fenvaro.common.component.widgets.StatusBarAdapterHeightView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final CommonNormalTitleView titleView;

    /**
     * Only frameContainer and titleView are kept beyond the root; the banner ad view and status
     * bar height view passed in cannot be reached through this binding afterwards.
     */
    public TitleBarBinding(ConstraintLayout rootLayout, FrameLayout frameContainer, SmallHorizonBannerAdView adView, StatusBarAdapterHeightView statusBarView, CommonNormalTitleView titleView) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
