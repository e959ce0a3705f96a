/*
 * Toggles the moon's automatic advance. When it is running, a tap stops it through the layout.
 * When it is stopped, a tap raises the layout's flag and starts a MoonPhaseRedrawLoop on a new
 * thread. In both cases the activity's icon is then refreshed.
 */
package listeners;

import android.view.View;

import app.moon.anim.MoonPhaseRedrawLoop;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

/**
 * Starts or stops the moon's automatic advance (two hours every 50 ms) and updates its icon.
 */
public class AutoRotateClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public AutoRotateClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MoonPhaseLayout layout = activity.binding.moonLayout;
        // The layout's flag decides the branch, so it must match whether a redraw loop is really
        // running.
        if (layout.isAutoAdvancing) {
            layout.stopAutoAdvance();
        } else {
            // The flag is raised before the thread starts, so a quick second tap already takes the
            // stop branch.
            layout.isAutoAdvancing = true;
            new Thread(new MoonPhaseRedrawLoop(layout)).start();
        }
        // Runs after both branches so the icon matches the flag's new value.
        MoonPhaseActivity.updateAutoRotateIcon(activity);
    }
}
