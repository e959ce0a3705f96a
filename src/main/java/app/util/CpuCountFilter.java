/*
 * Singleton FileFilter that looks only at an entry's name, not at whether it is a file or
 * directory.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;

// accepts entries named "cpu" followed only by digits
public final class CpuCountFilter
implements FileFilter {
    public static final CpuCountFilter INSTANCE = new CpuCountFilter();

    @Override
    public final boolean accept(File pathname) {
        int n = ProcessorConstants.LIMIT;
        String fileName = pathname.getName();
        boolean z = false;
        if (fileName.startsWith("cpu")) {
            for (int m = 3; m < fileName.length(); ++m) {
                if (Character.isDigit(fileName.charAt(m))) continue;
                return false;
            }
            // A bare cpu, with nothing after the prefix, also passes since the loop never runs;
            // cpu1a fails on the a.
            z = true;
        }
        return z;
    }
}
