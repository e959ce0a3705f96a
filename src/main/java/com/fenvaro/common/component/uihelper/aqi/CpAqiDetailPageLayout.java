/*
 * Air-quality detail page that binds to CardTypes.airQualityPage for its cityId while attached and
 * unbinds on detach. Binding is skipped while cityId is negative, as it is at its default of -1.
 */
package com.fenvaro.common.component.uihelper.aqi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.weatherui.CardTypes;

import app.widget4.TextColorLayout;

public class CpAqiDetailPageLayout extends TextColorLayout {

    public int cityId = -1;

    public CpAqiDetailPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is made focusable and requests focus at construction, and its layout direction
        // is forced to left-to-right whatever the locale.
        setFocusableInTouchMode(true);
        setFocusable(true);
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        requestFocus();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cityId >= 0) {
            CardTypes.airQualityPage.bind(this, cityId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CardTypes.airQualityPage.unbind(this);
    }
}
