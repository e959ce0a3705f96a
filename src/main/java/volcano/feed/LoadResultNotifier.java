/*
 * Reports a refresh's outcome to whatever callback the loader holds when this runs, turning a null
 * or empty list into an error and otherwise passing the list flagged as an update.
 */
package volcano.feed;

import java.util.List;

class LoadResultNotifier implements Runnable {
    private final VolcanoFeedLoader loader;
    private final List<VolcanoEntry> results;

    LoadResultNotifier(VolcanoFeedLoader loader, List<VolcanoEntry> results) {
        this.loader = loader;
        this.results = results;
    }

    @Override
    public void run() {
        if (loader.callback == null) {
            return;
        }
        if (results == null || results.size() == 0) {
            loader.callback.onError("update err");
        } else {
            loader.callback.onResult(results, true);
        }
    }
}
