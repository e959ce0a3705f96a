/*
 * Earthquake card container that only logs attach and detach with its cityId. It can also recolor
 * the text inside its embedded Google map view.
 */
package com.fenvaro.common.component.uihelper.earth;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.CollectionUtils;
import app.util.CrashReporter;

import app.widget4.TextColorLayout;

import res.DataSourceIds;

public class CpEarthQuakeCardLayout extends TextColorLayout {

    public int cityId = -1;

    public CpEarthQuakeCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("CpEarthQuakeCardLayout", "onAttachedToWindow " + cityId);
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.log("CpEarthQuakeCardLayout", "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing when CollectionUtils reports the Google map as disabled. Otherwise the view
     * with id base_google_map_GmsMapView is cast to ViewGroup and passed to applyTextColor. Any
     * Throwable, such as a failed cast, is printed and sent to CrashReporter instead of
     * propagating.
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
