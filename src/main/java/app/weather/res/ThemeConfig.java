package app.weather.res;

import android.app.Application;

import app.theme3.AsyncExecutor;
import app.theme3.ThemeDownloader;
import app.widget2.BaseWidget;

import java.util.concurrent.Future;

/**
 * What the widget library keeps from WidgetInitializer.init: the application, the debug flag and
 * the app's callback, plus the library's worker threads.
 */
public final class ThemeConfig {
    public static Application application;
    public static boolean debug;
    public static WidgetInitializer.Callback callback;

    public static final AsyncExecutor executor = new AsyncExecutor(2, "WeatherRemote");
    private static boolean themesPrepared;

    private ThemeConfig() {
    }

    /**
     * Runs the task on a worker thread; a task that throws is rethrown on the main thread.
     */
    public static void execute(Runnable task) {
        Future<?> future = executor.pool.submit(task);
        executor.singleExecutor.execute(new AsyncExecutor.FutureWatcher(future));
    }

    public static void post(Runnable task) {
        AsyncExecutor.mainHandler.post(task);
    }

    /**
     * Called on the main thread once every widget helper is registered: draws all placed widgets.
     */
    public static void onReady() {
        BaseWidget.updateAll();
    }

    /**
     * Fails when WidgetInitializer.init has not run, and on the first call reads which theme
     * packages are already on disk.
     */
    public static void ensureInitialized() {
        if (application == null) {
            throw new IllegalStateException("WidgetInitializer.init has not been called");
        }
        synchronized (ThemeConfig.class) {
            if (themesPrepared) {
                return;
            }
            themesPrepared = true;
        }
        for (AlertConfig theme : AlertConfig.ALL) {
            if (theme.info != null && theme.info.status == 0 && ThemeDownloader.verifyFile(theme)) {
                theme.info.status = 2;
                theme.info.progress = 100;
            }
        }
    }
}
