package app.settings;

import android.app.Activity;
import android.view.View;

/**
 * Font size entry that opens FontSizeDialog. The holder's item view context must be an Activity.
 */
public class FontSizeItem extends SettingsEntryItem {

    private final DisplaySettingsHolder holder;
    private final float fontScale;

    public FontSizeItem(DisplaySettingsHolder holder, View view, float fontScale) {
        super(view);
        this.holder = holder;
        this.fontScale = fontScale;
    }

    @Override
    public void onEntryClick() {
        new FontSizeDialog(this, (Activity) holder.itemView.getContext()).showDialog();
    }
}
