/*
 * Draws the vertical axis that sits beside the trend chart items. It draws a Y axis line with a
 * filled arrowhead and a horizontal baseline with its own arrowhead. It also draws three ticks
 * labelled with the maximum, middle and minimum values read from the shared CurveViewHelper.
 * setPaint and setCurveViewHelper must both be called before anything is drawn, and setPaint marks
 * the cached text metrics stale so onDraw recomputes them once. setAnimSch drives an intro
 * animation in which the Y axis grows upward and the labels climb and count up from zero. In
 * right-to-left layouts every element is mirrored against the right edge.
 */
package com.fenvaro.weather16_new.ui.widgets.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvaro.weather16_new.ui.widgets.curve.CurveViewHelper;

import java.util.Locale;

public class ComplexCurveChartAxisYView extends View {
    public Paint textPaint;
    public Paint metricsPaint;
    public Path arrowPath = new Path();
    public Paint arrowPaint;
    public Paint linePaint;
    public CurveViewHelper<?> curveHelper;
    public float animScale = 1f;
    /**
     * Fixed sizes are converted from dp to pixels once, when the view is built. axisMargin is the
     * distance of the Y axis from the start edge, and arrowInset is how far the baseline stops
     * short of the end edge.
     */
    public float basePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
    public float arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
    public float arrowInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
    public float axisMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, getResources().getDisplayMetrics());

    /**
     * Twice the point radius passed to setPaint, so the space below the baseline is built from the
     * same radius the item views use for their cursor size.
     */
    public float tickHeight;

    /**
     * Set by setPaint so the metric-dependent offsets below are recomputed on the next draw rather
     * than on every frame.
     */
    public boolean needsLayout = true;
    public float textGap;
    public float strokeWidth;

    /**
     * Cached by the needsLayout block: textBaselineOffset centres a label on its tick, topY is the
     * space kept above the highest label, and bottomOffset is the distance from the view bottom to
     * the baseline.
     */
    public float textBaselineOffset;
    public float topY;
    public float bottomOffset;


    public ComplexCurveChartAxisYView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing can be drawn until setPaint has supplied the paints and a helper holding data
        // has been set.
        if (this.linePaint == null) {
            return;
        }
        if (this.curveHelper == null || this.curveHelper.isEmpty()) {
            return;
        }

        // Example with ascent -12 and descent 4: the text height is 16 and textBaselineOffset is
        // 4, so a baseline at tick y + 4 places the text box from y - 8 to y + 8.
        if (this.needsLayout) {
            this.needsLayout = false;
            float descent = this.metricsPaint.descent();
            float ascent = this.metricsPaint.ascent();
            float textHeight = descent - ascent;
            this.textBaselineOffset = textHeight / 2 - descent;
            this.topY = descent
                    + this.tickHeight / 2
                    + this.basePadding
                    + 2 * this.textGap
                    - ascent;
            // Text height plus half the tick plus 4dp, the same sum the item view uses for its
            // paddingBelow, so the baseline here lines up with the items' baseline.
            this.bottomOffset = descent
                    + this.tickHeight / 2
                    - ascent
                    + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        }

        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            this.arrowPaint.setStyle(Paint.Style.FILL);
            // Trục y
            float startY = getHeight() - this.bottomOffset + this.strokeWidth / 2;
            float endY = 0;
            // Interpolates from the baseline (scale 0) to the top of the view (scale 1). With
            // height 200, bottomOffset 40 and stroke 2, startY is 161, and a scale of 0.5 puts the
            // arrow tip at 80.5.
            float plotY = startY + this.animScale * (endY - startY);
            this.arrowPath.reset();
            // The triangle is half an arrowhead: its vertical side lies on the axis line and its
            // slanted side leans outward, away from the chart.
            this.arrowPath.moveTo(getWidth() - this.axisMargin, plotY);
            this.arrowPath.lineTo(getWidth() - this.axisMargin, plotY + this.arrowSize);
            this.arrowPath.lineTo(getWidth() - this.axisMargin + this.arrowSize / 2, plotY + this.arrowSize);
            this.arrowPath.close();
            canvas.drawPath(this.arrowPath, this.arrowPaint);

            this.arrowPath.reset();
            // The baseline arrowhead sits at the end edge; its flat top side lies along the top of
            // the line and its slanted side drops below it.
            this.arrowPath.moveTo(this.arrowSize, getHeight() - this.bottomOffset - this.strokeWidth / 2);
            this.arrowPath.lineTo(this.arrowInset, getHeight() - this.bottomOffset - this.strokeWidth / 2);
            this.arrowPath.lineTo(this.arrowInset, getHeight() - this.bottomOffset - this.strokeWidth / 2 + this.arrowSize / 2);
            this.arrowPath.close();
            canvas.drawPath(this.arrowPath, this.arrowPaint);

            // Each axis line starts at its arrowhead's base. The half-stroke offset keeps the
            // stroked line flush with the triangle's straight side.
            this.arrowPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(getWidth() - this.axisMargin + this.strokeWidth / 2, plotY + this.arrowSize, getWidth() - this.axisMargin + this.strokeWidth / 2, startY, this.arrowPaint);
            canvas.drawLine(getWidth() - this.axisMargin, getHeight() - this.bottomOffset, this.arrowInset, getHeight() - this.bottomOffset, this.arrowPaint);

        } else {
            this.arrowPaint.setStyle(Paint.Style.FILL);
            // Trục y
            float startY = getHeight() - this.bottomOffset + this.strokeWidth / 2;
            float endY = 0;
            float plotY = startY + this.animScale * (endY - startY);
            this.arrowPath.reset();
            this.arrowPath.moveTo(this.axisMargin, plotY);
            this.arrowPath.lineTo(this.axisMargin, plotY + this.arrowSize);
            this.arrowPath.lineTo(this.axisMargin - this.arrowSize / 2, plotY + this.arrowSize);
            this.arrowPath.close();
            canvas.drawPath(this.arrowPath, this.arrowPaint);

            this.arrowPath.reset();
            this.arrowPath.moveTo(getWidth() - this.arrowSize, getHeight() - this.bottomOffset - this.strokeWidth / 2);
            this.arrowPath.lineTo(getWidth() - this.arrowInset, getHeight() - this.bottomOffset - this.strokeWidth / 2);
            this.arrowPath.lineTo(getWidth() - this.arrowInset, getHeight() - this.bottomOffset - this.strokeWidth / 2 + this.arrowSize / 2);
            this.arrowPath.close();
            canvas.drawPath(this.arrowPath, this.arrowPaint);

            this.arrowPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(this.axisMargin - this.strokeWidth / 2, plotY + this.arrowSize, this.axisMargin - this.strokeWidth / 2, startY, this.arrowPaint);
            canvas.drawLine(this.axisMargin - this.strokeWidth / 2, getHeight() - this.bottomOffset, getWidth() - this.arrowInset, getHeight() - this.bottomOffset, this.arrowPaint);
        }

        // Chữ trục y
        float maxH = this.curveHelper.getValueAtHeightPer(1);
        // The helper's values at 0% and 100% of the curve height give the minimum and maximum
        // labels.
        float minH = this.curveHelper.getValueAtHeightPer(0);

        // The top label moves from the minimum tick (scale 0) up to topY + arrowSize (scale 1),
        // and the middle label from the minimum tick to halfway between the two. The minimum tick
        // never moves.
        float startY = this.topY + this.arrowSize;
        float endY = getHeight() - this.bottomOffset - this.arrowSize;
        float plotY_1 = endY + this.animScale * (startY - endY);
        startY = (endY + startY) / 2;
        float plotY_2 = endY + this.animScale * (startY - endY);

        String text_1, text_2, text_3;
        // Whole numbers are used when the maximum is 10 or more in size, and the middle value is
        // truncated before halving: max 25 and min 10 at full scale show 17. Below that, one
        // decimal is shown: max 5 and min 2 show 5.0, 2.0 and 3.5.
        if (Math.abs(maxH) >= 10f) {
            text_1 = "" + (int) (this.animScale * maxH);
            text_2 = "" + (int) (this.animScale * minH);
            text_3 = "" + ((int) (this.animScale * (maxH + minH)) / 2);
        } else {
            text_1 = String.format(Locale.US, "%.1f", this.animScale * maxH);
            text_2 = String.format(Locale.US, "%.1f", this.animScale * minH);
            text_3 = String.format(Locale.US, "%.1f", (maxH + minH) * this.animScale / 2);
        }

        // Each tick runs from half a stroke to three and a half strokes outside the axis, making
        // it three stroke widths long.
        float endPaddingOuter = this.strokeWidth / 2 + 3.0f * this.strokeWidth;
        float endPaddingInside = this.strokeWidth / 2;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.drawLine(getWidth() - this.axisMargin + endPaddingOuter, plotY_1, getWidth() - this.axisMargin + endPaddingInside, plotY_1, this.arrowPaint);
            canvas.drawLine(getWidth() - this.axisMargin + endPaddingOuter, endY, getWidth() - this.axisMargin + endPaddingInside, endY, this.arrowPaint);
            canvas.drawLine(getWidth() - this.axisMargin + endPaddingOuter, plotY_2, getWidth() - this.axisMargin + endPaddingInside, plotY_2, this.arrowPaint);
        } else {
            canvas.drawLine(this.axisMargin - endPaddingOuter, plotY_1, this.axisMargin - endPaddingInside, plotY_1, this.arrowPaint);
            canvas.drawLine(this.axisMargin - endPaddingOuter, endY, this.axisMargin - endPaddingInside, endY, this.arrowPaint);
            canvas.drawLine(this.axisMargin - endPaddingOuter, plotY_2, this.axisMargin - endPaddingInside, plotY_2, this.arrowPaint);
        }
        // Labels sit at the outer end of the ticks and are aligned away from the axis, with a
        // space as a gap between the number and the tick.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(" " + text_1, getWidth() - this.axisMargin + endPaddingOuter, plotY_1 + this.textBaselineOffset, this.textPaint);
            canvas.drawText(" " + text_2, getWidth() - this.axisMargin + endPaddingOuter, endY + this.textBaselineOffset, this.textPaint);
            canvas.drawText(" " + text_3, getWidth() - this.axisMargin + endPaddingOuter, plotY_2 + this.textBaselineOffset, this.textPaint);
        } else {
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text_1 + " ", this.axisMargin - endPaddingOuter, plotY_1 + this.textBaselineOffset, this.textPaint);
            canvas.drawText(text_2 + " ", this.axisMargin - endPaddingOuter, endY + this.textBaselineOffset, this.textPaint);
            canvas.drawText(text_3 + " ", this.axisMargin - endPaddingOuter, plotY_2 + this.textBaselineOffset, this.textPaint);
        }
    }

    /**
     * The axis lines and ticks use axisPaint; the labels are sized like the items' value labels, so
     * the axis rows line up with the items' curve area.
     */
    public void setPaint(Paint linePaint, Paint textPaint, Paint axisPaint, Paint labelPaint, float pointRadius) {
        this.linePaint = linePaint;
        this.textPaint = textPaint;
        this.arrowPaint = axisPaint;
        this.metricsPaint = labelPaint;
        // The axis stroke width sets the tick length and the half-stroke offsets that keep lines
        // flush with the arrowheads, while pointRadius sets tickHeight and textGap.
        this.strokeWidth = axisPaint.getStrokeWidth();
        this.tickHeight = pointRadius * 2;
        this.textGap = pointRadius;
        this.needsLayout = true;
        invalidate();
    }

    /**
     * The helper supplies the minimum and maximum values; onDraw draws nothing while it is null or
     * empty.
     */
    public void setCurveViewHelper(CurveViewHelper<?> helper) {
        this.curveHelper = helper;
        invalidate();
    }

    /**
     * The scale drives both the axis growth and the label values; an unchanged value skips the
     * redraw.
     */
    public void setAnimSch(float scale) {
        if (this.animScale != scale) {
            this.animScale = scale;
            invalidate();
        }
    }
}
