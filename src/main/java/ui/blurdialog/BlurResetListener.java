/*
 * Sets the view's lastAnimatedValue to -1 when an animation starts, ends or is cancelled. This
 * keeps the first update of the next run from being skipped as a repeat by BlurRefreshListener's
 * value check.
 */
package ui.blurdialog;

import android.animation.Animator;

import com.fenvaro.weather16_new.ui.impl.dialog.BlurBgDialogBackgroundView;

public class BlurResetListener implements Animator.AnimatorListener {
    public final BlurBgDialogBackgroundView view;

    public BlurResetListener(BlurBgDialogBackgroundView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.lastAnimatedValue = -1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.lastAnimatedValue = -1;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.lastAnimatedValue = -1;
    }
}
