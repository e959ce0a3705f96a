/*
 * Runs on the main thread once the data-source switch emits, and finishes the switch from the UI
 * side. It notifies WeatherUtils, shows an ad, refreshes the settings holder behind the dialog's
 * listener, then hides the dialog.
 */
package app.dialog.select;

import utils.WeatherUtils;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Consumer;

import app.settings.DisplaySettingsHolder;

import app.settings.RefreshCallback;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.application.BaseApplication;

public class DataSourceApplyConsumer implements Consumer<Boolean> {
    public final DataSourceSelectDialog dialog;
    public final Activity activity;

    public DataSourceApplyConsumer(DataSourceSelectDialog dialog, Activity activity, int selectedSource) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) throws Throwable {
        // A destroyed activity cannot host the ad or the refresh, so everything is skipped,
        // including hide().
        if (activity.isDestroyed()) {
            return;
        }

        WeatherUtils.onDataSourceChanged();
        AdsHelper helper = AdsHelper.getInstance(BaseApplication.instance);
        helper.showAd(activity, "", null);
        DataSourceSelectDialog.DataSourceChangeListener listener = dialog.listener;
        if (listener != null) {
            // The listener must be a RefreshCallback; any other implementation fails this cast.
            DisplaySettingsHolder holder = ((RefreshCallback) listener).item.holder;
            holder.refresh();
        }
        dialog.hide();
    }
}
