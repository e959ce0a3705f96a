/*
 * Radar page container that, while attached, binds to one of two CardTypes entries: msnRadarPage
 * when msnRadar is set, goWeatherRadarPage otherwise. Both bind and unbind need a cityId above 0,
 * so 0, which is the field's default, also skips them. Any Throwable is reported to CrashReporter
 * rather than thrown.
 */
package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.CrashReporter;

import app.weatherui.CardTypes;

public class CpMsnRadarPageLayout extends LinearLayout {

    public int cityId;
    public boolean msnRadar;
    public boolean autoUnbind = true;

    public CpMsnRadarPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cityId > 0) {
            try {
                if (msnRadar) {
                    CardTypes.msnRadarPage.bind(this, cityId);
                } else {
                    CardTypes.goWeatherRadarPage.bind(this, cityId);
                }
            } catch (Throwable e) {
                CrashReporter.logException(e);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With autoUnbind false, the view stays bound after detach. msnRadar is read again here,
        // so changing it while attached sends unbind to a different entry from the one that was
        // bound.
        if (!autoUnbind) return;
        if (cityId > 0) {
            try {
                if (msnRadar) {
                    CardTypes.msnRadarPage.unbind(this);
                } else {
                    CardTypes.goWeatherRadarPage.unbind(this);
                }
            } catch (Throwable e) {
                CrashReporter.logException(e);
            }
        }
    }

    public void setAutoUnbind(boolean autoUnbind) {
        this.autoUnbind = autoUnbind;
    }
}
