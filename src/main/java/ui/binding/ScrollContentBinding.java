/*
 * Pairs a ScrollView with a LinearLayout held in public final fields. getRoot returns the
 * ScrollView, and the LinearLayout is reached only through its field.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * View Binding cho layout có ScrollView gốc chứa một LinearLayout.
 */
public final class ScrollContentBinding implements ViewBinding {

    public final ScrollView scrollView;
    public final LinearLayout contentLayout;

    /**
     * Stores both references as given, without checking them.
     */
    public ScrollContentBinding(@NonNull ScrollView scrollView,
                                @NonNull LinearLayout contentLayout) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
