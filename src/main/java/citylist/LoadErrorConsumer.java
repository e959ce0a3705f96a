package citylist;

import io.reactivex.rxjava3.functions.Consumer;

/** Logs a failed load of the area list. */
public class LoadErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
