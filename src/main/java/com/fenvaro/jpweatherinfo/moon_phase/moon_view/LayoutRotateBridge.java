package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

/**
 * Rotate listener bound to its MoonPhaseLayout.
 */
public class LayoutRotateBridge implements MoonBlackBackView.RotateListener {
    /**
     * onDraw reaches this layout's binding, scale and listeners through this field.
     */
    public final MoonPhaseLayout layout;
    
    public LayoutRotateBridge(MoonPhaseLayout layout) {
        this.layout = layout;
    }
}
