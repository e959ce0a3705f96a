/*
 * Callback that a banner runs on refresh, just before it removes its child views.
 */
package ads.banner2;

public interface CloseListener {
    void close();
}
