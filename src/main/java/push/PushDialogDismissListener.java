package push;

import android.content.DialogInterface;

/**
 * Runs when an alarm push dialog closes: the builder lets go of it.
 */
public class PushDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PushDialogBuilder builder;

    public PushDialogDismissListener(PushDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (builder.dialog == dialog) {
            builder.dialog = null;
        }
    }
}
