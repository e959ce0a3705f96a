/*
 * Keeps two LinearLayouts and three TextViews in final public fields and exposes topRow as the
 * binding root. getRoot hands out topRow, and the other four views are read from their fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding cho layout 2 LinearLayout + 3 TextView; root là LinearLayout đầu tiên.
 */
public final class InfoRowsBinding implements ViewBinding {

    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final TextView label1;
    public final TextView label2;
    public final TextView value;

    /**
     * Only assigns the five references; no view lookup or validation happens here. label1 and
     * label2 share a type, so swapping those two arguments still compiles.
     */
    public InfoRowsBinding(@NonNull LinearLayout topRow,
                           @NonNull LinearLayout bottomRow,
                           @NonNull TextView label1,
                           @NonNull TextView label2,
                           @NonNull TextView value) {
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.label1 = label1;
        this.label2 = label2;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return topRow;
    }
}
