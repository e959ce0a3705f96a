/*
 * Draws an open circular arc, the "bridge", with a gap centred at the bottom, and draws a coloured
 * segment over it. Two modes use the same arc. While animationEnabled is true, an endlessly
 * repeating one-second animator runs, and onDraw places a short dash along the arc from
 * animationFraction. The first setProgress call turns that mode off and cancels the animator, and
 * from then on a fixed segment from the start of the arc shows progress. arcPath and pathLength
 * are cached behind arcDirty, and progressPath behind progressDirty. Rebuilding the arc also marks
 * progress dirty, because the segment is measured along the arc.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import anim.BridgeUpdateListener;

public class _DashBridgeView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path arcPath = new Path(), progressPath = new Path();
    /**
     * arcDirty means arcPath, pathMeasure and pathLength must be rebuilt. progressDirty means
     * progressPath is stale for the fixed-progress mode.
     */
    public boolean arcDirty = true, progressDirty = true;
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * arcAngle is the angle of the gap at the bottom in degrees, not the angle the arc sweeps.
     * progress is kept in 0..1, or NaN, as described at setProgress.
     */
    public float arcAngle = 60, progress = 0f,
            strokeWidth, pathLength, animationFraction;
    public int lineColor = 0xFFBCBCBC,
            progressColor = 0xFF1BD49C;

    public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    public boolean animationEnabled = true;

    public _DashBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFF666666);

        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Animator updates go to BridgeUpdateListener, which gets this view. animationFraction is
        // the field onDraw reads to place the moving dash.
        animator.addUpdateListener(new BridgeUpdateListener(this));
    }

    public void setColors(int progressColor, int lineColor) {
        if (progressColor != this.progressColor || lineColor != this.lineColor) {
            this.progressColor = progressColor;
            this.lineColor = lineColor;
            invalidate();
        }
    }

    /**
     * Takes progress/max clamped to 0..1. For example, 30/120 gives 0.25. With max 0, a positive
     * progress gives +Infinity, which is clamped to 1. 0/0 gives NaN, which gets past both clamps
     * and then draws no segment, because NaN > 0 is false in onDraw.
     */
    public void setProgress(double progress, double max) {
        float progress2 = (float) (progress / max);
        if (progress2 > 1) {
            progress2 = 1;
        }
        if (progress2 < 0) {
            progress2 = 0;
        }
        // The first call always gets through, because animationEnabled starts true. It then
        // switches off the flowing animation, and no method here switches it back on.
        if (progress2 != this.progress || animationEnabled) {
            animationEnabled = false;
            animator.cancel();
            this.progress = progress2;
            progressDirty = true;
            invalidate();
        }
    }

    /**
     * v is the angle the bridge sweeps. The stored gap is 360 - v, so v=300 leaves a 60 degree gap
     * at the bottom.
     */
    public void setBridgeDegree(float v) {
        if (v < 0 || v > 360) {
            throw new IllegalArgumentException("_DashBridgeView \u7684\u89d2\u5ea6\u5fc5\u987b\u5927\u4e8e0\u00b0\u5c0f\u4e8e360\u00b0\uff1a" + v);
        }
        arcAngle = 360 - v;
        arcDirty = true;
        invalidate();
    }

    public void setBridgeStrokeWidth(float v) {
        // v is in dp. A thicker stroke shrinks the radius in onDraw, so the arc must be rebuilt.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        arcDirty = true;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator only starts if no progress has been set yet. A view that shows progress
        // stays still when it is attached again.
        if (animationEnabled) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (arcDirty) {
            arcPath.reset();
            // For a gap of g degrees, the arc's two ends sit at cy + r*cos(g/2). Choosing cy =
            // height/(1+cos(g/2)) makes those ends touch the bottom when r equals cy. For example,
            // g=60 and height 100 give rate of about 0.866 and cy of about 53.6. The radius is
            // then made smaller by the stroke width so the stroke stays inside the view.
            float rate = (float) Math.cos(Math.toRadians(arcAngle / 2));
            float halfWidth = getWidth() / 2f;
            float height = getHeight();
            float cy = height / (1 + rate);
            float radius = Math.min(halfWidth, cy) - strokeWidth;
            // Android angles start at 3 o'clock and run clockwise, so 90 is the bottom. The arc
            // starts at the lower-left end, at 90+g/2, and sweeps over the top to the lower-right
            // end. Progress grows from the lower-left end.
            arcPath.addArc(halfWidth - radius, cy - radius, halfWidth + radius, cy + radius,
                    90 + arcAngle / 2, 360 - arcAngle);
            pathMeasure.setPath(arcPath, false);
            pathLength = pathMeasure.getLength();
            arcDirty = false;
            progressDirty = true;
        }
        if (animationEnabled) {
            // 线条在不断地流动
            progressPath.reset();
            if (animationFraction > 0) {
                // The dash is a tenth of the arc's length. As the fraction runs from 0 to 1, its
                // end moves from -strokeWidth/2 to pathLength+plus+strokeWidth/2, so the dash and
                // its round caps enter and leave fully. For example, length 500, stroke 10 and
                // fraction 0.5 give end 275 and start 225.
                float plus = pathLength / 10;
                float end = (pathLength + plus + strokeWidth) * animationFraction - strokeWidth / 2;
                float start = end - plus;
                // Skips a dash that lies wholly off the arc. PathMeasure.getSegment clamps a dash
                // that only partly overlaps the arc.
                if (end > 0 && start < pathLength) {
                    pathMeasure.getSegment(start, end, progressPath, true);
                }
            }
        } else {
            // 根据数据来画线条
            if (progressDirty) {
                progressPath.reset();
                if (progress > 0) {
                    pathMeasure.getSegment(0, progress * pathLength, progressPath, true);
                }
                progressDirty = false;
            }
        }

        // 根据系统语言是否RTL来操作
        boolean flip = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (flip) {
            canvas.save();
            // Mirrors around the horizontal centre, so in RTL layouts progress grows from the
            // lower-right end.
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }

        // The colour is set again for each path on every draw: first the whole arc in lineColor,
        // then progress on top of it. So the grey set in the constructor is never what is shown.
        paint.setColor(lineColor);
        canvas.drawPath(arcPath, paint);
        paint.setColor(progressColor);
        canvas.drawPath(progressPath, paint);

        if (flip) {
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A change in size moves the centre and radius, so the arc must be rebuilt.
        if (changed) {
            arcDirty = true;
            invalidate();
        }
    }
}
