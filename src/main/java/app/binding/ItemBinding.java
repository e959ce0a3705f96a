package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A binding of one list row, as the item adapters take it; root() is the row view.
 */
public interface ItemBinding extends ViewBinding {
    default View root() {
        return getRoot();
    }
}
