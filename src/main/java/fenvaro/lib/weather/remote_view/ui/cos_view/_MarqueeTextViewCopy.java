/*
 * Single-line text view that scrolls its text as an endless marquee. It applies the marquee
 * settings when constructed and again each time its window becomes visible, and always reports
 * itself as focused.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class _MarqueeTextViewCopy extends AppCompatTextView {

    public _MarqueeTextViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A repeat limit of -1 makes the marquee repeat without end.
        super.setMarqueeRepeatLimit(-1);
        super.setSingleLine(true);
        super.setMaxLines(1);
        super.setHorizontalFadingEdgeEnabled(true);
        super.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Reapplies the same settings as the constructor whenever the window turns visible.
        if (visibility == VISIBLE) {
            super.setMarqueeRepeatLimit(-1);
            super.setSingleLine(true);
            super.setMaxLines(1);
            super.setHorizontalFadingEdgeEnabled(true);
            super.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    /**
     * TextView only runs a marquee while focused or selected, so reporting focus lets the text
     * scroll without real input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
