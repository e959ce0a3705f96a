/*
 * Runnable posted when a paused download is reset to status 0; it calls onResume with the name on
 * each listener under the listeners set's monitor.
 */
package app.theme3;

public class ResumeNotifier implements Runnable {
    public final String name;
    
    public ResumeNotifier(String name) {
        this.name = name;
    }
    
    @Override
    public void run() {
        synchronized (ThemeDownloader.listeners) {
            for (ThemeDownloader.DownloadListener listener : ThemeDownloader.listeners) {
                listener.onResume(name);
            }
        }
    }
}
