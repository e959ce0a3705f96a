package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.util.AttributeSet;

import radar.BaseRadarCardView;

/**
 * Adds no behavior; everything comes from BaseRadarCardView.
 */
public class CpBaseRadarCardFacade extends BaseRadarCardView {
    public CpBaseRadarCardFacade(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
