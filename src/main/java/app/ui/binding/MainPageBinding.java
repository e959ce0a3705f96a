/*
 * Groups a LinearLayout root with an AppBarLayout, an AdContainer, a LinearLayout of tabs, a
 * RecyclerView, two plain Views and a ViewPager2 as public final fields. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.lottie.point.AdContainer;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.google.android.material.appbar.AppBarLayout;

public final class MainPageBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final AdContainer adContainer;
    public final View divider;
    public final RecyclerView recycler;
    public final LinearLayout root;
    public final View separator;
    public final LinearLayout tabsList;
    public final ViewPager2 viewPager;

    /**
     * smallBannerAd is the second argument but is not stored, and tabsItemContainer is kept as
     * tabsList. divider comes before separator in the argument order, and both are plain Views.
     */
    public MainPageBinding(LinearLayout root, SmallHorizonBannerAdView smallBannerAd, AppBarLayout appBarLayout, AdContainer container, LinearLayout tabsItemContainer, RecyclerView recyclerView, View divider, View separator, ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBarLayout;
        this.adContainer = container;
        this.tabsList = tabsItemContainer;
        this.recycler = recyclerView;
        this.divider = divider;
        this.separator = separator;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
