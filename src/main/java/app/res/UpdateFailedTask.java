/*
 * Reports data loads that failed to WeatherDataManager's listeners and then to each
 * UpdateCallback, after notifyFailed has merged the failed flags. Forced failures arrive in
 * requestDataType and are reported with forced=true. Non-forced ones arrive in notCachedFlags and
 * are reported with false. Each pass is skipped when its flags are 0.
 */
package app.res;

/**
 * 处理更新失败时的任务
 */
public class UpdateFailedTask implements Runnable {
    public final WeatherData target;
    public final int requestDataType;
    public final int notCachedFlags;

    public UpdateFailedTask(WeatherData target, int requestDataType, int notCachedFlags) {
        this.target = target;
        this.requestDataType = requestDataType;
        this.notCachedFlags = notCachedFlags;
    }

    @Override
    public void run() {
        // The callbacks monitor is held through both passes, so no other task on this set can run
        // until every report is made, and updating stays true for that whole time.
        synchronized (this.target.callbacks) {
            WeatherData data = this.target;
            data.updating = true;

            if (this.requestDataType != 0) {
                WeatherDataManager.notifyListeners(data, this.requestDataType, true);

                for (WeatherData.UpdateCallback callback : this.target.callbacks) {
                    callback.onUpdateFailed(this.requestDataType, true);
                }
            }

            if (this.notCachedFlags != 0) {
                WeatherDataManager.notifyListeners(this.target, this.notCachedFlags, false);

                for (WeatherData.UpdateCallback callback : this.target.callbacks) {
                    callback.onUpdateFailed(this.notCachedFlags, false);
                }

            }

            this.target.updating = false;
        }

    }
}
