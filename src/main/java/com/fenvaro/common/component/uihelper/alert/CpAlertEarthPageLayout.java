/*
 * Layout that passes itself and its cityId to CardTypes.earthquakeAlertPage.bind when attached and
 * calls unbind when detached. cityId must be set before attachment. At the default of -1, or any
 * negative value, bind is skipped, but unbind still runs on detach.
 */
package com.fenvaro.common.component.uihelper.alert;

import android.content.Context;
import android.util.AttributeSet;

import app.weatherui.CardTypes;

import app.widget4.TextColorLayout;

public class CpAlertEarthPageLayout extends TextColorLayout {

    public int cityId = -1;

    public CpAlertEarthPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cityId >= 0) {
            CardTypes.earthquakeAlertPage.bind(this, cityId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CardTypes.earthquakeAlertPage.unbind(this);
    }
}
