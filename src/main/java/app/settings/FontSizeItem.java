/*
 * Font-size entry row; clicking it opens a FontSizeDialog for itself.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

public class FontSizeItem extends SettingsEntryItem {

    public final DisplaySettingsHolder holder;
    public final float fontScale;

    public FontSizeItem(DisplaySettingsHolder holder, View view, float fontScale) {
        super(view);
        this.holder = holder;
        this.fontScale = fontScale;
    }

    @Override
    public void onEntryClick() {
        // The holder's context must be an Activity, or this cast throws.
        new FontSizeDialog(this, (Activity) holder.itemView.getContext()).show();
    }
}
