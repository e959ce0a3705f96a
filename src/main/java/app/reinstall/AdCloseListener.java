/*
 * Relays the end of a text callback to the splash activity. onMessage and onClose both open the
 * main screen and finish the splash, and onOpen does nothing; showAdThenOpen passes it to the
 * interstitial.
 */
package app.reinstall;

import app.callback.TextCallback;

public class AdCloseListener implements TextCallback {
    private final SplashActivity activity;

    public AdCloseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onMessage(String msg) {
        activity.openMain();
        activity.finish();
    }

    @Override
    public void onClose() {
        activity.openMain();
        activity.finish();
    }
}
