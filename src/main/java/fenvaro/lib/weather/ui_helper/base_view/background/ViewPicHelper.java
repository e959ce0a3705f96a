/*
 * Connects the picture helper to a PicBackgroundView: redraw invalidates the view, so refreshes
 * and lifecycle cleanup repaint through its onDraw.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;

public class ViewPicHelper extends PicGlideHelper {

    public final PicBackgroundView view;

    public ViewPicHelper(PicBackgroundView view, Context context, int defaultRes, long fadeDuration) {
        super(context, defaultRes, fadeDuration);

        this.view = view;
    }

    @Override
    public void redraw() {
        view.invalidate();
    }
}
