/*
 * Settings row showing a two- or three-option segmented choice. The constructor finds the views,
 * sets the radio view's colors and the label texts, and attaches one shared debounced listener to
 * all three labels. A tap becomes a select() call, which animates the radio view and label colors
 * and records selectedIndex. The listener then calls onSelectionChanged only if that index
 * changed, so calling select() directly to show a stored value never triggers the callback.
 */
package app.settings;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.click.DebouncedClickListener;

import com.fenvaro.weather16_new.ui.widgets.radio.SwapRadioViewCorners;

import weather.forecast.radar.channel.R;

public abstract class SettingsRadioItem {
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView startView;
    public final AppCompatTextView centerView;
    public final AppCompatTextView endView;
    public final SwapRadioViewCorners radioView;
    public AppCompatImageView startIcon;
    public AppCompatImageView endIcon;

    /**
     * Stays -1 until the first select(), meaning no option is chosen.
     */
    public int selectedIndex = -1;

    /**
     * 选项的默认颜色
     */
    public final int normalColor;
    /**
     * 选中后的高亮颜色
     */
    public final int selectedColor;

    public SettingsRadioItem(@NonNull View itemView, @NonNull String option1, @NonNull String option2, @NonNull String... option3) {
        titleView = itemView.findViewById(R.id.settings_layout_radio_tv_title);
        subtitleView = itemView.findViewById(R.id.settings_layout_radio_tv_subtitle);
        startView = itemView.findViewById(R.id.settings_layout_radio_tv_radio_start);
        centerView = itemView.findViewById(R.id.settings_layout_radio_tv_radio_center);
        endView = itemView.findViewById(R.id.settings_layout_radio_tv_radio_end);
        radioView = itemView.findViewById(R.id.settings_layout_radio_SwapRadioViewCorners);
        radioView.fillColor = 0x4D666666;
        radioView.highlightColor = 0xffffffff;
        radioView.invalidate();
        normalColor = itemView.getResources().getColor(R.color.text_color_main);
        selectedColor = itemView.getResources().getColor(R.color.text_color_main_dark);

        // 条目点击事件监听
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The index is saved before select() changes it, so the check below can compare
                // the old and new values.
                final int lastSelectedIndex = selectedIndex;
                if (centerView.getVisibility() == View.VISIBLE) {
                    if (startView == v) {
                        select(0);
                    } else if (centerView == v) {
                        select(1);
                    } else if (endView == v) {
                        if (centerView.getVisibility() == View.GONE) {
                            select(1);
                        } else {
                            select(2);
                        }
                    }
                } else {
                    // With only two options, either label toggles the choice: from 0 it selects 1,
                    // and from 1 or -1 it selects 0.
                    if (lastSelectedIndex == 0) {
                        select(1);
                    } else {
                        select(0);
                    }
                }
                if (lastSelectedIndex != selectedIndex) {
                    onSelectionChanged(selectedIndex);
                }
            }
        };
        // Allows a new tap 200 ms after the last accepted one, instead of the 1000 ms default.
        listener.minClickInterval = 200;
        startView.setOnClickListener(listener);
        centerView.setOnClickListener(listener);
        endView.setOnClickListener(listener);

        // Only the first extra option is used. With no extra option, the row has two options and
        // the center label is hidden, which is what select() and the click handler test to tell
        // the modes apart.
        String[] items = new String[option3.length != 0 ? 3 : 2];
        items[0] = option1;
        items[1] = option2;
        if (option3.length != 0)
            items[2] = option3[0];
        if (items.length <= 1)
            throw new IllegalArgumentException("SettingsItemRadio 至少应该有两个选项");
        if (items.length == 2) {
            centerView.setVisibility(View.GONE);
            startView.setText(items[0]);
            endView.setText(items[1]);
        } else {
            centerView.setVisibility(View.VISIBLE);
            startView.setText(items[0]);
            centerView.setText(items[1]);
            endView.setText(items[2]);
        }
    }

    /**
     * 选中单选框中的某一项
     */
    public void select(int selectIndex) {
        // Reselecting the current index does nothing, so no animation restarts.
        if (selectedIndex == selectIndex) return;

        // In two-option mode, index 0 highlights the start label and icon, index 1 highlights the
        // end ones, and the rest get the normal color.
        if (centerView.getVisibility() == View.GONE) {
            radioView.animateTo(selectIndex, 2);
            // 处理单选框为两个时, 单选捕获
            int c1 = selectIndex == 0 ? selectedColor : normalColor;
            int c2 = selectIndex == 1 ? selectedColor : normalColor;
            animateTextColor(startView, c1);
            animateTextColor(endView, c2);

            if (startIcon != null) {
                startIcon.setColorFilter(selectIndex == 0 ? selectedColor : normalColor);
            }

            if (endIcon != null) {
                endIcon.setColorFilter(selectIndex == 1 ? selectedColor : normalColor);
            }

        } else {// 处理单选框为三个时
            // Three-option mode colors only the labels; icons are tinted only in two-option mode.
            radioView.animateTo(selectIndex, 3);
            int c1 = selectIndex == 0 ? selectedColor : normalColor;
            int c2 = selectIndex == 1 ? selectedColor : normalColor;
            int c3 = selectIndex == 2 ? selectedColor : normalColor;

            animateTextColor(startView, c1);
            animateTextColor(centerView, c2);
            animateTextColor(endView, c3);
        }

        // Set last, so the click handler sees the new index once select() returns.
        selectedIndex = selectIndex;
    }

    /**
     * 平滑过渡颜色
     */
    public final void animateTextColor(AppCompatTextView view, int endTextColor) {
        // Animates through setTextColor, blending ARGB from the current color to the target over
        // 150 ms. Auto-cancel stops any earlier color animation still running on the same view, so
        // rapid changes do not fight each other.
        ObjectAnimator animator = ObjectAnimator.ofArgb(view, "textColor",
                view.getCurrentTextColor(), endTextColor);
        animator.setAutoCancel(true);
        animator.setDuration(150);
        animator.start();
    }

    /**
     * 捕获选项单选之后的回调
     *
     * @param newSelectedIndex 这个从 0 开始的值代表用户选了从左数第几个选项
     */
    public abstract void onSelectionChanged(int newSelectedIndex);

    /**
     * -1 hides the subtitle; any other value is shown as a string resource.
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
