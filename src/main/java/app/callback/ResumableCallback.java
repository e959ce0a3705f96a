/*
 * Load callback for ad holders that adds pause, resume and paused state.
 */
package app.callback;

import adholder.AdHolder;

public interface ResumableCallback extends LoadCallback<AdHolder> {

    void onResume();

    boolean isPaused();

    void onPause();

}
