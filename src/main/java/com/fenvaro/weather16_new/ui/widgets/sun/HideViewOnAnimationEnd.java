/*
 * Animator listener that sets its view to GONE when the animation ends, so a collapsed view no
 * longer takes layout space.
 */
package com.fenvaro.weather16_new.ui.widgets.sun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    private final View view;

    HideViewOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
