/*
 * Handles exact-alarm permission by API level: below 31 the permission counts as granted and no
 * request is made, while from 31 the AlarmManager decides and the user is sent to the settings
 * screen for this package.
 */
package app.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import text.StringUtils;

public class AlarmPermissionUtil {
    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        return ((AlarmManager) context.getSystemService("alarm")).canScheduleExactAlarms();
    }

    public static void requestExactAlarmPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        // The result comes back to the activity's onActivityResult with request code 200.
        activity.startActivityForResult(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse(StringUtils.newBuilder("package:").append(activity.getPackageName()).toString())), 200);
    }

    public static int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= 23) {
            return 201326592;
        }
        return 134217728;
    }

}
