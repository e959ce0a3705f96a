/*
 * Earthquake map page that binds to CardTypes.earthquakeMapPage for its cityId on attach and
 * unbinds on detach. Binding is skipped for negative ids, such as the default of -1.
 */
package com.fenvaro.common.component.uihelper.earth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.CollectionUtils;
import app.util.CrashReporter;

import app.weatherui.CardTypes;

import app.widget4.TextColorLayout;

import res.DataSourceIds;

public class CpEarthQuakePageLayout extends TextColorLayout {

    public int cityId = -1;

    public CpEarthQuakePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cityId >= 0) {
            CardTypes.earthquakeMapPage.bind(this, cityId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CardTypes.earthquakeMapPage.unbind(this);
    }

    /**
     * Recolors text in the embedded Google map view when the map is enabled. The ViewGroup cast
     * and the applyTextColor call sit inside the try, so any Throwable is printed and reported to
     * CrashReporter, and the call then has no effect.
     */
    public void setGoogleTipsColor(int color) {
        try {
            if (!CollectionUtils.isGoogleMapDisabled()) {
                View view = findViewById(DataSourceIds.base_google_map_GmsMapView);
                applyTextColor((ViewGroup) view, color);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
