/*
 * Debounces saving of a SeekBar value. Every progress change updates the activity's label. Each
 * user change, and the end of a touch drag, removes any pending saveCoatTemp and posts it again
 * 500 ms later on the activity handler, so only the last change within that window is saved.
 */
package app.ui.callbacks;

import android.widget.SeekBar;

import com.fenvaro.weather16_new.ui.activity.SettingsAlwaysReadyActivity;

/**
 * SeekBar监听器：
 *
 * 更新数值标签，用户操作时启动延迟保存。
 *
 */
public class ProgressScheduleListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsAlwaysReadyActivity activity;
    // 拖动结束时是否应该保存
    public boolean tracking;

    public ProgressScheduleListener(SettingsAlwaysReadyActivity activity) {
        this.activity = activity;
        tracking = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.updateTempLabel(progress);
        if (fromUser) {
            // Removing before posting keeps at most one save pending; for example, moves at 0, 300
            // and 600 ms lead to a single save at 1100 ms.
            activity.handler.removeCallbacks(activity.saveCoatTemp);
            activity.handler.postDelayed(activity.saveCoatTemp, 500);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //保存
        if (tracking) {
            activity.handler.removeCallbacks(activity.saveCoatTemp);
            activity.handler.postDelayed(activity.saveCoatTemp, 500);
            tracking = false;
        }
    }
}
