/*
 * Holds the views of the main activity's layout. The constructor finds each one once by id, so
 * callers read fields instead of searching the tree. inflate builds the layout with no parent and
 * wraps it. The toolbar gets its own MainToolbarBinding through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather16_new.ui.weather_bg.WeatherEffectView;

import fenvaro.lib.weather.ui_helper.base_view.background.PicBackgroundView;
import weather.forecast.radar.channel.R;

/**
 * Binding of activity_main: the dynamic background (picture, weather effects, scroll mask), the
 * toolbar and the pager of city pages.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout dynamicBgView;
    public final PicBackgroundView backgroundView;
    public final WeatherEffectView effectView;
    public final View maskView;
    public final MainToolbarBinding includeToolbar;
    public final ViewPager2 viewPager;

    /**
     * Lookups use findViewById with no check, so an id absent from the layout leaves its field
     * null instead of throwing.
     */
    public ActivityMainBinding(FrameLayout root) {
        this.root = root;
        this.dynamicBgView = root.findViewById(R.id.dynamic_bg_view);
        this.backgroundView = root.findViewById(R.id.background_view);
        this.effectView = root.findViewById(R.id.effect_view);
        this.maskView = root.findViewById(R.id.mask_view);
        // include_toolbar must be present and a ConstraintLayout, because bind casts it and the
        // toolbar constructor then searches inside it.
        this.includeToolbar = MainToolbarBinding.bind(root.findViewById(R.id.include_toolbar));
        this.viewPager = root.findViewById(R.id.view_pager);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The root of activity_main must be a FrameLayout for this cast, and with a null parent it
        // is not attached anywhere.
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
