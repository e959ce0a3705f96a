package listeners;

import android.view.View;

import app.moon.MoonPhaseCalculator;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * Moves the moon on from the moment shown to the next day that the page's calculator calls
 * full (moon age 15) in the page's zone.
 */
public class NextFullMoonClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public NextFullMoonClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long next = new MoonPhaseCalculator().nextDayOfAge(activity.binding.moonLayout.getMoonLastTime(),
                activity.query.timeZone, 15);
        activity.binding.moonLayout.stopAutoAdvance();
        MoonPhaseActivity.updateAutoRotateIcon(activity);
        activity.binding.moonLayout.setMoonTime(next, true, true);
        activity.refreshMoonInfo(next);
    }
}
