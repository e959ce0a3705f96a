package util;

import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.weather.res.ThemeConfig;

import java.io.File;

/** Small helpers: view lookup for bindings, debug log, theme file paths and hex text. */
public class Utils {

    /** The view with this id under rootView's children, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The file path of a theme file: an absolute path stays, a relative one lies under the app's
     * files directory.
     */
    public static String resolvePath(String path) {
        if (path.startsWith(File.separator)) {
            return path;
        }
        return new File(ThemeConfig.application.getFilesDir(), path).getAbsolutePath();
    }

    /** Two lower-case hex digits per byte, e.g. {0x0f, (byte) 0xa0} gives "0fa0". */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16));
            sb.append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }
}
