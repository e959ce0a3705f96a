/*
 * Draws a vertical bar with rounded ends that rises from the bottom of the view, with a text label
 * just above its top end. The bar's length comes from fillRatio, which setFillFromValue derives
 * from a value and a range. Every setter updates its paint or field and calls invalidate only when
 * the value really changes. onDraw works out all geometry again from the current view size on each
 * pass, so nothing is cached between draws.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

public class _DashBarView extends View {
    /**
     * barWidthRatio and centerXRatio are fractions of the view width: the first gives the stroke
     * width of the bar, the second its horizontal position. fillRatio is the fraction of the free
     * height that the bar fills.
     */
    public float barWidthRatio = 0.25f,
            centerXRatio = .5f,
            textScale = 1f,
            fillRatio = 1.0f;
    public String text = "--";
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int barColor = 0xFF666666,
            textColor = 0xFFFFFFFF;
    /**
     * Converted from dp to pixels at field initialisation, which runs after the View constructor,
     * so resources are already available.
     */
    public float
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()),
            textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());


    public _DashBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size on the paint is always the base size times textScale. setTextColorAndScale
        // keeps this rule too.
        textPaint.setTextSize(textSize * textScale);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setTextColorAndScale(int textColor, float textScale) {
        if (textColor != this.textColor || textScale != this.textScale) {
            this.textColor = textColor;
            this.textScale = textScale;
            textPaint.setTextSize(textSize * textScale);
            textPaint.setColor(textColor);
            invalidate();
        }
    }

    /**
     * The bar always keeps a 15% floor: ratio = fraction * 0.85 * start + 0.15. For example, v=5,
     * min=0, max=10, start=1 gives 0.5*0.85+0.15 = 0.575. The fraction is not clamped, so a value
     * outside min..max moves the ratio outside 0.15..0.85*start+0.15.
     */
    public void setFillFromValue(double v, double min, double max, float start) {
        // An inverted range collapses to an empty one, and an empty range gives fraction 0, so the
        // bar sits at the 15% floor.
        if (max < min) {
            max = min;
        }
        double fraction = max > min ? (v - min) / (max - min) : 0;
        float ratio = (float) (fraction * .85f * start + .15f);
        if (this.fillRatio != ratio) {
            this.fillRatio = ratio;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth() * barWidthRatio;
        float centerX = getWidth() * centerXRatio;
        barPaint.setStrokeWidth(width);
        // Room kept above the bar for one line of text plus its padding, so that a full bar still
        // leaves space for the label.
        float centerPadding = textPaint.descent() - textPaint.ascent() + textPadding;
        float barHeightMax = getHeight() - centerPadding;
        float barHeight = barHeightMax * fillRatio;
        // A round cap reaches half the stroke width past each line end, so the end points are
        // inset by width/2 to keep the caps inside the view.
        float minBarY = width / 2;
        float maxBarY = getHeight() - minBarY;
        float bar1 = maxBarY;
        // This is the top end of the bar. For example, height 100, barHeight 40 and width 10 give
        // bar2 = 100-40+5 = 65. The clamp stops the line from turning upside down when barHeight
        // is smaller than the cap inset.
        float bar2 = getHeight() - barHeight + minBarY;
        if (bar2 > bar1) {
            bar2 = bar1;
        }
        canvas.drawLine(centerX, bar1, centerX, bar2, barPaint);
        // The baseline is placed so that the bottom of the text's descent sits textPadding above
        // the bar's top end point.
        float textY = bar2 - textPadding - textPaint.descent();
        canvas.drawText(text, centerX, textY, textPaint);
    }

    public void setBarColor(int barColor) {
        if (this.barColor != barColor) {
            this.barColor = barColor;
            barPaint.setColor(barColor);
            invalidate();
        }
    }

    public void setText(String text) {
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidate();
        }
    }

}
