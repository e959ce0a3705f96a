package app.dialog.select;

import com.jeremyliao.liveeventbus.LiveEventBus;

import j9.g_2;

import j9.h_2;

import view.WeatherDataManager;

public class DataSourceSwitchSubscriber implements h_2<Boolean> {
    public final int source;

    public DataSourceSwitchSubscriber(DataSourceSelectDialog dialog, int source) {
        this.source = source;
    }

    @Override
    public void a(g_2<Boolean> emitter) throws Exception {
        WeatherDataManager.setDatasource(this.source);
        Thread.sleep(500L);
        LiveEventBus.get("recreate_activity").post("dataSource change");
        Thread.sleep(500);
        Boolean result = Boolean.TRUE;
        r9.b_2.a_2<Boolean> createEmitter = (r9.b_2.a_2) emitter;
        createEmitter.c(result);
        createEmitter.a();
    }
}
