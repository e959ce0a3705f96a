/*
 * Font-scale dialog that also keeps the font-size row item that opened it.
 */
package app.settings;

import android.app.Activity;

import app.dialog.select.FontScaleDialog;

public class FontSizeDialog extends FontScaleDialog {

    public final FontSizeItem item;

    public FontSizeDialog(FontSizeItem item, Activity activity) {
        super(activity);
        this.item = item;
    }

}
