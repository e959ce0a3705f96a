/*
 * Binds the main screen's toolbar by looking up each child by id inside a given ConstraintLayout.
 * bind is the entry point when the toolbar is an included layout, as ActivityMainBinding uses it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.CityNavigatorView;

import weather.forecast.radar.channel.R;

/**
 * The main screen's toolbar: city title, navigator dots, update status line and the icons
 * (1 city list, 2 alerts, 3 located mark, 4 menu, 5 update state, 6 widgets).
 */
public final class MainToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The six icons carry numbered names only; the class comment gives the role of each, from city
     * list to widgets.
     */
    public final AppCompatImageView icon1, icon2, icon3, icon4, icon5, icon6;
    public final MyMarqueeText marqueeText;
    public final CityNavigatorView cityNavigator;
    public final View header;
    public final TextView titleText;

    public MainToolbarBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null for an id not under root, so a missing view leaves its field
        // null with no exception. This differs from the bind methods elsewhere that throw.
        this.icon1 = root.findViewById(R.id.icon1);
        this.icon2 = root.findViewById(R.id.icon2);
        this.icon3 = root.findViewById(R.id.icon3);
        this.icon4 = root.findViewById(R.id.icon4);
        this.icon5 = root.findViewById(R.id.icon5);
        this.icon6 = root.findViewById(R.id.icon6);
        this.marqueeText = root.findViewById(R.id.marquee_text);
        this.cityNavigator = root.findViewById(R.id.city_navigator);
        this.header = root.findViewById(R.id.toolbar_header);
        this.titleText = root.findViewById(R.id.title_text);
    }

    public static MainToolbarBinding bind(View view) {
        // The cast requires the toolbar root to be a ConstraintLayout. A null view makes the
        // constructor throw NullPointerException at its first lookup.
        return new MainToolbarBinding((ConstraintLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
