/*
 * Keeps the current main background resource and related flags in static fields. resolveBackground
 * adjusts a style code and day state for the user's theme setting, and updateBackground passes
 * that result to the weather utilities and stores the returned resource in backgroundRes. It also
 * rasterizes a drawable resource into a bitmap and filters rapid repeat clicks against a stored
 * timestamp.
 */
package weather.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.Log;

import utils.WeatherUtils;
import app.weather.ui.WeatherSettings;
import compat.ColorCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.HashSet;

import weather.forecast.radar.channel.R;

public class BackgroundHelper {

    public static int backgroundRes;
    public static int styleId;
    public static boolean dayMode;
    public static boolean animateEnabled;

    static {
        backgroundRes = R.drawable.bg_main_sunny_day;
        styleId = 1;
        animateEnabled = true;
        new HashSet<>();
        new HashSet<>();
    }

    /**
     * Returns true when a call comes within 250 ms of the last accepted click; rejected calls
     * leave lastClickTime alone, so the window runs from the last accepted click. Example:
     * accepted at 1000, a call at 1200 returns true, and a call at 1300 returns false and becomes
     * the new reference.
     */
    public static boolean isRapidClick() {
        final int MIN_DURATION = 250;
        long currentTimestamp = System.currentTimeMillis();
        long duration = currentTimestamp - lastClickTime;
        // A zero or negative gap, as when two calls share a millisecond or the clock moves back,
        // counts as not rapid and resets the reference.
        if (duration < MIN_DURATION && duration > 0) {
            return true;
        }
        lastClickTime = currentTimestamp;
        return false;
    }

    /**
     * Zero until the first call, so the first click is never rapid.
     */
    public static long lastClickTime;

    public static void updateBackground(int styleId, boolean isDayTime) {
        Log.d("calculateBg", "calculateBg:isDayTime" + "=" + isDayTime);
        BackgroundInfo info = resolveBackground(styleId, isDayTime);
        backgroundRes = WeatherUtils.getBackground(info.resId, info.dayTime);
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        Object lock = ColorCompat.lock;
        Drawable drawable = ColorCompat.Impl.getDrawable(context, resId);
        // Bitmap drawables yield their backing bitmap with no drawing step.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            // Vector drawables are drawn at their intrinsic size; createBitmap throws if that
            // width or height is not positive.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // Any other drawable type is rejected, and a null drawable also fails every instanceof
            // test and lands here.
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    /**
     * Theme mode 1 forces night and maps code 1 to 2, mode 2 forces day and maps code 2 to 1, and
     * any other mode keeps both inputs. Example: mode 1 with code 1 and day true yields code 2 at
     * night.
     */
    public static BackgroundInfo resolveBackground(int backgroundCode, boolean isDayTime) {
        int mode = WeatherSettings.getTheme();

        int resId = backgroundCode;
        boolean dayTime = isDayTime;

        switch (mode) {
        case 1:
            dayTime = false;
            if (resId == 1) {
                resId = 2;
            }
            break;
        case 2:
            dayTime = true;
            if (resId == 2) {
                resId = 1;
            }
            break;
        }
        return new BackgroundInfo(resId, dayTime);
    }
}
