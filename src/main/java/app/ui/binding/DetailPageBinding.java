/*
 * Holds a ConstraintLayout root with a title binding, six DetailItemBinding rows, a sunscreen
 * value text, a second ConstraintLayout detailRoot and an HRecyclerViewAtViewPager2 as public
 * final fields. getRoot returns root, not detailRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.HRecyclerViewAtViewPager2;

import detail.DetailItemBinding;

public final class DetailPageBinding implements ViewBinding {
    public final ConstraintLayout detailRoot;
    public final HolderTitleBinding holderTitle;
    public final DetailItemBinding ll1x2SunscreenSun;
    public final DetailItemBinding llHumidity;
    public final DetailItemBinding llPrecipitation;
    public final DetailItemBinding llPressure;
    public final DetailItemBinding llVisibility;
    public final DetailItemBinding llWind;
    public final HRecyclerViewAtViewPager2 recyclerView;
    public final AppCompatTextView tv1x2SunscreenValue;
    public final ConstraintLayout root;

    /**
     * The six DetailItemBinding arguments share a type, so only their position maps them:
     * precipitation, wind, 1x2 sunscreen, humidity and pressure, then the text view, then
     * visibility. detailVLine is taken but not stored.
     */
    public DetailPageBinding(ConstraintLayout root, Guideline detailVLine, HolderTitleBinding holderTitle, DetailItemBinding llPrecipitation, DetailItemBinding llWind, DetailItemBinding ll1x2SunscreenSun, DetailItemBinding llHumidity, DetailItemBinding llPressure, AppCompatTextView tv1x2SunscreenValue, DetailItemBinding llVisibility, ConstraintLayout detailRoot, HRecyclerViewAtViewPager2 recyclerView) {
        this.root = root;
        this.holderTitle = holderTitle;
        this.llPrecipitation = llPrecipitation;
        this.llWind = llWind;
        this.ll1x2SunscreenSun = ll1x2SunscreenSun;
        this.llHumidity = llHumidity;
        this.llPressure = llPressure;
        this.tv1x2SunscreenValue = tv1x2SunscreenValue;
        this.llVisibility = llVisibility;
        // detailRoot is a separate argument from root, so the two fields can name different
        // layouts.
        this.detailRoot = detailRoot;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
