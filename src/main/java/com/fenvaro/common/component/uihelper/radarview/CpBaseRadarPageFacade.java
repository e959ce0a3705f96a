package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds no behavior; everything comes from CpMsnRadarPageLayout.
 */
public class CpBaseRadarPageFacade extends CpMsnRadarPageLayout {


    public CpBaseRadarPageFacade(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
