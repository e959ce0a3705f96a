/*
 * Radar card container that binds to CardTypes.msnRadarCard or goWeatherRadarCard, chosen by
 * msnRadar, when attached with a cityId above 0. Errors from either call are reported to
 * CrashReporter. Detach unbinds through unbindRadar unless autoUnbind is false, in which case the
 * caller can call unbindRadar itself.
 */
package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.CrashReporter;

import app.weatherui.CardTypes;

public class CpRadarWebviewLayout extends LinearLayout {

    public int cityId;
    public boolean msnRadar;
    public boolean autoUnbind = true;

    public CpRadarWebviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the current msnRadar and cityId, so both should still match the values used when
     * binding. With a cityId of 0 or less it does nothing.
     */
    public void unbindRadar() {
        if (cityId > 0) {
            try {
                if (msnRadar) {
                    CardTypes.msnRadarCard.unbind(this);
                } else {
                    CardTypes.goWeatherRadarCard.unbind(this);
                }
            } catch (Throwable e) {
                CrashReporter.logException(e);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cityId > 0) {
            try {
                if (msnRadar) {
                    CardTypes.msnRadarCard.bind(this, cityId);
                } else {
                    CardTypes.goWeatherRadarCard.bind(this, cityId);
                }
            } catch (Throwable e) {
                CrashReporter.logException(e);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!autoUnbind) return;
        unbindRadar();
    }

    public void setAutoUnbind(boolean autoUnbind) {
        this.autoUnbind = autoUnbind;
    }
}
