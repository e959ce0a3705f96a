package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

/**
 * Holds the list, the index row and the title binding.
 */
public final class ChartListBinding implements ViewBinding {
    public final HolderTitleBinding chartListTitle;
    public final LinearLayout llIndex;
    public final RecyclerView rvIndex;
    public final ConstraintLayout root;

    /**
     * tvTitle, layoutSwitch, smallBannerAd and ivSwitchIcon are accepted but not kept. Reach the
     * title views through chartListTitle.
     */
    public ChartListBinding(ConstraintLayout root, LinearLayout llIndex, RecyclerView rvIndex, AppCompatTextView tvTitle, ConstraintLayout layoutSwitch, SmallHorizonBannerAdView smallBannerAd, AppCompatImageView ivSwitchIcon, HolderTitleBinding chartListTitle) {
        this.root = root;
        this.llIndex = llIndex;
        this.rvIndex = rvIndex;
        this.chartListTitle = chartListTitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
