/*
 * Click handler for the dialog's negative button; it does nothing, so only the dialog's own
 * dismissal happens.
 */
package app.theme2;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(ThemeWidgetFragment self) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // empty
    }
}
