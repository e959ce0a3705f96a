package app.util;

import java.io.File;

/**
 * Rates the CPU from its core count: 0 for up to 4 cores, 1 below LIMIT cores, 2 from LIMIT up.
 */
public final class ProcessorConstants {
    public static final int LIMIT = 8;
    public static int performanceLevel;

    /**
     * Counts the cpuN entries of the kernel's CPU folder, or asks the runtime when the folder
     * cannot be read.
     */
    public static int getCoreCount() {
        File[] cores = new File("/sys/devices/system/cpu/").listFiles(CpuCountFilter.INSTANCE);
        if (cores == null || cores.length == 0) {
            return Runtime.getRuntime().availableProcessors();
        }
        return cores.length;
    }

    public static int getCpuLevel() {
        int cores = getCoreCount();
        if (cores <= 4) {
            return 0;
        }
        return cores < LIMIT ? 1 : 2;
    }
}
