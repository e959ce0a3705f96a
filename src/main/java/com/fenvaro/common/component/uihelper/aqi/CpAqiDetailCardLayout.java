/*
 * Air-quality card container that binds to CardTypes.airQualityCard for its cityId on attach and
 * unbinds on detach, logging both events along with the city id.
 */
package com.fenvaro.common.component.uihelper.aqi;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.weatherui.CardTypes;

public class CpAqiDetailCardLayout extends FrameLayout {

    public int cityId = -1;

    public CpAqiDetailCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("CpAqiDetailCardLayout", "onAttachedToWindow " + cityId);
        // Negative ids, including the default of -1, skip binding, while detach unbinds
        // regardless.
        if (cityId >= 0) {
            CardTypes.airQualityCard.bind(this, cityId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.log("CpAqiDetailCardLayout", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        CardTypes.airQualityCard.unbind(this);
    }
}
