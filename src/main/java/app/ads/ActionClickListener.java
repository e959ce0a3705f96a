/*
 * Click listener that calls onResume on the stored callback each time its view is clicked, and
 * does nothing when the callback is null; type picks a switch branch, but both branches act the
 * same way.
 */
package app.ads;

import android.view.View;

import app.callback.ResumableCallback;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;

    public final ResumableCallback callback;

    public ActionClickListener(ResumableCallback resumableCallback, final int type) {
        this.type = type;
        this.callback = resumableCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                if (callback != null) {
                    callback.onResume();
                }
                break;
            default:
                if (callback != null) {
                    callback.onResume();
                }
                break;
        }
    }
}
