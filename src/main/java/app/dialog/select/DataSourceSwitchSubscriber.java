/*
 * Performs the data-source switch when subscribed. It stores the new source, waits, posts a
 * recreate_activity event through LiveEventBus, waits again, then emits true and completes.
 */
package app.dialog.select;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import view.WeatherDataManager;

public class DataSourceSwitchSubscriber implements ObservableOnSubscribe<Boolean> {
    public final int source;

    public DataSourceSwitchSubscriber(DataSourceSelectDialog dialog, int source) {
        this.source = source;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        WeatherDataManager.setDatasource(this.source);
        // An interrupted sleep throws here, and ObservableCreate passes the error to the
        // observer's onError instead of emitting true.
        Thread.sleep(500L);
        LiveEventBus.get("recreate_activity").post("dataSource change");
        Thread.sleep(500);
        Boolean result = Boolean.TRUE;
        ObservableEmitter<Boolean> createEmitter = emitter;
        createEmitter.onNext(result);
        createEmitter.onComplete();
    }
}
