package suninfo;

import android.view.View;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

/**
 * A tap on the sun's path draws it again, with the sun at the present time.
 */
public class TrendViewClickListener implements View.OnClickListener {
    public final SunInfoActivity activity;

    public TrendViewClickListener(SunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshSunInfo();
    }
}
