/*
 * Holds a RelativeLayout root, three nested DetailItemBinding tabs and one content panel, with
 * getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import detail.DetailItemBinding;
import androidx.viewbinding.ViewBinding;

public final class ThreeTabBinding
implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final DetailItemBinding tabOne;
    public final DetailItemBinding tabTwo;
    public final DetailItemBinding tabThree;
    public final LinearLayout contentLayout;

    /**
     * tabOne, tabTwo and tabThree share a type and bind in argument order; contentLayout is the
     * rightPanel argument, not leftPanel, and the label argument is not kept.
     */
    public ThreeTabBinding(RelativeLayout rootLayout, DetailItemBinding tabOne, DetailItemBinding tabTwo, DetailItemBinding tabThree, LinearLayout leftPanel, LinearLayout rightPanel, TextView label) {
        this.rootLayout = rootLayout;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.contentLayout = rightPanel;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
