package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A read-only, single-line text whose text scrolls as a marquee (a TextView: EditText refuses a
 * marquee), for rows that show text taken from input such as city names.
 */
public class MyMarqueeTextCompatiblEditText extends AppCompatTextView {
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
