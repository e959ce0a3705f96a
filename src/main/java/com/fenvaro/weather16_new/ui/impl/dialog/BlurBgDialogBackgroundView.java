/*
 * Ties a repeating refresh animator to the view's attachment. Attaching takes the activity's decor
 * view as the blur source and starts an endless one-second 0 to 100 animator whose update and end
 * listeners receive this view. Detaching clears the source and cancels the animator.
 */
package com.fenvaro.weather16_new.ui.impl.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ui.blurdialog.BlurRefreshListener;
import ui.blurdialog.BlurResetListener;

/**
 * The dimmed backdrop of a BlurBgDialog. While attached, a frame animator refreshes it from the
 * host activity's window (blurSource); once refreshed it stays until refreshContinuously is set.
 */
public class BlurBgDialogBackgroundView extends View {
    public Activity activity;
    public View blurSource;
    public boolean released;
    public boolean refreshContinuously;
    public boolean refreshed;
    public int lastAnimatedValue = -1;
    public ValueAnimator refreshAnimator;

    public BlurBgDialogBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        released = false;
        if (activity != null) {
            // activity must be set before attachment; if it is null, blurSource keeps its old
            // value, which is null after a detach.
            blurSource = activity.getWindow().getDecorView();
        }
        refreshAnimator = ValueAnimator.ofInt(0, 100);
        refreshAnimator.setDuration(1000);
        refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
        refreshAnimator.addUpdateListener(new BlurRefreshListener(this));
        refreshAnimator.addListener(new BlurResetListener(this));
        refreshAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // released and blurSource change together under this view's lock, so code that locks on
        // the view sees both or neither.
        synchronized (this) {
            released = true;
            blurSource = null;
        }
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
    }
}
