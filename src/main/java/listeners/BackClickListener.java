package listeners;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * The back arrow of the moon phase screen closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public BackClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
