package curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvaro.weather16_new.ui.widgets.curve.CurveViewHelper;

/**
 * One item of a horizontally scrolling curve: it shows its own slice of the helper's path (the
 * whole curve is laid out at one item width per point), its point, and a floating value text that
 * follows the parent's scroll progress along the curve. Subclasses draw each part.
 */
public abstract class BaseCurveItemView extends View {
    public CurveViewHelper<?> curveHelper;
    public int position;
    /** Scroll progress of the parent list from 0 to 1; negative until the parent reports one. */
    public float parentScrollSch = -1;
    public final Path itemPath = new Path();
    public final float[] posStart = new float[2];
    public final float[] posEnd = new float[2];
    public final float[] floatPos = new float[2];
    public final float curvePadding;

    public BaseCurveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        curvePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
    }

    public void setCurveViewHelper(CurveViewHelper<?> helper) {
        this.curveHelper = helper;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setParentScrollSch(float sch) {
        if (this.parentScrollSch != sch) {
            this.parentScrollSch = sch;
            invalidate();
        }
    }

    /** Draws the slice between the neighbouring points; xValue and yValue are its start and end. */
    public abstract void drawCurve(Canvas canvas, Path path, float[] xValue, float[] yValue);

    /** Same as drawCurve, for a slice that joins the one of the item before it. */
    public abstract void drawCurveJoined(Canvas canvas, Path path, float[] xValue, float[] yValue);

    public abstract void drawPoint(Canvas canvas, float x, float y, String text);

    /** x, y lie in the coordinates of the whole curve; height is the scroll progress from 0 to 1. */
    public abstract void drawFloatText(Canvas canvas, float x, float y, int index, String text, float value, float height);

    public abstract float getCurvePaddingBelow();

    public abstract float getCurvePaddingAbove();

    @Override
    public void onDraw(Canvas canvas) {
        if (curveHelper == null || curveHelper.isEmpty()) {
            return;
        }
        int width = getWidth();
        float realHeight = getHeight() - getCurvePaddingAbove() - getCurvePaddingBelow() - curvePadding * 2;
        if (width <= 0 || realHeight <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, getCurvePaddingAbove() + curvePadding);
        float pointY = curveHelper.getPointHeight(realHeight, position);

        canvas.save();
        // The helper's path spans every item; this item shows the part under its own bounds.
        canvas.translate(-position * width, 0);
        curveHelper.applyItemPath(itemPath, width, realHeight, position, posStart, posEnd);
        if (position == 0) {
            drawCurve(canvas, itemPath, posStart, posEnd);
        } else {
            drawCurveJoined(canvas, itemPath, posStart, posEnd);
        }
        canvas.restore();

        drawPoint(canvas, width / 2f, pointY, String.valueOf(curveHelper.getValue(position)));

        if (parentScrollSch >= 0 && curveHelper.size() > 1) {
            canvas.save();
            canvas.translate(-position * width, 0);
            curveHelper.getPathPos(parentScrollSch, floatPos, width, realHeight);
            float value = curveHelper.getValueAtHeightPer(1 - floatPos[1] / realHeight);
            drawFloatText(canvas, floatPos[0], floatPos[1], position, null, value, parentScrollSch);
            canvas.restore();
        }
        canvas.restore();
    }
}
