/*
 * Runnable posted by CleanupTask after a theme file is deleted; it calls onReset with the name on
 * each listener under the listeners set's monitor.
 */
package app.theme3;

public class ResetNotifier implements Runnable {
    public final String name;
    
    public ResetNotifier(String name) {
        this.name = name;
    }
    
    @Override
    public void run() {
        synchronized (ThemeDownloader.listeners) {
            for (ThemeDownloader.DownloadListener listener : ThemeDownloader.listeners) {
                listener.onReset(name);
            }
        }
    }
}
