/*
 * Ignores clicks arriving within minClickInterval ms of the last accepted one.
 */
package app.ui.click;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long minClickInterval = 1000;
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        // With 1000 ms, clicks at t, t+400 and t+1000 run at t and t+1000, because dropped clicks
        // do not restart the wait.
        if (lastClickTime != 0 && Math.abs(System.currentTimeMillis() - lastClickTime) < minClickInterval)
            return;

        lastClickTime = System.currentTimeMillis();
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
