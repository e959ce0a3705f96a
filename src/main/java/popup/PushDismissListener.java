package popup;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Clears the held daily push dialog when it closes, so the next daily push can show.
 */
public class PushDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public PushDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PushDialogHolder.dailyDialog = null;
    }
}
