/*
 * Shows a web page's full-screen content by placing the supplied view in a black container on the
 * activity's decor view, forcing landscape and hiding the system bars. It undoes all of this when
 * the page leaves full screen. customViewContainer marks whether full screen is active, and
 * savedSystemUiVisibility carries the bar flags from show to hide, so the two callbacks must come
 * in pairs. context must be set before full screen starts, and only an Activity context gets the
 * orientation and decor changes.
 */
package video.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class FullscreenChromeClient extends WebChromeClient {

    /**
     * Non-null from onShowCustomView until onHideCustomView clears it.
     */
    public FrameLayout customViewContainer = null;
    public Context context;
    public int savedSystemUiVisibility;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // A second full-screen request while one is already showing is refused by telling its
        // callback that the view is hidden.
        if (customViewContainer != null && callback != null) {
            callback.onCustomViewHidden();
        } else {
            customViewContainer = new FrameLayout(context);
            // Opaque black, so the page does not show through behind the video.
            customViewContainer.setBackgroundColor(0xFF000000);
            customViewContainer.addView(view);
            if (context instanceof Activity) {
                FrameLayout decor = (FrameLayout) ((Activity)context).getWindow().getDecorView();
                try {
                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // Saved before being overwritten, so onHideCustomView can restore exactly the
                    // earlier flags.
                    savedSystemUiVisibility = decor.getSystemUiVisibility();
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                } catch(Throwable e) {
                    // Failures are printed and ignored, so the container is still added even if
                    // the orientation or flags could not be changed.
                    e.printStackTrace();
                }
                if (decor != null) {
                    decor.addView(customViewContainer);
                }
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (customViewContainer != null) {
            if (context instanceof Activity) {
                FrameLayout decor = (FrameLayout) ((Activity)context).getWindow().getDecorView();
                try {
                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    decor.setSystemUiVisibility(savedSystemUiVisibility);
                } catch(Throwable e) {
                    e.printStackTrace();
                }
                if (decor != null) {
                    decor.removeView(customViewContainer);
                }
            }
            // Cleared even when context is not an Activity, so the next show request builds a
            // fresh container.
            customViewContainer = null;
        }
    }
}
