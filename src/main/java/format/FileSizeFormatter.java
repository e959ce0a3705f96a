package format;

import java.util.Locale;

/** Sizes of downloads as people read them: "820B", "12.5KB", "3.2MB", "1.1GB". */
public class FileSizeFormatter {

    public static String format(long bytes) {
        if (bytes < 1024L) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024.0;
            unit++;
        } while (value >= 1024.0 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
