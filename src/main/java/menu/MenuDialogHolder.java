package menu;

import androidx.appcompat.widget.g0_2;

/**
 * The dialog must be set before either menu listener runs, or they throw.
 */
public class MenuDialogHolder {

    // menu popup, shown by the menu button and dismissed on item click
    public g0_2 dialog;
}
