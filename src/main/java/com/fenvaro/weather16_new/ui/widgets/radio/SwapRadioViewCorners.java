/*
 * Draws a rounded selector with a sliding highlight: drawBackground fills the whole canvas with a
 * translucent rounded rectangle, and drawContent draws a highlight one segment wide, offset by
 * position. Both methods share one Paint and set its colour before each draw, so the public colour
 * fields can be changed between frames.
 */
package com.fenvaro.weather16_new.ui.widgets.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.animation.AnimatedView;

public class SwapRadioViewCorners extends AnimatedView {
    public int fillColor = 0x4D666666;
    public int highlightColor = 0xFFFFEE00;
    public Paint paint;
    public float strokeInset;
    public float cornerRadius;

    public SwapRadioViewCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(true);

        strokeInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    @Override
    public void drawContent(Canvas canvas, float position, float halfwayPosition) {
        paint.setColor(highlightColor);
        // The segment width is the canvas width divided by halfwayPosition, which must be
        // non-zero. For example, width 300, halfwayPosition 3 and position 1 give nudge 100 and
        // width 100, so the highlight spans x 100..200 before the inset.
        float nudge = canvas.getWidth() / halfwayPosition * position;
        float width = canvas.getWidth() / halfwayPosition;
        // The radius shrinks by the same inset, so the highlight's corners nest inside the
        // background's.
        canvas.drawRoundRect(nudge + strokeInset, strokeInset, nudge + width - strokeInset, canvas.getHeight() - strokeInset, cornerRadius - strokeInset, cornerRadius - strokeInset, paint);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        paint.setColor(fillColor);
        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), cornerRadius, cornerRadius, paint);
    }

}
