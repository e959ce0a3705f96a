/*
 * A ConstraintLayout that only adds a public callback field holding an AbstractPageHelper. No code
 * shown here sets or reads that field.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import helper.AbstractPageHelper;

public class _HelperRootView extends ConstraintLayout {
    public AbstractPageHelper callback;

    public _HelperRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
