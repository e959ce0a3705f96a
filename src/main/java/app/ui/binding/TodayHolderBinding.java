/*
 * Holds the views of the today card so callers reach them directly: the title row arrives as its
 * own nested HolderTitleBinding, and getRoot hands out the ConstraintLayout that holds the whole
 * card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather16_new.ui.widgets.SunMoonViewLayout;

/** Binding of the today card (fragment_main_weather_today_holder): sun and moon, detail cells. */
public final class TodayHolderBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Kept as a whole binding, so the title row's own views are reached through it.
     */
    public final HolderTitleBinding header;
    public final SunMoonViewLayout sunMoonView;
    public final LinearLayout hourlyContainer;

    public TodayHolderBinding(ConstraintLayout root, HolderTitleBinding header, SunMoonViewLayout sunMoonView,
                              LinearLayout hourlyContainer) {
        this.root = root;
        this.header = header;
        this.sunMoonView = sunMoonView;
        this.hourlyContainer = hourlyContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
