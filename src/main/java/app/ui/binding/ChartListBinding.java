/*
 * Wraps a ConstraintLayout root holding a LinearLayout list, a RecyclerView and the shared
 * HolderTitleBinding title, all exposed as public final fields. getRoot returns the
 * ConstraintLayout, not the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

public final class ChartListBinding implements ViewBinding {
    public final HolderTitleBinding holderTitle;
    public final LinearLayout list;
    public final RecyclerView recycler;
    public final ConstraintLayout root;

    /**
     * tvTitle, layoutSwitch, smallBannerAd and ivSwitchIcon are accepted but not kept. Reach the
     * title views through holderTitle.
     */
    public ChartListBinding(ConstraintLayout root, LinearLayout list, RecyclerView recycler, AppCompatTextView tvTitle, ConstraintLayout layoutSwitch, SmallHorizonBannerAdView smallBannerAd, AppCompatImageView ivSwitchIcon, HolderTitleBinding holderTitle) {
        // list and recycler follow root directly, while holderTitle is the eighth argument, after
        // the four ignored ones.
        this.root = root;
        this.list = list;
        this.recycler = recycler;
        this.holderTitle = holderTitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
