/*
 * Draws one column of a curve chart: the helper's path, a dot at this column's point, and a text
 * label beside the dot. CurveViewHelper supplies the path and the dot's height from the drawable
 * band height and position. The canvas is shifted left by position × width, so x = position ×
 * width in the helper's path lands on this view's left edge. Setters only store values; onDraw
 * applies the colors. getTextHeightAbove and getTextHeightBelow reserve room for the label, and
 * subclasses override them to move it.
 */
package com.fenvaro.weather16_new.ui.widgets.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class CurveItemView extends View {
    public final Paint strokePaint = new Paint();
    public final Path curvePath = new Path();
    public String text;
    public final Paint textPaint = new Paint();
    public int textColor = Color.WHITE;
    public int curveColor = Color.WHITE;
    public int position;
    public float ascent, descent;
    public CurveViewHelper<?> helper;
    public PathEffect dashEffect;
    public final Matrix matrix = new Matrix();
    /**
     * Negative disables the path-position lookup in onDraw; -1 is the default.
     */
    public float scrollPos = -1;
    public float[] pathPoint = new float[2];

    public CurveItemView(Context context) {
        super(context);
        initPaints();
    }

    public CurveItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Places the baseline so the glyphs' descent ends 2dp above y.
     */
    public void drawTextAbove(Canvas canvas, float y, String text) {
        canvas.drawText(text, getWidth() / 2f, y - descent - dpToPx(2), textPaint);
    }

    /**
     * ascent is negative, so y - ascent puts the top of the glyphs 2dp below y.
     */
    public void drawTextBelow(Canvas canvas, float y, String text) {
        canvas.drawText(text, getWidth() / 2f, y - ascent + dpToPx(2), textPaint);
    }

    public final void initPaints() {
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(curveColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        float strokeWidth = dpToPx(2);
        strokePaint.setStrokeWidth(strokeWidth);

        // With a 2dp stroke the dashes are 4dp long with 6dp gaps.
        dashEffect = new DashPathEffect(new float[]{strokeWidth * 2, strokeWidth * 3}, 0);

        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // Also caches ascent and descent, which the text-height methods and label placement use.
        setTextSizeSp(14);
    }

    public void setCurveViewHelper(CurveViewHelper<?> helper) {
        this.helper = helper;
    }

    /**
     * Stores the value and redraws. Unlike the other setters it calls invalidate.
     */
    public void setParentScrollSch(float parentScrollSch) {
        this.scrollPos = parentScrollSch;
        invalidate();
    }

    public void setCurveColor(int curveColor) {
        this.curveColor = curveColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * descent - ascent is one full line of text; the extra 2dp matches the gap used in
     * drawTextAbove.
     */
    public float getTextHeightAbove() {
        return descent - ascent + dpToPx(2);
    }

    public float getTextHeightBelow() {
        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn without a helper or when it has no data.
        if (helper == null || helper.isEmpty()) return;

        int width = getWidth();
        int height = getHeight();

        float strokeWidth = dpToPx(2);
        float ptRad = dpToPx(6);

        float pointTextOffest = ptRad / 2 + getTextHeightAbove();// text Height, coordinate origin != view origin
        // Example: at density 1 with ascent -13 and descent 4, the text above needs 19,
        // pointTextOffest is 22, and the top padding is 30. The bottom padding is 11, so a 200 px
        // view leaves realHeight 159.
        float pointTopPadding = dpToPx(8) + pointTextOffest;
        float pointBottomPadding = dpToPx(8) + ptRad / 2 + getTextHeightBelow();
        float realHeight = height - pointTopPadding - pointBottomPadding;

        strokePaint.setColor(curveColor);
        textPaint.setColor(textColor);

        canvas.save();
        // From here on, y is measured from the top of the band the helper places points in.
        canvas.translate(0, pointTopPadding);

        // Y-axis coordinate of the anchor point
        float pointHeight = helper.getPointHeight(realHeight, position);

        canvas.save();
        // Mirrors horizontally around the center for right-to-left layouts. The label is drawn
        // after the matching restore, so its text is not mirrored.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.scale(-1f, 1f, getWidth() / 2f, 0f);
        }
        // First item: dashed copy of the path, rotated around the point
        if (position == 0) {
            helper.applyItemPath(curvePath, width, realHeight, position, null, null);
            matrix.reset();
            // A 180° rotation about the dot reflects the path through that point. The dashed copy
            // shows the curve's shape continuing on the other side of the first dot.
            matrix.setRotate(180, width / 2f, pointHeight);
            curvePath.transform(matrix);
            strokePaint.setPathEffect(dashEffect);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(curvePath, strokePaint);
            // Cleared so the solid curve drawn next is not dashed.
            strokePaint.setPathEffect(null);
        }

        canvas.save();
        // For position 0 there is no shift, so the dashed copy and the solid path share one frame.
        canvas.translate(-position * width, 0);
        helper.applyItemPath(curvePath, width, realHeight, position, null, null);
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(curvePath, strokePaint);
        if (scrollPos >= 0) {
            helper.getPathPos(scrollPos, pathPoint, width, realHeight);
            float thumbX = pathPoint[0];
            float thumbY = pathPoint[1];
        }
        canvas.restore();

        // Draw position dots.
        strokePaint.setStrokeWidth(ptRad);
        canvas.drawPoint(width / 2f, pointHeight, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);

        canvas.restore();

        // A label is drawn only on the side with reserved height, measured from the dot's edge.
        // The base class draws above and never below.
        if (getTextHeightAbove() > 0)
            drawTextAbove(canvas, pointHeight - ptRad / 2f, text);
        if (getTextHeightBelow() > 0)
            drawTextBelow(canvas, pointHeight + ptRad / 2f, text);

        // Undoes the translate into the point band.
        canvas.restore();
    }

    /**
     * Changes only the paint and the cached metrics. No redraw or layout is requested here.
     */
    public void setTextSizeSp(int textSizeSp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()));
        ascent = textPaint.ascent();
        descent = textPaint.descent();
    }
}
