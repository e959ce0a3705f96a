package listeners;

import android.view.View;

import app.moon.MoonPhaseCalculator;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * Moves the moon to the next new moon after the moment shown, by the mean lunar month.
 */
public class NextNewMoonClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public NextNewMoonClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        double month = MoonPhaseCalculator.SYNODIC_MONTH * 86400000.0;
        long first = MoonPhaseCalculator.NEW_MOON_2000;
        long shown = activity.binding.moonLayout.getMoonLastTime();
        long next = first + (long) (Math.floor((shown - first) / month + 1) * month);
        activity.binding.moonLayout.stopAutoAdvance();
        MoonPhaseActivity.updateAutoRotateIcon(activity);
        activity.binding.moonLayout.setMoonTime(next, true, true);
        activity.refreshMoonInfo(next);
    }
}
