/*
 * Animation listener for LaunchLocationActivity. It logs when the animation starts, and when it
 * ends it moves on to MainActivity through IntentGate and closes the launch screen.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.activity.LaunchLocationActivity;

import app.launch.IntentGate;
import util.Logger;

public class LaunchLocationAnimListener extends AnimatorListenerAdapter {

    public final LaunchLocationActivity activity;

    public LaunchLocationAnimListener(LaunchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        Logger.log("kwb_location", "start ");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The animation can end after the activity has been destroyed; in that case nothing is
        // started or finished.
        if (activity.isDestroyed()) return;

        Logger.log("kwb_location", "success,turn to MainActivity");

        IntentGate.startClassDirect(activity, MainActivity.class);
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        activity.finish();
    }
}
