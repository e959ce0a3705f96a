/*
 * Runnable posted to the main handler when a download starts; it calls onStart with the theme name
 * on each listener while holding the listeners set.
 */
package app.theme3;

public class DownloadingNotifier implements Runnable {
    public final String name;
    
    public DownloadingNotifier(String name) {
        this.name = name;
    }
    
    @Override
    public void run() {
        synchronized (ThemeDownloader.listeners) {
            for (ThemeDownloader.DownloadListener listener : ThemeDownloader.listeners) {
                listener.onStart(name);
            }
        }
    }
}
