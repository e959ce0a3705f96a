/*
 * Shows a blurred information dialog that lists five UV levels, each row with its own colour
 * swatch and label, and closes when its OK text is tapped.
 */
package app.dialog.select;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import ui.blurdialog.BlurBgDialog;

import weather.forecast.radar.channel.R;

public class UvLevelInfoDialog extends BlurBgDialog {
    public UvLevelInfoDialog(@NonNull Activity activity) {
        super(activity, 1);

        // Inflated with cardView as parent for layout params, then attached explicitly on the next
        // line.
        View child = activity.getLayoutInflater().inflate(R.layout.base_dialog_uv_level_info, cardView, false);
        cardView.addView(child);

        // Rows item_0 to item_4 get uv_level_1 to uv_level_5 and the level one to five strings, in
        // that order.
        setLevelItem(child.findViewById(R.id.dialog_uv_level_info_item_0), R.color.uv_level_1, R.string.co_level_one);
        setLevelItem(child.findViewById(R.id.dialog_uv_level_info_item_1), R.color.uv_level_2, R.string.co_level_two);
        setLevelItem(child.findViewById(R.id.dialog_uv_level_info_item_2), R.color.uv_level_3, R.string.co_level_three);
        setLevelItem(child.findViewById(R.id.dialog_uv_level_info_item_3), R.color.uv_level_4, R.string.co_level_four);
        setLevelItem(child.findViewById(R.id.dialog_uv_level_info_item_4), R.color.uv_level_5, R.string.co_level_five);

        ((AppCompatTextView)child.findViewById(R.id.dialog_uv_level_info_tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Looks up the swatch and label inside the given row, so rows that reuse the same child ids
     * each get their own values; a missing row or child throws a NullPointerException.
     */
    public final void setLevelItem(View view, int color, int text) {
        view.findViewById(R.id.item_uv_level_iv_color).setBackgroundResource(color);
        ((AppCompatTextView)view.findViewById(R.id.item_uv_level_tv_info)).setText(text);
    }
}
