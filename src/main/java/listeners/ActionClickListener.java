package listeners;

import android.app.Activity;
import android.view.View;

/**
 * A click action of the sun info screen; action 3 (its back arrow) closes the screen.
 */
public class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public ActionClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 3) {
            activity.finish();
        }
    }
}
