/*
 * A variant of RiseSetTrendView for the moon that draws a white path with a transparent circle.
 * Its icon is set from outside through setMoonRiseSetResId.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import trend.RiseSetTrendView;

import res.Drawables;

public class MoonRiseSetTrendView extends RiseSetTrendView {

    public int iconResId;

    public MoonRiseSetTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIconDrawableResId() {
        // A value of 0 means no icon was set, so Drawables.ic_library_sun_icon is returned
        // instead.
        return iconResId == 0 ? Drawables.ic_library_sun_icon : iconResId;
    }

    @Override
    public final void initPaints(Paint pathPaint, Paint circlePaint) {
        pathPaint.setColor(Color.WHITE);
        circlePaint.setColor(Color.TRANSPARENT);
    }

    public void setMoonRiseSetResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
