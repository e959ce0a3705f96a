package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds no behavior; everything comes from CpRadarWebviewLayout.
 */
public class CpBaseRadarCardFacade extends CpRadarWebviewLayout {
    public CpBaseRadarCardFacade(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
