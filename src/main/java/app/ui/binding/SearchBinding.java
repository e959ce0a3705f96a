package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeTextCompatiblEditText;

import app.binding.ItemBinding;

/**
 * Binding for a search result row. subtitle and title have the same widget type, so their
 * argument order in the constructor alone decides which field gets which view.
 */
public final class SearchBinding
implements ItemBinding {
    public final ConstraintLayout rootLayout;
    public final MyMarqueeTextCompatiblEditText subtitle;
    public final MyMarqueeTextCompatiblEditText title;

    public SearchBinding(ConstraintLayout rootLayout, MyMarqueeTextCompatiblEditText subtitle, MyMarqueeTextCompatiblEditText title) {
        this.rootLayout = rootLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
