package app.moon.listener;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

/**
 * Listens to the moon drawing of MoonPhaseActivity: MoonBlackBackView updates the date and time
 * label and the moon info through it as the shown moment moves.
 */
public class TimeLabelUpdater implements MoonPhaseLayout.DayChangeListener {
    public final MoonPhaseActivity activity;
    /** The time label last shown while auto advancing. */
    public String lastLabel;
    /** The moon time of the last label update. */
    public long lastUpdateTime;

    public TimeLabelUpdater(MoonPhaseActivity activity) {
        this.activity = activity;
    }
}
