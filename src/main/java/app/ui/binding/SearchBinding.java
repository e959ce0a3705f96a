package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeTextCompatiblEditText;

import viewbinding.ViewBinding;

/**
 * Binding for the search layout. searchInput and cityInput have the same widget type, so their
 * argument order in the constructor alone decides which field gets which view.
 */
public final class SearchBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MyMarqueeTextCompatiblEditText searchInput;
    public final MyMarqueeTextCompatiblEditText cityInput;

    public SearchBinding(ConstraintLayout rootLayout, MyMarqueeTextCompatiblEditText searchInput, MyMarqueeTextCompatiblEditText cityInput) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.cityInput = cityInput;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
