/*
 * Base type for a location source: subclasses implement start() and stop() and report through
 * listener, which the notify methods skip when it is null.
 */
package app.location;

import android.location.Location;

public abstract class LocationProvider {
    public ResultListener listener;

    public abstract void start();

    public abstract void stop();

    public void notifyResult(Location location) {
        ResultListener resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onResult(this, location);
        }
    }

    public void notifyFailed() {
        ResultListener resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onFailed(this);
        }
    }

    /**
     * Receives one source's outcome; the source itself is passed so a shared listener can tell
     * sources apart.
     */
    public interface ResultListener {
        void onFailed(LocationProvider provider);

        void onResult(LocationProvider provider, Location location);
    }
}
