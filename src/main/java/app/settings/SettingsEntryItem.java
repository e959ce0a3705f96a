/*
 * Base for a tappable settings row with title, subtitle and value texts, where subclasses supply
 * the click action.
 */
package app.settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.click.DebouncedClickListener;

import weather.forecast.radar.channel.R;

/**
 * 注意：要手动调用 setTitleAndSubtitle() 来初始化界面
 */
public abstract class SettingsEntryItem {

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView valueView;

    public SettingsEntryItem(@NonNull View itemView) {
        // The whole row gets a debounced listener with the default 1000 ms interval, so repeated
        // taps within a second run onEntryClick once.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onEntryClick();
            }
        });
        titleView = itemView.findViewById(R.id.settings_layout_entrance_tv_title);
        subtitleView = itemView.findViewById(R.id.settings_layout_entrance_tv_subtitle);
        valueView = itemView.findViewById(R.id.settings_layout_entrance_tv_value);
    }

    public abstract void onEntryClick();

    /**
     * Passing -1 as the subtitle hides the subtitle view; any other value is used as a string
     * resource and shown.
     */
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
