/*
 * Settings row with a switch whose changes reach onCheckedChange only after the switch has rested
 * for 250 ms and differs from the last reported state.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import weather.forecast.radar.channel.R;

/**
 * 注意：要手动调用 setTitleAndSubtitle() 来初始化界面
 */
public abstract class SettingsSwitchItem {
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final SwitchCompat switchView;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread after the pause; checked is updated before the callback, so a
     * repeated run never reports the same state twice.
     */
    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isChecked = switchView.isChecked();
            if (checked != isChecked) {
                checked = isChecked;
                onCheckedChange(isChecked);
            }
        }
    };
    /**
     * 当前切换框架的选中状态
     */
    public boolean checked;

    public SettingsSwitchItem(@NonNull View itemView, boolean defaultState) {
        titleView = itemView.findViewById(R.id.settings_layout_switch_tv_title);
        subtitleView = itemView.findViewById(R.id.settings_layout_switch_tv_subtitle);
        switchView = itemView.findViewById(R.id.settings_layout_switch_SwitchCompat);
        // The initial state is set before the listener is attached, so it raises no callback.
        switchView.setChecked(defaultState);
        checked = defaultState;

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip cancels the pending check and schedules a new one. For example,
                // turning the switch on and then off within 250 ms ends equal to checked and
                // reports nothing.
                handler.removeCallbacks(checkRunnable);
                handler.postDelayed(checkRunnable, 250);
            }
        });
    }

    /**
     * Receives the new state, which is already saved in checked.
     */
    public abstract void onCheckedChange(boolean isChecked);

    public void setTitleAndSubtitle(@StringRes int title, @StringRes int subtitle) {
        if (subtitle == -1) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
    }
}
