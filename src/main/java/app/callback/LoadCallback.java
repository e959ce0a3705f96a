package app.callback;

/**
 * Result hooks of one ad load: the loaded value, or a failure message.
 */
public interface LoadCallback<T> {

    void onLoaded(T value);

    void onFailed(String message);

}
