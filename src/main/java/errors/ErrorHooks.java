package errors;

import app.function.ThrowingConsumer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Global handler for errors that RxJava cannot deliver to a subscriber. The handler set in
 * errorHandler receives them.
 */
public final class ErrorHooks {
    public static volatile ThrowingConsumer<Throwable> errorHandler;

    static {
        RxJavaPlugins.setErrorHandler(throwable -> {
            ThrowingConsumer<Throwable> handler = errorHandler;
            if (handler != null) {
                handler.accept(throwable);
            } else {
                throwable.printStackTrace();
            }
        });
    }

    private ErrorHooks() {
    }
}
