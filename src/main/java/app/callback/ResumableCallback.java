package app.callback;

import app.ads.AdHolder;

/**
 * Load callback for AdHolder values, with pause and resume hooks.
 */
public interface ResumableCallback extends LoadCallback<AdHolder> {

    void onResume();

    boolean isPaused();

    void onPause();

}
