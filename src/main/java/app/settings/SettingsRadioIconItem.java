/*
 * Radio row that can also show an icon at each end of a two-option row.
 */
package app.settings;

import android.view.View;

import androidx.annotation.NonNull;

import weather.forecast.radar.channel.R;

public abstract class SettingsRadioIconItem extends SettingsRadioItem {
    public SettingsRadioIconItem(@NonNull View itemView, @NonNull String option1, @NonNull String option2, @NonNull String... option3) {
        super(itemView, option1, option2, option3);
    }

    /**
     * The labels are empty and the two ints are drawable resources; once the icon fields are set,
     * select() tints the icons to match the chosen side.
     */
    public SettingsRadioIconItem(@NonNull View itemView, int option1, int option2) {
        super(itemView, "", "");

        startIcon = itemView.findViewById(R.id.settings_layout_radio_iv_radio_start);
        endIcon = itemView.findViewById(R.id.settings_layout_radio_iv_radio_end);

        startIcon.setImageResource(option1);
        endIcon.setImageResource(option2);
        startIcon.setVisibility(View.VISIBLE);
        endIcon.setVisibility(View.VISIBLE);
    }

}
