/*
 * Runs a download on a background thread, lets the callback parse the stream there, then posts the
 * outcome to the main thread. A missing stream, a parse exception or a null parse result all end
 * in onFailedResult, and otherwise onSucceedResult gets the parsed value.
 */
package airmap;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.weatherapi.SponsorApi;

/**
 * Loads a URL off the main thread, lets the callback parse the body there, and hands the result
 * or the failure back on the main thread.
 */
public class UrlLoader<T> {

    public interface Callback<T> {
        void onFailedResult();

        /**
         * Runs on the background thread; a null return counts as a failure.
         */
        T parseResult(InputStream inputStream) throws Exception;

        void onSucceedResult(T result);
    }

    /**
     * Static and single-threaded, so loads from every UrlLoader run one at a time, in the order
     * they were requested.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(final String url, final Callback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                // When this comes back null, parsing is skipped and the callback is told of a
                // failure.
                InputStream stream = SponsorApi.openStream(url);
                if (stream != null) {
                    try {
                        result = callback.parseResult(stream);
                    } catch (Exception e) {
                        result = null;
                    } finally {
                        try {
                            // The stream is closed whether parsing succeeded or threw.
                            stream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // A final copy, so the posted Runnable can capture it.
                final T parsed = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both outcome callbacks run on the main looper, so they may touch views.
                        if (parsed == null) {
                            callback.onFailedResult();
                        } else {
                            callback.onSucceedResult(parsed);
                        }
                    }
                });
            }
        });
    }
}
