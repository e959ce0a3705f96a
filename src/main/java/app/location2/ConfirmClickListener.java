/*
 * On a debounced click, calls onConfirm on the dialog's callback when one is set, then dismisses
 * the dialog either way.
 */
package app.location2;

import android.view.View;

import app.ui.click.DebouncedClickListener;

public class ConfirmClickListener extends DebouncedClickListener {

    public final LocationTipsDialog dialog;

    public ConfirmClickListener(LocationTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
        dialog.dismiss();
    }
}
