/*
 * Holds two LinearLayouts and four TextViews in final public fields. getRoot returns topRow, so
 * bottomRow and the four labels are read directly from their fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding cho layout 2 LinearLayout + 4 TextView; root là LinearLayout đầu tiên.
 */
public final class SixRowsBinding implements ViewBinding {

    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;

    /**
     * Parameters follow the field order: topRow, then bottomRow, then label1 to label4. All four
     * labels share the TextView type, so swapping two of them compiles but binds the wrong views.
     */
    public SixRowsBinding(@NonNull LinearLayout topRow,
                          @NonNull LinearLayout bottomRow,
                          @NonNull TextView label1,
                          @NonNull TextView label2,
                          @NonNull TextView label3,
                          @NonNull TextView label4) {
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return topRow;
    }
}
