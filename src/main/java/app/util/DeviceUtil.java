/*
 * Collects small device checks, each falling back to a fixed value instead of throwing: list
 * contents, network state, system font scale and available memory.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import util.Logger;
import text.StringUtils;

import java.util.List;

public class DeviceUtil {

    public static boolean isAllNull(List<?> list) {
        // A null or empty list counts as all null; e.g. [null, null] gives true and [null, x]
        // gives false at index 1.
        if (list == null || list.isEmpty()) {
            return true;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // All three checks must pass; a missing service or any exception yields false.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception unused) {
            return false;
        }
    }

    public static float getFontScale() {
        try {
            // Reads the system configuration through a hidden platform class by reflection; if any
            // step throws or the configuration is null, 1.0 is returned.
            Class<?> cls = Class.forName("android.app.ActivityManagerNative");
            Object activityManager = cls.getMethod("getDefault", new Class[0]).invoke(cls, new Object[0]);
            Object configuration = activityManager.getClass().getMethod("getConfiguration", new Class[0]).invoke(activityManager, new Object[0]);
            if (configuration != null) {
                return ((Configuration) configuration).fontScale;
            }
            return 1.0f;
        } catch (Exception e) {
            e.printStackTrace();
            return 1.0f;
        }
    }

    public static int getAvailableMemoryGb(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Integer division by 2^30 truncates, so 3.5 GiB free reports 3 and anything under 1
            // GiB reports 0; -1 below means the lookup failed.
            final int availableMemoryInGb = (int) (memoryInfo.availMem / 1073741824L);
            Logger.warn("application", "max run memory = " + availableMemoryInGb);
            return availableMemoryInGb;
        } catch (Throwable e) {
            Logger.warn("application", StringUtils.newBuilder("err:")
                                               .append(e.getMessage()).toString());
            return -1;
        }
    }
}
