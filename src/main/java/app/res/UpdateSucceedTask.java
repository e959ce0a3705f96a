/*
 * Tells every registered CityDataListener and then every UpdateCallback of one WeatherData about
 * the data that loaded, using the flags notifySucceed has merged for this run.
 */
package app.res;

import java.util.HashSet;

/**
 * 更新数据成功后负责通知Listeners与Callbacks的任务
 */
public class UpdateSucceedTask implements Runnable {
    public final WeatherData weatherData;
    public final int flags;

    public UpdateSucceedTask(WeatherData weatherData, int flags) {
        this.weatherData = weatherData;
        this.flags = flags;
    }

    @Override
    public void run() {
        WeatherData target = this.weatherData;
        int updatedFlags = this.flags;
        HashSet<WeatherDataManager.CityDataListener> listeners;
        // The listener set is copied under its lock, so listeners run without that lock held and
        // any registration made during the loop does not affect this pass.
        synchronized (WeatherDataManager.listeners) {
            listeners = new HashSet<>(WeatherDataManager.listeners);
        }
        for (WeatherDataManager.CityDataListener listener : listeners) {
            listener.onCityChanged(target, updatedFlags, true);
        }
        // synchronized防止线程同步问题
        synchronized (this.weatherData.callbacks) {
            WeatherData data = this.weatherData;
            // updating is true only while the callbacks run, and the callbacks monitor is held
            // around it.
            data.updating = true;
            for (WeatherData.UpdateCallback callback : data.callbacks) {
                callback.onUpdateSucceed(this.flags);
            }

            this.weatherData.updating = false;
        }

    }
}
