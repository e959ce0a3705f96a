/*
 * Custom view whose click listener starts a one-second 0-to-1 animator; the update listener writes
 * each frame's fraction back here and invalidates the view.
 */
package ui.pathprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PathProgressView extends View {

    public ValueAnimator animator;
    // animation fraction, 0.0~1.0
    // 表示动画执行百分比，0.0~1.0
    public float fraction;

    public PathProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at 1 so full progress shows before any animation has run.
        fraction = 1f;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new FractionUpdateListener(this));

        setOnClickListener(new ClickStartListener(this));
    }
}
