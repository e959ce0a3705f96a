/*
 * Ends a fade-in: once the animation finishes, the image underneath is released from Glide and no
 * longer drawn.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bumptech.glide.Glide;

public class AnimEndListener extends AnimatorListenerAdapter {
    public final PicGlideHelper.LocalGlideTarget target;

    public AnimEndListener(PicGlideHelper.LocalGlideTarget target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing lets Glide release that target's request, and nulling the link stops drawPic
        // from painting it beneath this one.
        if(target.pendingTarget != null) {
            Glide.with(target.context).clear(target.pendingTarget);
            target.pendingTarget = null;
        }
    }
}
