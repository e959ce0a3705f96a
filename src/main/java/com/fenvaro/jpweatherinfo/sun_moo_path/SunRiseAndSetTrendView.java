/*
 * Feeds sun times into RiseSetTrendView. setTrendData takes a SunTimes, resolves a time zone, and
 * hands sunrise, sunset and the current time to setRiseSetTime. initPaints fixes a white path and
 * a transparent circle.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import astronomy.SunTimes;

import trend.RiseSetTrendView;

import java.util.TimeZone;

import res.Drawables;

public class SunRiseAndSetTrendView extends RiseSetTrendView {

    public int iconResId;

    public SunRiseAndSetTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIconDrawableResId() {
        // Zero stands for an unset icon and falls back to Drawables.ic_library_sun_icon.
        return iconResId == 0 ? Drawables.ic_library_sun_icon : iconResId;
    }


    public final void setTrendData(SunTimes dateInfo) {
        this.polarDay = dateInfo.polarDay;
        this.polarNight = dateInfo.polarNight;
        // dateInfo and its cityInfo must be non-null. A city without a time zone is read in the
        // device's default zone.
        TimeZone timeZone = dateInfo.cityInfo.mTimeZone;
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        setRiseSetTime(timeZone,
                dateInfo.sunrise, dateInfo.sunset, System.currentTimeMillis());
    }


    @Override
    public final void initPaints(Paint pathPaint, Paint circlePaint) {
        pathPaint.setColor(Color.WHITE);
        circlePaint.setColor(Color.TRANSPARENT);
    }

    public void setSunIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
