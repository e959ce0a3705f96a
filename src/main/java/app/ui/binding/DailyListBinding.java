/*
 * Holds twelve views under a FrameLayout root: a JsonImageView header, three LinearLayouts, a
 * NestedScrollView, a RecyclerView, a SunMoonViewLayout, two plain divider Views and two
 * MyMarqueeTexts. getRoot returns frameRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.SunMoonViewLayout;

public final class DailyListBinding implements ViewBinding {
    public final View divTop;
    public final View divider;
    public final FrameLayout frameRoot;
    public final JsonImageView ivHead;
    public final LinearLayout llContent;
    public final LinearLayout llLocation;
    public final LinearLayout llTitle;
    public final RecyclerView lvDaily;
    public final NestedScrollView nsvDailyScroll;
    public final MyMarqueeText tvLocation;
    public final MyMarqueeText tvTitle;
    public final SunMoonViewLayout viewSun;

    /**
     * The three LinearLayout arguments are matched by position only: the first goes to llTitle,
     * the second to llContent and the third to llLocation. Likewise, tvLocation comes before
     * tvTitle.
     */
    public DailyListBinding(FrameLayout frameRoot, JsonImageView jsonImageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, NestedScrollView scrollView, RecyclerView recyclerView, SunMoonViewLayout sunMoonView, View divTop, MyMarqueeText tvLocation, MyMarqueeText tvTitle, View divider) {
        this.frameRoot = frameRoot;
        this.ivHead = jsonImageView;
        this.llTitle = linearLayout;
        this.llContent = linearLayout2;
        this.llLocation = linearLayout3;
        this.nsvDailyScroll = scrollView;
        this.lvDaily = recyclerView;
        this.viewSun = sunMoonView;
        // divTop and divider are both plain Views; divTop is the ninth argument and divider the
        // last.
        this.divTop = divTop;
        this.tvLocation = tvLocation;
        this.tvTitle = tvTitle;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.frameRoot;
    }
}
