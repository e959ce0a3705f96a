/*
 * Draws one point of a line chart: a dot at the horizontal centre, at the height given by
 * centerValue, with a text label above it. Lines run from the dot to leftValue and rightValue.
 * These lines end half a view width past each edge, which is where the centre of a neighbour of
 * equal width would be. Heights are fractions of the free vertical space, of the kind normalize
 * produces. A NaN side value leaves out that line. RTL layouts swap which side each neighbour
 * value is drawn on.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

public class _DashCurveView extends View {
    /**
     * Fractions of the drawable height, where 0 is the bottom and 1 is just under the text area.
     * NaN in leftValue or rightValue hides that line.
     */
    public float centerValue, leftValue, rightValue,// 值，UI表现
            textScale = 1;
    public String text = "--";
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int lineColor = 0xFFffffff,
            textColor = 0xFFffffff;
    /**
     * Defaults to 0, which is fully transparent. Until it is set, the inner dot draws nothing and
     * the dot shows as a solid lineColor circle.
     */
    public int dotColor;
    public float
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()),
            textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
            lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()),
            dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

    public _DashCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(textSize * textScale);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Maps v linearly from min..max onto 0..value. For example, v=15, min=10, max=20, value=1
     * gives 0.5. NaN passes through, so onDraw can skip a missing side. An inverted or empty range
     * gives 0.
     */
    public final float normalize(double v, double min, double max, float value) {
        if (Double.isNaN(v)) {
            return Float.NaN;
        }
        if (max < min) {
            max = min;
        }
        if (max == min) {
            return 0;
        }
        return (float) ((float) (v - min) / (max - min) * value);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 顶部文字区域、曲线底部位置、坐标轴长度值
        float paddingTop = textPaint.descent() - textPaint.ascent() + textPadding + dotSize / 2;
        // Half the dot size is kept free at the bottom, so a dot at value 0 is not clipped.
        float bottomY = getHeight() - dotSize / 2;
        float heightMax = bottomY - paddingTop;
        float centerX = getWidth() / 2f;
        // For example, height 100, paddingTop 30 and dotSize 8 give bottomY 96 and heightMax 66. A
        // centerValue of 0.5 then puts the dot at y 63.
        float centerY = bottomY - centerValue * heightMax;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        // 左曲线
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        if (!Float.isNaN(leftValue)) {
            int width = getWidth();
            // The far end lies half a width beyond the edge. In RTL the left value is drawn toward
            // the right side.
            canvas.drawLine(centerX, centerY,
                    rtl ? width + width / 2f : -width / 2f,
                    bottomY - leftValue * heightMax, linePaint);
        }

        // 右曲线
        if (!Float.isNaN(rightValue)) {
            int width = getWidth();
            canvas.drawLine(centerX, centerY,
                    rtl ? -width / 2f : width + width / 2f,
                    bottomY - rightValue * heightMax, linePaint);
        }

        // 当前点
        float pointMerge = .7f;
        // With round caps, drawPoint draws a disc. The full-size disc in lineColor, with a 70%
        // disc in dotColor on top of it, gives a ring of lineColor around the dot colour.
        linePaint.setStrokeWidth(dotSize);
        linePaint.setColor(lineColor);
        canvas.drawPoint(centerX, centerY, linePaint);
        linePaint.setStrokeWidth(dotSize * pointMerge);
        linePaint.setColor(dotColor);
        canvas.drawPoint(centerX, centerY, linePaint);

        // 当前点上方的文字
        centerX = centerY - dotSize / 2 - textPadding - textPaint.descent();
        canvas.drawText(text, getWidth() / 2f, centerX, textPaint);
    }

    public void setText(String text) {
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidate();
        }
    }

}
