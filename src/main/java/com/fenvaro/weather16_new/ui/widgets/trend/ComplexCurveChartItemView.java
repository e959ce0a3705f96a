/*
 * Draws one item's slice of a trend curve: the curve line with an optional gradient fill, a dashed
 * drop line and dot at the point, a floating label box with arrow, text and optional icon, and a
 * short centre tick at the bottom. setPaint sets needsUpdate, so the next onDraw recomputes
 * paddings and the gradient shader before the base class drawing runs. The animation scale is
 * split: up to 0.75 the curve and point grow upward from the baseline, and from 0.75 to 1 the
 * label grows at the point. Label colour, text and icon come from the outer chart reached through
 * the text callback.
 */
package com.fenvaro.weather16_new.ui.widgets.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

public class ComplexCurveChartItemView extends curve.BaseCurveItemView {
    public Paint linePaint;
    public Paint cursorPaint;
    public Paint pointPaint;
    public Paint guidePaint;
    public Paint labelBackgroundPaint;
    public final Path cursorPath = new Path();
    public Paint labelTextPaint;
    public final Paint gradientPaint = new Paint();
    public Paint metricsPaint;
    /**
     * Value stops and their colours for the fill gradient. A gradient is built only when both are
     * present with equal lengths of at least two.
     */
    public int[] gradientColors;
    public float[] valuePoints;
    // hệ số thang đo của biểu đồ;
    public float animScale = 1f;
    public float edgePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());

    /**
     * cursorSize is twice the point radius, arrowHeight equals labelPadding, and guideLength is
     * the axis stroke width.
     */
    public boolean showCursor;
    public float cursorSize;
    public float labelPadding;
    public float guideLength;
    public float labelBaseline;
    public float arrowGap;
    public float arrowHeight;
    public TextInCursorCallback textCallback;
    /**
     * Cached by onDraw's update block: paddingAbove is the room for the label stack above a point,
     * paddingBelow is the room for text under the baseline, and labelBaseline is the distance from
     * a point up to its label's text baseline.
     */
    public float paddingAbove;
    public float paddingBelow;
    public float textDescent;
    public float textAscent;
    // whether needs update trend curves of drawing parameters
    public boolean needsUpdate = true;

    public ComplexCurveChartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gradientPaint.setStyle(Paint.Style.FILL);
        // anti aliasing
        this.gradientPaint.setAntiAlias(true);
    }


    @Override
    public void drawCurve(Canvas canvas, Path path, float[] xValue, float[] yValue) {
        // reduce the height of graph
        float edge = (this.getHeight() - this.paddingBelow - this.paddingAbove - this.edgePadding);
        // scaling
        canvas.save();
        // Clips horizontally between xValue[0] - 1 and yValue[0], and vertically down to the
        // baseline so nothing spills under it. The large negative top leaves the upper side
        // effectively open.
        canvas.clipRect(xValue[0] - 1, -1000, yValue[0], edge);
        // Example: an animScale of 0.375 gives 0.5, squashing the curve to half height toward the
        // baseline; any value of 0.75 or more draws it at full size.
        float sch = this.animScale >= 0.75f ? 1 : this.animScale / 0.75f;
        if (sch < 1) {
            canvas.scale(1, sch, 0, edge);
        }
        canvas.drawPath(path, this.linePaint);
        // Moves the fill down half a stroke so it starts under the line. The caller's path is
        // extended to the baseline and closed here to form the fill area, so the path is changed
        // by this call.
        canvas.translate(0, linePaint.getStrokeWidth() / 2);
        if (this.gradientPaint.getShader() != null) {
            path.lineTo(yValue[0], edge);
            path.lineTo(xValue[0], edge);
            path.close();
            canvas.drawPath(path, this.gradientPaint);
        }
        canvas.restore();
    }

    @Override
    public void drawCurveJoined(Canvas canvas, Path path, float[] xValue, float[] yValue) {
        float edge = (this.getHeight() - this.paddingBelow - this.paddingAbove - this.edgePadding);
        // scaling
        canvas.save();
        canvas.clipRect(xValue[0] - 1, -1000, yValue[0], edge);
        float sch = this.animScale >= 0.75f ? 1 : this.animScale / 0.75f;
        if (sch < 1) {
            canvas.scale(1, sch, 0, edge);
        }
        canvas.drawPath(path, this.linePaint);
        // Same as drawCurve, except the fill is shifted one pixel less and its left corner starts
        // one pixel further left.
        canvas.translate(0, linePaint.getStrokeWidth() / 2 - 1);
        if (this.gradientPaint.getShader() != null) {
            path.lineTo(yValue[0], edge);
            path.lineTo(xValue[0] - 1, edge);
            path.close();
            canvas.drawPath(path, this.gradientPaint);
        }
        canvas.restore();
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, String text) {
        float edge = (this.getHeight() - this.paddingBelow - this.paddingAbove - this.edgePadding);
        canvas.save();
        //scaling
        float sch = this.animScale >= 0.75f ? 1 : this.animScale / 0.75f;
        if (sch < 1) {
            canvas.scale(1, sch, 0, edge);
        }
        // The dashed line runs from the point down to the baseline; the point is drawn afterwards
        // so it sits over the line's top end.
        canvas.drawLine(x, y, x, edge, this.cursorPaint);
        canvas.drawPoint(x, y, this.pointPaint);
        canvas.restore();
    }

    @Override
    public void drawFloatText(Canvas canvas, float x, float y, int index, String text, float value, float height) {
        Log.d("ComplexCurveChartItemView", "drawFloatText: i=" + index + ",a=" + height);
        // scale
        canvas.save();
        // The label stays at zero size until animScale passes 0.75, then grows around the point:
        // 0.875 gives half size and 1 gives full size.
        float sch = this.animScale <= 0.75f ? 0 : (this.animScale - 0.75f) / 0.25f;
        if (sch < 1) {
            canvas.scale(sch, sch, x, y);
        }
        // Path for shape indicator
        float height_trend = y - this.cursorSize / 2 - this.arrowHeight - this.arrowGap;
        this.cursorPath.reset();
        this.cursorPath.moveTo(x, y - this.cursorSize / 2 - this.arrowGap);
        this.cursorPath.lineTo(x - this.arrowHeight / 2, height_trend - 1);
        this.cursorPath.lineTo(x + this.arrowHeight / 2, height_trend - 1);
        this.cursorPath.close();
        // Set arrow color
        int color = ((ComplexCurveChart.ItemCallback) this.textCallback).outer.getPositionAt(value);
        if (color != -1)
            this.labelBackgroundPaint.setColor(color);
        if (this.showCursor) {
            // Draw the arrow of number indicator
            canvas.drawPath(this.cursorPath, this.labelBackgroundPaint);
        }
        // Measure the icon, string according to actual size
        Drawable drawable = ((ComplexCurveChart.ItemCallback) this.textCallback).outer.getMarkerDrawable(value, height);
        String str = ((ComplexCurveChart.ItemCallback) this.textCallback).outer.formatValue(value, height);
        float txtWidth = this.labelTextPaint.measureText(str);
        // With an icon, the icon is a square as tall as the box (text height plus two
        // labelPaddings) and is separated from the text by half a labelPadding. Without an icon,
        // both values are zero and the box wraps only the text.
        float iconSize = drawable == null ? 0 : ((this.textDescent - this.textAscent) + this.labelPadding * 2);
        float iconPadding = drawable == null ? 0 : this.labelPadding / 2;
        float contentLeft = x - txtWidth / 2 - iconSize / 2 - iconPadding / 2;
        float llContentLeft = this.labelPadding;
        float labelLeft = contentLeft - llContentLeft;
        float top_y = height_trend - (llContentLeft * 2 + this.textDescent - this.textAscent);
        float contentRight = x + txtWidth / 2 + iconSize / 2 + iconPadding / 2;
        float labelRight = contentRight + llContentLeft + this.textDescent;
        float width = this.getWidth() * curveHelper.size();
        float right_x = width - this.labelPadding;
        // Keeps the box within labelPadding of both ends of the total width (item width times the
        // helper's item count) by shifting it without resizing. Example: labelLeft 2, labelRight
        // 50 and labelPadding 6 give a box from 6 to 54.
        if (labelLeft < this.labelPadding) {
            right_x = this.labelPadding - labelLeft + labelRight;
            labelLeft = this.labelPadding;
        } else if (labelRight > right_x) {
            labelLeft = right_x - labelRight + labelLeft;
        } else {
            right_x = labelRight;
        }
        canvas.drawRoundRect(labelLeft, top_y, right_x, height_trend, this.labelPadding, this.labelPadding, this.labelBackgroundPaint);
        // The baseline sits labelBaseline above the point, which leaves labelPadding plus the text
        // descent between the baseline and the box bottom.
        canvas.drawText(str, labelLeft + this.labelPadding + txtWidth / 2, y - this.labelBaseline, this.labelTextPaint);
        if (drawable != null) {
            float ll_draw_icon = labelLeft + this.labelPadding + txtWidth + iconPadding;
            // Bounds are adjusted by adding 0.5 before truncating to int, and the icon's bottom is
            // aligned with the box bottom.
            drawable.setBounds((int) (ll_draw_icon + 0.5f), (int) (height_trend - iconSize + 0.5f), (int) (ll_draw_icon + iconSize + 0.5f), (int) (height_trend + 0.5f));
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public float getCurvePaddingBelow() {
        // These values are cached by onDraw and stay zero until its first update block runs.
        return this.paddingBelow;
    }

    @Override
    public float getCurvePaddingAbove() {
        return this.paddingAbove;
    }

    /**
     * An unchanged scale skips the redraw.
     */
    public void setAnimSch(float scale) {
        if (this.animScale != scale) {
            this.animScale = scale;
            this.invalidate();
        }
    }

    /**
     * Takes the chart's shared paints: the curve, the centre tick, the point, the dashed drop line,
     * the label box and the label text, whose metrics also size the space below (as in the axis).
     */
    public void setPaint(Paint linePaint, Paint textPaint, Paint axisPaint, Paint highlightPaint, Paint dashedPaint,
                         Paint fillPaint, Paint labelPaint, float pointRadius, float labelPadding, float arrowGap,
                         float[] positions, int[] colors, boolean showCursor) {
        this.linePaint = linePaint;
        // The label paint serves both as the text paint and as the metrics source for
        // paddingBelow.
        this.metricsPaint = labelPaint;
        this.guidePaint = axisPaint;
        this.pointPaint = highlightPaint;
        this.cursorPaint = dashedPaint;
        this.labelBackgroundPaint = fillPaint;
        this.labelTextPaint = labelPaint;
        this.cursorSize = pointRadius * 2;
        this.labelPadding = labelPadding;
        this.arrowHeight = labelPadding;
        this.arrowGap = arrowGap;
        this.guideLength = axisPaint.getStrokeWidth();
        this.valuePoints = positions;
        this.gradientColors = colors;
        this.showCursor = showCursor;
        this.needsUpdate = true;
        invalidate();
    }

    public void setGetTextInCursorCallback(TextInCursorCallback callback) {
        this.textCallback = callback;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.linePaint == null) {
            return;
        }
        // The following parameters are only computed once, not on every draw
        if (this.needsUpdate) {
            long startTime = System.nanoTime();
            this.needsUpdate = false;

            this.textDescent = this.labelTextPaint.descent();
            this.textAscent = this.labelTextPaint.ascent();
            float descent = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
            // paddingAbove stacks, from the point upward: half the cursor, the arrow, the gap,
            // then the label box of text height plus two paddings. paddingBelow is 4dp plus half
            // the cursor plus the text height, the same sum the axis view uses for its baseline.
            this.paddingAbove = this.cursorSize / 2 + this.arrowHeight + this.arrowGap + this.labelPadding * 2 + this.textDescent - this.textAscent;
            this.paddingBelow = descent + this.cursorSize / 2 + this.metricsPaint.descent() - this.metricsPaint.ascent();
            this.labelBaseline = this.cursorSize / 2 + this.arrowHeight + this.arrowGap + this.labelPadding + this.textDescent;
            if (this.valuePoints != null
                    && this.gradientColors != null
                    && this.valuePoints.length == this.gradientColors.length
                    && this.valuePoints.length > 1) {
                float maxH = curveHelper.getValueAtHeightPer(1);
                float minH = curveHelper.getValueAtHeightPer(0);
                float bottomY = this.getHeight() - (this.edgePadding * 2 + (this.paddingAbove + this.paddingBelow));
                float startY = 0 - bottomY;
                // bottomY + (value - minH) * startY / (maxH - minH)
                float plotY_1 = bottomY + (this.valuePoints[0] - minH) * startY / (maxH - minH);
                float plotY_2 = bottomY + (this.valuePoints[this.valuePoints.length - 1] - minH) * startY / (maxH - minH);
                float[] locations = new float[this.valuePoints.length];
                for (int i = 0; i < this.valuePoints.length; ++i) {
                    // Stops are normalised between the first and last values: values 0, 10, 20 and
                    // 40 give 0, 0.25, 0.5 and 1.
                    locations[i] = (this.valuePoints[i] - this.valuePoints[0]) / (this.valuePoints[this.valuePoints.length - 1] - this.valuePoints[0]);
                }
                LinearGradient shader = new LinearGradient(this.getWidth() / 2f, plotY_1, this.getWidth() / 2f, plotY_2, this.gradientColors, locations, Shader.TileMode.CLAMP);
                this.gradientPaint.setShader(shader);
            } else {
                // Clearing the shader makes drawCurve and drawCurveJoined skip the fill.
                this.gradientPaint.setShader(null);
            }
            long endTime = System.nanoTime();
            Log.d("ComplexCurveChartItemView", "onDraw.isParamsChange:useTime=" + ((endTime - startTime) / 1000000f));
        }
        long startTime = System.nanoTime();
        super.onDraw(canvas);
        // The base drawing runs first; then the centre tick, three guideLength widths tall, ends
        // at the top of the space kept by paddingBelow.
        canvas.drawLine(this.getWidth() / 2f, this.getHeight() - this.paddingBelow - this.guideLength * 3, this.getWidth() / 2f, this.getHeight() - this.paddingBelow, this.guidePaint);
        long endTime = System.nanoTime();
        Log.d("ComplexCurveChartItemView", "onDraw:useTime=" + ((endTime - startTime) / 1000000f));

    }

    /**
     * Empty marker type: drawFloatText casts it to ComplexCurveChart.ItemCallback to reach the
     * outer chart.
     */
    public interface TextInCursorCallback {

    }
}
