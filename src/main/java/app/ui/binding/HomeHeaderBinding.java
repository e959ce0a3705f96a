/*
 * Holds the views of a home header layout: an AppBarLayout, a frame container, an AdContainer, a
 * bottom panel with a RecyclerView, a marquee title, two separator views and a ViewPager2. Fields
 * are final and set once, and getRoot returns the LinearLayout root for callers that attach the
 * whole layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.google.android.material.appbar.AppBarLayout;

import app.lottie.point.AdContainer;
import androidx.viewbinding.ViewBinding;

public final class HomeHeaderBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final AppBarLayout appBar;
    public final FrameLayout frameContainer;
    public final AdContainer adLayout;
    public final LinearLayout bottomPanel;
    public final RecyclerView recycler;
    public final MyMarqueeText titleMarquee;
    public final View separatorTop;
    public final View separatorBottom;
    public final ViewPager2 pager;

    /**
     * separatorTop and separatorBottom are plain View arguments next to each other, as are
     * topPanel and bottomPanel, so their order alone decides which field each view lands in.
     */
    public HomeHeaderBinding(LinearLayout rootLayout, LinearLayout topPanel, SmallHorizonBannerAdView bannerAd, AppBarLayout appBar, FrameLayout frameContainer, AdContainer adLayout, LinearLayout bottomPanel, RecyclerView recycler, MyMarqueeText titleMarquee, View separatorTop, View separatorBottom, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.frameContainer = frameContainer;
        this.adLayout = adLayout;
        this.bottomPanel = bottomPanel;
        this.recycler = recycler;
        this.titleMarquee = titleMarquee;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
