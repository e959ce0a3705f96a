/*
 * Load callback for ad holders that also reports loading and refresh.
 */
package app.callback;

import adholder.AdHolder;

public interface ListCallback extends LoadCallback<AdHolder> {

    boolean isLoading();

    void onRefresh();

}
