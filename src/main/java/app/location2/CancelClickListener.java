/*
 * On a debounced click, tells the dialog's callback to cancel when one is set, then dismisses the
 * dialog either way.
 */
package app.location2;

import android.view.View;

import app.ui.click.DebouncedClickListener;

public class CancelClickListener extends DebouncedClickListener {

    public final LocationTipsDialog dialog;

    public CancelClickListener(LocationTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.cancel();
        }
        dialog.dismiss();
    }
}
