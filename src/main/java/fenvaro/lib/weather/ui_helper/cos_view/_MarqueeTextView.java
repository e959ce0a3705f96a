/*
 * A single-line text view set up for a marquee that repeats without end. It always reports itself
 * as focused, because TextView runs its marquee only for focused or selected views.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用于保证跑马灯效果不受外界焦点的影响而停止运行
 */
public class _MarqueeTextView extends AppCompatTextView {

    public _MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A repeat limit of -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
        setSingleLine();
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The marquee settings are applied again each time the window becomes visible, so a
        // marquee that stopped while hidden starts again.
        if (visibility == VISIBLE) {
            setMarqueeRepeatLimit(-1);
            setSingleLine();
            setMaxLines(1);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
