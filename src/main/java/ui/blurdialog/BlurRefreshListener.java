/*
 * Applies a dim tint to a blur background view as an animator runs, at most once for each distinct
 * integer value. Under the view's lock it needs an activity and a blur source and a view that is
 * not released. It tints on every new value when refreshContinuously is set, otherwise only until
 * refreshed becomes true.
 */
package ui.blurdialog;

import android.animation.ValueAnimator;
import android.util.Log;

import com.fenvaro.weather16_new.ui.impl.dialog.BlurBgDialogBackgroundView;

public class BlurRefreshListener implements ValueAnimator.AnimatorUpdateListener {
    public final BlurBgDialogBackgroundView view;

    public BlurRefreshListener(BlurBgDialogBackgroundView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        // Repeated integer values from successive frames are skipped, so the lock and the checks
        // run only when the value changes.
        if (v != view.lastAnimatedValue) {
            view.lastAnimatedValue = v;
            synchronized (view) {
                if (view.activity != null && view.blurSource != null && !view.released) {
                    if (view.refreshContinuously || !view.refreshed) {
                        Log.d("BlurBgDialogBackgroundView", "BlurBgDialogBackgroundView.refresh: ");
                        view.refreshed = true;
                        view.setBackgroundColor(0x7F000000);
                    }
                }
            }
        }
    }
}
