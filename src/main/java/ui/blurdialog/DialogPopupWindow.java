/*
 * A full-screen, focusable PopupWindow with clipping turned off and no background drawable, used
 * as the dialog's window. When a callback is set, dismiss() goes to the owning dialog's hide(),
 * while dismissPopup() does the real dismissal and swallows any exception it throws.
 */
package ui.blurdialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DialogPopupWindow extends PopupWindow {
    public interface DismissCallback {

    }

    public DismissCallback dismissCallback;

    public DialogPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setClippingEnabled(false);
        setBackgroundDrawable(null);
    }

    public void dismissPopup() {
        try {
            super.dismiss();
        } catch (Exception ignored) {

        }
    }

    // With a callback set, dismissing goes through the dialog's animated hide instead.
    @Deprecated
    @Override
    public void dismiss() {
        if (dismissCallback != null) {
            ((BlurBgDialog.DismissBridge) dismissCallback).outer.hide();
            return;
        }
        super.dismiss();
    }
}
