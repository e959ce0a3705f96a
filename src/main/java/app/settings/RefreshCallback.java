package app.settings;

import app.dialog.select.DataSourceSelectDialog;

/**
 * Listener of a data source switch started from a RefreshItem.
 */
public class RefreshCallback implements DataSourceSelectDialog.DataSourceChangeListener {

    public final RefreshItem item;

    public RefreshCallback(RefreshItem item) {
        this.item = item;
    }
}
