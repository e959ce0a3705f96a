package datasource;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.common.component.widgets.datasource.DataSourceChangeLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ui.click.DebouncedClickListener;
import app.util.CollectionUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import utils.WeatherUtils;
import view.WeatherDataManager;
import weather.forecast.radar.channel.R;

/**
 * Confirm button of DataSourceChangeActivity. The checked radio button's id is the source number;
 * a new source is saved off the main thread, then widgets are refreshed and every open screen is
 * recreated, as the data source dialog does. The current source, or none checked, does nothing.
 */
public class DataSourceClickListener extends DebouncedClickListener {
    public final DataSourceChangeLayout layout;
    public final int currentSource;

    public DataSourceClickListener(DataSourceChangeLayout layout, int currentSource) {
        this.layout = layout;
        this.currentSource = currentSource;
    }

    @Override
    public void onDebouncedClick(View v) {
        final int selectedSource = layout.binding.radioGroup.getCheckedRadioButtonId();
        if (selectedSource == View.NO_ID || selectedSource == currentSource) {
            return;
        }
        Context context = layout.getContext();
        // Offline only a toast is shown and the source stays.
        if (!CollectionUtils.isNetworkConnected(context)) {
            Toast.makeText(context, context.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
            return;
        }
        layout.binding.confirmButton.setEnabled(false);
        Observable.fromCallable(() -> {
            WeatherDataManager.setDatasource(selectedSource);
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                WeatherUtils.onDataSourceChanged();
                LiveEventBus.get("recreate_activity").post("dataSource change");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                layout.binding.confirmButton.setEnabled(true);
            }
        });
    }
}
