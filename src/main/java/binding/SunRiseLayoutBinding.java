/*
 * Holds the views of the sunrise and sunset card layout: a root ConstraintLayout, a FrameLayout,
 * sun and moon trend views, and rise and fall titles with their time texts. Every view comes in
 * through the constructor, marked non-null, and getRoot returns the root for the ViewBinding
 * interface.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.jpweatherinfo.sun_moo_path.MoonRiseSetTrendView;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

/**
 * Views of the sunrise and sunset card layout (layout_sun_moon_rise).
 */
public final class SunRiseLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Curve view for the moon's rise and set.
     */
    public final MoonRiseSetTrendView moonTrendView;
    public final FrameLayout sunMoon;
    /**
     * Curve view for the sun's rise and set.
     */
    public final SunRiseAndSetTrendView sunTrendView;
    public final TextView tvFallTime;
    /**
     * The fall and rise titles are MyMarqueeText, while their times are plain TextViews.
     */
    public final MyMarqueeText tvFallTitle;
    public final TextView tvRiseTime;
    public final MyMarqueeText tvRiseTitle;

    /**
     * Stores the views as given; the NonNull marks state that none of them may be null.
     */
    public SunRiseLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull MoonRiseSetTrendView moonTrendView,
            @NonNull FrameLayout sunMoon,
            @NonNull SunRiseAndSetTrendView sunTrendView,
            @NonNull TextView tvFallTime,
            @NonNull MyMarqueeText tvFallTitle,
            @NonNull TextView tvRiseTime,
            @NonNull MyMarqueeText tvRiseTitle) {
        this.root = root;
        this.moonTrendView = moonTrendView;
        this.sunMoon = sunMoon;
        this.sunTrendView = sunTrendView;
        this.tvFallTime = tvFallTime;
        this.tvFallTitle = tvFallTitle;
        this.tvRiseTime = tvRiseTime;
        this.tvRiseTitle = tvRiseTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
