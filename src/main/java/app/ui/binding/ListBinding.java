/*
 * Holds a list screen's RecyclerView, the ConstraintLayout that wraps it and an AdContainer, with
 * getRoot returning the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import app.lottie.point.AdContainer;
import androidx.viewbinding.ViewBinding;

public final class ListBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recycler;
    public final ConstraintLayout container;
    public final AdContainer adLayout;

    /**
     * container comes from the recyclerContainer argument; it and rootLayout are both
     * ConstraintLayout, so their order decides which one getRoot returns.
     */
    public ListBinding(ConstraintLayout rootLayout, RecyclerView recycler, ConstraintLayout recyclerContainer, SmallHorizonBannerAdView smallHorizonBannerAdView, AdContainer adLayout) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
        this.container = recyclerContainer;
        this.adLayout = adLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
