/*
 * A settings row whose click opens a data source picker, passing the picker a RefreshCallback that
 * holds a reference back to this row.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

import app.dialog.select.DataSourceSelectDialog;

/**
 * Data source entry that opens DataSourceSelectDialog; a finished switch refreshes the holder.
 */
public class RefreshItem extends SettingsEntryItem {

    public final DisplaySettingsHolder holder;

    public RefreshItem(DisplaySettingsHolder holder, View view) {
        super(view);
        this.holder = holder;
    }

    @Override
    public void onEntryClick() {
        // The cast needs the row's view to carry an Activity context; any other context throws
        // ClassCastException here.
        DataSourceSelectDialog dialog = new DataSourceSelectDialog((Activity) holder.itemView.getContext());
        dialog.listener = new RefreshCallback(this);
        dialog.show();
    }
}
