package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A read-only, single-line EditText whose text scrolls as a marquee, for rows that show text
 * taken from input such as city names.
 */
public class MyMarqueeTextCompatiblEditText extends AppCompatEditText {
    public MyMarqueeTextCompatiblEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(100);
        setKeyListener(null);
        setFocusable(false);
        setBackground(null);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
