/*
 * A curve item that puts its label below the dot and reserves no space above it.
 */
package com.fenvaro.weather16_new.ui.widgets.curve;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.util.CollectionUtils;

public class CurveItemViewForDownText extends CurveItemView {
    public float minTextHeight = CollectionUtils.dpToPx(18);

    public CurveItemViewForDownText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getTextHeightAbove() {
        return 0f;
    }

    @Override
    public float getTextHeightBelow() {
        // If descent is 0.1 or less, the fixed minTextHeight is reserved instead of a measured
        // line. Otherwise it is one line of text plus a gap from CollectionUtils.dpToPx(3).
        if(descent<=0.1){
            return minTextHeight;
        }
        return (descent - ascent) + CollectionUtils.dpToPx(3);
    }
}
