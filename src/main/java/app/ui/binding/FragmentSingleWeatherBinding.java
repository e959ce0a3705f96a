/*
 * Holds the views of a single city weather page as the caller passes them: the card list, its
 * pull-to-refresh layout and a retry icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather16_new.ui.widgets.MyRecyclerview2;
import com.fenvaro.weather16_new.ui.widgets.MyScrollRefreshView;

/**
 * Binding of fragment_single_weather: the card list inside the pull-to-refresh layout and the
 * retry icon.
 */
public final class FragmentSingleWeatherBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView refreshIcon;
    /**
     * recycler and refreshLayout are kept as separate fields; the constructor does not check that
     * one contains the other.
     */
    public final MyRecyclerview2 recycler;
    public final MyScrollRefreshView refreshLayout;

    public FragmentSingleWeatherBinding(ConstraintLayout root, ImageView refreshIcon, MyRecyclerview2 recycler, MyScrollRefreshView refreshLayout) {
        this.root = root;
        this.refreshIcon = refreshIcon;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
