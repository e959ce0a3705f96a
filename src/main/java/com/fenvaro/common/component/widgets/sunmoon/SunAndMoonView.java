package com.fenvaro.common.component.widgets.sunmoon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import ui.pathprogress.PathProgressBase;
import ui.pathprogress.PathProgressView;

/**
 * Draws one arc per style in progressList (the sun's day arc, the moon's arc): a dotted track
 * over the horizon line, the travelled part of it in the stroke paint and the style's icon at
 * the current point. A click replays the travel animation.
 */
public class SunAndMoonView extends PathProgressView {
    public final List<PathProgressBase> progressList = new ArrayList<>();
    public final float[] point = new float[2];

    public SunAndMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PathProgressBase style : progressList) {
            drawStyle(canvas, style);
        }
    }

    /**
     * The arc is the upper half of a circle of radius getHeight() standing on the view's bottom
     * edge, lifted by getPadding().
     */
    public void drawStyle(Canvas canvas, PathProgressBase style) {
        if (style.fillPaint == null) {
            style.fillPaint = style.createFillPaint();
            style.strokePaint = style.createStrokePaint();
            style.background = style.createBackground();
        }
        float radius = Math.min(style.getHeight(), getWidth() / 2f - style.getPadding());
        float cx = getWidth() / 2f;
        float cy = getHeight() - style.getPadding();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        style.basePath.reset();
        style.basePath.addArc(oval, 180f, 180f);
        canvas.drawPath(style.basePath, style.fillPaint);

        float ratio = Math.max(0f, Math.min(1f, style.ratio)) * fraction;
        style.pathMeasure.setPath(style.basePath, false);
        float length = style.pathMeasure.getLength();
        if (style.activePath == null) {
            style.activePath = new Path();
        }
        style.activePath.reset();
        style.pathMeasure.getSegment(0f, length * ratio, style.activePath, true);
        canvas.drawPath(style.activePath, style.strokePaint);

        if (style.background != null && style.pathMeasure.getPosTan(length * ratio, point, null)) {
            float half = style.getPadding();
            RectF dst = new RectF(point[0] - half, point[1] - half, point[0] + half, point[1] + half);
            canvas.drawBitmap(style.background, null, dst, null);
        }
    }
}
