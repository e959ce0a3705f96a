/*
 * Holds two TextViews and returns the first one, primaryText, as the binding root; secondaryText
 * is reachable only through its field.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding cho layout 2 TextView đơn giản; root là TextView đầu tiên.
 */
public final class TwoTextBinding implements ViewBinding {

    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Both arguments have the same type, so passing them in the wrong order still compiles and
     * changes which one becomes the root.
     */
    public TwoTextBinding(@NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return primaryText;
    }
}
