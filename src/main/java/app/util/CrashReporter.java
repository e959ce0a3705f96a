/*
 * Sends throwables and text to Firebase Crashlytics: exceptions are recorded on the calling
 * thread, while messages go through one shared single-thread executor so they are logged in call
 * order off the caller.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashReporter {

    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void logException(Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
    }

    public static void report(Throwable th) {
        logException(th);
    }

    public static void log(String str) {
        logMessage(str);
    }

    public static void logMessage(final String str) {
        if (str != null) {
            boolean z;
            // A failure to get the Crashlytics instance is printed and the message dropped, as is
            // a null instance; null text never gets this far.
            try {
                if (FirebaseCrashlytics.getInstance() != null) {
                    z = true;
                } else {
                    z = false;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                z = false;
            }
            if (z) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        FirebaseCrashlytics.getInstance().log(str);
                    }
                });
            }
        }
    }
}
