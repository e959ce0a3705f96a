/*
 * Runnable posted by enqueue to the main handler; it calls onQueued with the theme name on each
 * listener while holding the listeners set.
 */
package app.theme3;

public class QueuedNotifier implements Runnable {
    public final String name;
    
    public QueuedNotifier(String name) {
        this.name = name;
    }
    
    @Override
    public void run() {
        synchronized (ThemeDownloader.listeners) {
            for (ThemeDownloader.DownloadListener listener : ThemeDownloader.listeners) {
                listener.onQueued(name);
            }
        }
    }
}
