/*
 * Reacts to location status changes for a LocationPermissionRequester, removing its pending
 * timeout and calling its callback according to the status value; values not listed are ignored.
 */
package app.location2;

import androidx.lifecycle.Observer;

public class StateObserver implements Observer<Integer> {

    public final LocationPermissionRequester helper;

    public StateObserver(LocationPermissionRequester helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Integer state) {
        // A null status is handled like a timeout.
        if (state == null) {
            helper.notifyTimeout();
            helper.handler.removeCallbacks(helper.timeoutTask);
            return;
        }
        switch (state) {
            case 3:
                // Removed first, so the timeout task cannot report onTimeout after onConfirm.
                helper.handler.removeCallbacks(helper.timeoutTask);
                if (helper.callback != null) {
                    helper.callback.onConfirm();
                }
                break;
            // Leaves the pending timeout running.
            case 2:
                // no action for this state
                break;
            // Reports onTimeout right away instead of waiting for the task.
            case 4:
                helper.handler.removeCallbacks(helper.timeoutTask);
                helper.notifyTimeout();
                break;
            // The pending timeout is not removed for this value.
            case 0:
                if (helper.callback != null) {
                    helper.callback.onDenied();
                }
                break;
        }
    }
}
