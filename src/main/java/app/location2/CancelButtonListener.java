/*
 * Forwards any dialog button click to the given TipsListener's cancel; the callback is called
 * unchecked, so it must not be null.
 */
package app.location2;

import android.content.DialogInterface;

public class CancelButtonListener implements DialogInterface.OnClickListener {

    public final TipsListener callback;

    public CancelButtonListener(TipsListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
