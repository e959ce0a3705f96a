package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the system for runtime permissions; the answer arrives in the activity's
 * onRequestPermissionsResult with the given request code.
 */
public class PermissionRequester {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
