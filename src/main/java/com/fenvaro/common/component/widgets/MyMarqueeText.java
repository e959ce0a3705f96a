/*
 * A single-line text view that scrolls overflowing text as a marquee and reports itself as
 * focused, so the scrolling runs without real focus.
 */
package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyMarqueeText extends AppCompatTextView {
    public MyMarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(100);
        setHorizontalFadingEdgeEnabled(true);
    }

    @Override
    public boolean isFocused() {
        // TextView only runs a marquee for a focused or selected view, so always returning true
        // keeps it moving.
        return true;
    }
}
