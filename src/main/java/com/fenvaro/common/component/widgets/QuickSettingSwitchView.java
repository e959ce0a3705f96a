/*
 * A settings row that inflates an icon, a name and a two-option switch into this LinearLayout and
 * wraps them in a DetailItemBinding. The constructor resolves the children in order and throws
 * with the resource name of the first one missing, so binding is set whenever construction
 * succeeds. Callers fill the row through setIconAndTitle and setSwitchContent. Switch presses
 * reach them through setOnItemSwitchChangeListener, which hands the listener to the switch itself.
 */
package com.fenvaro.common.component.widgets;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import detail.DetailItemBinding;

import res.DataSourceIds;
import res.DataSourceLayouts;

/**
 * 快速操作设置
 */
public class QuickSettingSwitchView extends LinearLayout {
    public DetailItemBinding binding;

    public QuickSettingSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(DataSourceLayouts.view_quick_setting_switch, this, false);
        addView(view);
        //逐个查找子View，缺少时抛出异常
        int missingId = DataSourceIds.iv_setting_icon;
        AppCompatImageView icon = (AppCompatImageView) Logger.findChildViewById(view, missingId);
        if (icon != null) {
            missingId = DataSourceIds.switch_change_btn;
            CustomTwoSelectSwitchButton switchButton =
                    (CustomTwoSelectSwitchButton) Logger.findChildViewById(view, missingId);
            if (switchButton != null) {
                missingId = DataSourceIds.tv_setting_name;
                TextView title = (TextView) Logger.findChildViewById(view, missingId);
                if (title != null) {
                    binding = new DetailItemBinding((LinearLayout) view, icon, switchButton, title, 3);
                    // Returning here skips the throw below, which is reached only when a lookup
                    // came back null.
                    return;
                }
            }
        }
        // missingId still holds the ID of the failed lookup, for example switch_change_btn if the
        // icon was found but the switch was not.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setIconAndTitle(int imgResId, int stringResId) {
        ((TextView) binding.title).setText(stringResId);
        ((AppCompatImageView) binding.icon).setImageResource(imgResId);
    }

    /**
     * isSelectRight true highlights the end half; setSelect requests a redraw, and the labels
     * stored right after it are used by that draw.
     */
    public void setSwitchContent(String leftStartText, String rightEndText, boolean isSelectRight) {
        ((CustomTwoSelectSwitchButton) binding.switchButton).setSelect(isSelectRight);
        ((CustomTwoSelectSwitchButton) binding.switchButton).setStartText(leftStartText);
        ((CustomTwoSelectSwitchButton) binding.switchButton).setEndText(rightEndText);
    }

    public CustomTwoSelectSwitchButton getSwitchButton() {
        return (CustomTwoSelectSwitchButton) binding.switchButton;
    }

    public TextView getTitleTextView() {
        return (TextView) binding.title;
    }

    public void setOnItemSwitchChangeListener(CustomTwoSelectSwitchButton.SwitchClickListener listener) {
        ((CustomTwoSelectSwitchButton) binding.switchButton).setIOnSwitchClickListener(listener);
    }

}
