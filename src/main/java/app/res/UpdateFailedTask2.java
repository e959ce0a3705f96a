/*
 * Runnable that reports a failed update for a LoadTask by showing updating_failed through the
 * presenter of its callback.
 */
package app.res;

import model.City;
import app.presenter.SearchCityCallback;
import weather.forecast.radar.channel.R;

public class UpdateFailedTask2 implements Runnable {
    public final WeatherDataManager.LoadTask state;

    public UpdateFailedTask2(WeatherDataManager.LoadTask state) {
        this.state = state;
    }

    @Override
    public void run() {
        WeatherDataManager.LoadTask mainThread = this.state;
        WeatherDataManager.DataCallback d = mainThread.callback;
        City city = mainThread.cityInfo;
        // Throws ClassCastException unless the task's callback is a SearchCityCallback.
        var d1 = ((SearchCityCallback) d).presenter;
        d1.showMessage(R.string.updating_failed);
    }
}
