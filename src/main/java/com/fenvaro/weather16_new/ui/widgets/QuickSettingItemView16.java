/*
 * Restyles the inherited quick-setting switch row. It sets the title and selected-tab text colours
 * from a colour resource and the unselected text to white. It also sets the switch background
 * colour, the selected tab colour and a 3 dp corner radius, writing them straight into the switch
 * button's public fields and paints.
 */
package com.fenvaro.weather16_new.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.common.component.widgets.CustomTwoSelectSwitchButton;
import com.fenvaro.common.component.widgets.QuickSettingSwitchView;

import app.util.CollectionUtils;

import weather.forecast.radar.channel.R;

public class QuickSettingItemView16 extends QuickSettingSwitchView {


    public QuickSettingItemView16(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        // These values are applied once in the constructor. Changing the resources later does not
        // restyle an existing row.
        int textColor = getColorCompat(R.color.text_color_main_dark);

        getTitleTextView().setTextColor(textColor);

        CustomTwoSelectSwitchButton switchButton = getSwitchButton();
        int selectTextColor = getColorCompat(R.color.text_color_main_dark);
        int unSelectTextColor = getColorCompat(R.color.white);
        int rectRadius = (int) CollectionUtils.dpToPx(3);
        int bgRectColor = Color.parseColor("#4D666666");
        int selectTabColor = Color.parseColor("#ffffee00");
        switchButton.bgPaint.setColor(bgRectColor);
        switchButton.selectTextColor = selectTextColor;
        switchButton.unSelectTextColor = unSelectTextColor;
        switchButton.rectRadius = rectRadius;
        switchButton.selectPaint.setColor(selectTabColor);
    }

    public final int getColorCompat(@ColorRes int id) {

        // Looks up the colour through the context's resources each time, without passing a theme.
        return getContext().getResources().getColor(id);
    }
}
