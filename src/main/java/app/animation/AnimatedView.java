/*
 * Base view that animates a float fraction over 150 ms and redraws on each frame. animateTo
 * restarts the animator from the current fraction, and the AnimationUpdater listener writes each
 * value back into fraction and invalidates the view. onDraw then hands fraction and mode to the
 * subclass drawing methods, mirrored horizontally in right-to-left layouts.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public abstract class AnimatedView extends View {
    public static final String TAG = AnimatedView.class.getSimpleName();
    public float fraction = 0;
    public int mode = 1;
    public ValueAnimator animator;

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(150);
        animator.addUpdateListener(new AnimationUpdater(this));
    }

    /**
     * Returns without animating while mode is below 1. Otherwise it stores stateFrom in mode and
     * cancels any running animation, so the new one starts from the fraction already reached, e.g.
     * from 0.4 towards stateTo 0.
     */
    public void animateTo(int stateTo, int stateFrom) {
        if (mode < 1) {
            return;
        }
        mode = stateFrom;
        animator.cancel();
        animator.setFloatValues(fraction, stateTo);
        animator.start();
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawContent(Canvas canvas, float fraction, float mode);

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long start = System.nanoTime();
        canvas.save();
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors around the horizontal centre, e.g. width 200 flips about x = 100;
            // canvas.restore below undoes it.
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        drawBackground(canvas);
        drawContent(canvas, fraction, mode);
        canvas.restore();
        Log.d(TAG, "onDraw: " + (System.nanoTime() - start) / 1e6f);
    }
}
