/*
 * Rejects clicks within a shared interval of the last accepted one: 500 ms on API 26 and up, 1000
 * ms below.
 */
package app.util;

import android.os.Build;

import util.Logger;

public class ClickThrottle
{
    public static int clickInterval;
    public static long lastClickTime;
    static
    {
        ClickThrottle.clickInterval = Build.VERSION.SDK_INT >= 26 ? 500 : 1000;
    }

    public static boolean isQuickClick()
    {
        final long currentTimeMillis = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call passes; rejected clicks never move it.
        if (Math.abs(ClickThrottle.lastClickTime - currentTimeMillis) < ClickThrottle.clickInterval) {
            Logger.warn("ClickUtill", "quick click");
            return true;
        }
        ClickThrottle.lastClickTime = currentTimeMillis;
        return false;
    }
}
