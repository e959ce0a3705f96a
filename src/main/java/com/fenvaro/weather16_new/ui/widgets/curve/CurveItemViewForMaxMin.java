/*
 * A FrameLayout that stacks two curve views, one for the maximum series and one for the minimum,
 * each filling the whole frame. Both children get this layout and the context. The min view is
 * added second, so it draws over the max view. The getters let callers give each view its own
 * helper, colors and text.
 */
package com.fenvaro.weather16_new.ui.widgets.curve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import curve.CurveItemViewForMax;
import curve.CurveItemViewForMin;

public class CurveItemViewForMaxMin extends FrameLayout {
    public CurveItemView maxView;
    public CurveItemView minView;

    public CurveItemViewForMaxMin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxView = new CurveItemViewForMax(this,context);
        minView = new CurveItemViewForMin(this,context);
        // -1, -1 is MATCH_PARENT in both dimensions, so the two curves share the same area.
        LayoutParams lp = new LayoutParams(-1,-1);
        addView(maxView, lp);
        addView(minView, lp);
    }

    public CurveItemView getMaxCurveItemView(){
        return maxView;
    }

    public CurveItemView getMinCurveItemView(){
        return minView;
    }
}
