package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.util.AttributeSet;

import radar.BaseRadarPageView;

/**
 * Adds no behavior; everything comes from BaseRadarPageView.
 */
public class CpBaseRadarPageFacade extends BaseRadarPageView {


    public CpBaseRadarPageFacade(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
