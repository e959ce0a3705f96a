package popup;

import android.app.Dialog;

/**
 * The daily push dialog on screen, if any; a new daily push is shown only while this is null.
 */
public class PushDialogHolder {
    public static Dialog dailyDialog;
}
