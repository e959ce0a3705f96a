package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.HRecyclerViewAtViewPager2;

/**
 * Binding of the daily card (fragment_main_weather_daily_holder): the ten fixed day rows, the
 * horizontal chart list and the tab title (a HolderTitleBinding of type 2, see bindDaily).
 */
public final class DailyHolderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout weekRow;
    public final HRecyclerViewAtViewPager2 dailyList;
    public final HolderTitleBinding titleBar;

    public DailyHolderBinding(ConstraintLayout root, LinearLayout weekRow, HRecyclerViewAtViewPager2 dailyList,
                              HolderTitleBinding titleBar) {
        this.root = root;
        this.weekRow = weekRow;
        this.dailyList = dailyList;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
