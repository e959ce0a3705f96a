// Stand-in for the promotion framework's in-app update check (Google Play in-app updates): the
// store is never reached, so the check always finds no update and nothing is shown.
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;

public class UpdateManager {
    public void checkInAppUpdate(Activity activity) {
    }
}
