/*
 * Acts as the error handler for the data-source switch stream, so a failure there is delivered
 * here instead of to RxJava's global handler.
 */
package app.dialog.select;

import io.reactivex.rxjava3.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public ErrorConsumer(DataSourceSelectDialog dialog) {
    }
    @Override
    public void accept(Throwable throwable) throws Throwable {
    }
}
