package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import app.binding.ItemBinding;

/**
 * Binding of one row of the icon test list (item_test_icon_view): the icon and its name.
 */
public final class ItemTestIconBinding implements ItemBinding {
    public final ConstraintLayout root;
    public final JsonImageView icon;
    public final TextView desc;

    public ItemTestIconBinding(ConstraintLayout root, JsonImageView icon, TextView desc) {
        this.root = root;
        this.icon = icon;
        this.desc = desc;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
