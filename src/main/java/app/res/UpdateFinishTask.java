/*
 * Ends a LoadTask on the search screen. A null loadedCity counts as failure: it shows
 * updating_failed and hides the loading indicator. Otherwise the indicator is hidden and the
 * activity is closed with RESULT_OK. Both paths cast the callback to SearchCityCallback.
 */
package app.res;

import android.app.Activity;

import app.presenter.SearchCityCallback;
import weather.forecast.radar.channel.R;

public class UpdateFinishTask implements Runnable {
    public final WeatherDataManager.LoadTask state;

    public UpdateFinishTask(WeatherDataManager.LoadTask state) {
        this.state = state;
    }

    @Override
    public void run() {
        WeatherDataManager.LoadTask mainThread = this.state;
        if (mainThread.loadedCity == null) {
            // 加载失败了
            WeatherDataManager.DataCallback d = mainThread.callback;
            SearchCityCallback searchCityCallback = (SearchCityCallback) d;
            searchCityCallback.presenter.showMessage(R.string.updating_failed);
            searchCityCallback.presenter.activity.hideLoading();
        } else {
            WeatherDataManager.DataCallback d = mainThread.callback;
            SearchCityCallback searchCityCallback = (SearchCityCallback) d;
            searchCityCallback.presenter.activity.hideLoading();
            // 关闭此Activity
            Activity activity = searchCityCallback.presenter.activity;
            // The result is set before finish so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            searchCityCallback.presenter.activity.finish();
        }
    }
}
