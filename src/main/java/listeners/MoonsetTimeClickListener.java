package listeners;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * A tap on the moonrise and moonset times moves the moon back to the present moment.
 */
public class MoonsetTimeClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public MoonsetTimeClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        activity.binding.moonLayout.stopAutoAdvance();
        MoonPhaseActivity.updateAutoRotateIcon(activity);
        activity.binding.moonLayout.setMoonTime(now, true, true);
        activity.refreshMoonInfo(now);
    }
}
