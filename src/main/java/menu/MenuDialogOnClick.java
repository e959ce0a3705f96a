/*
 * Debounced click handler for the toolbar menu icon that shows the holder's popup.
 * MenuDialogHolder.init must have created the popup first.
 */
package menu;

import android.view.View;

import app.ui.click.DebouncedClickListener;

public class MenuDialogOnClick extends DebouncedClickListener {

    public final MenuDialogHolder dialogHolder;

    public MenuDialogOnClick(MenuDialogHolder holder) {
        this.dialogHolder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialogHolder.dialog.show();
    }
}
