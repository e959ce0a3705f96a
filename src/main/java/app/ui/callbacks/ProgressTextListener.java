/*
 * Shows a SeekBar's progress as a percentage in labelFour, and saves only when a touch drag ends,
 * reposting saveUmbrellaProb 500 ms later on the activity handler.
 */
package app.ui.callbacks;

import android.widget.SeekBar;

import com.fenvaro.weather16_new.ui.activity.SettingsAlwaysReadyActivity;

import app.ui.binding.SettingsBinding;

/**
 * SeekBar监听器：
 *
 * 展示当前进度文本
 * 进度变化更新数值，持久化适当延迟写入
 *
 */
public class ProgressTextListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsAlwaysReadyActivity activity;
    public boolean tracking;


    public ProgressTextListener(SettingsAlwaysReadyActivity activity) {
        this.activity = activity;
        tracking = false;
    }

    /**
     * Runs for user and programmatic changes alike; for example, progress 40 shows 40%. Nothing is
     * saved here, so a change made without touch tracking is not saved by this listener.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((SettingsBinding) activity.binding).labelFour.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //保存
        if (tracking) {
            activity.handler.removeCallbacks(activity.saveUmbrellaProb);
            activity.handler.postDelayed(activity.saveUmbrellaProb, 500);
            tracking = false;
        }
    }
}
