/*
 * Custom view with a fraction field that its own ValueAnimator drives from 0 to 1 over
 * getAnimDuration milliseconds. The update listener redraws the view on each frame, and the
 * fraction stays 1 until an animation runs. A static helper sums the rounded-up per-character
 * widths of a string.
 */
package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class AnimatedFractionView extends View {
    public float fraction = 1;
    public ValueAnimator animator;

    public AnimatedFractionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(getAnimDuration());
        animator.addUpdateListener(new AnimationUpdateListener(this));
        setWillNotDraw(false);
    }

    public int getAnimDuration() {
        return 1000;
    }

    /**
     * Each width is rounded up before adding; for example widths 3.2, 4.0 and 5.1 give 4 + 4 + 6 =
     * 14. Null or empty text gives 0.
     */
    public static int measureTextWidth(Paint textPaint, String title) {
        int length;
        int result = 0;
        if (title == null || (length = title.length()) <= 0) {
            return result;
        }
        float[] widths = new float[length];
        textPaint.getTextWidths(title, widths);
        for (float width : widths) {
            result += (int) Math.ceil(width);
        }
        return result;
    }

    public ValueAnimator getValueAnimator() {
        return this.animator;
    }
}
