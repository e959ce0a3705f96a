/*
 * Keeps a ConstraintLayout root, a DataSourceChangeLayout and an AdContainer as public final
 * fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

import com.fenvaro.common.component.widgets.datasource.DataSourceChangeLayout;

public final class DataSourceBinding implements ViewBinding {
    public final AdContainer adContainer;
    public final DataSourceChangeLayout dataSourceLayout;
    public final ConstraintLayout root;

    /**
     * Each argument is stored under the field of the same name, with no null checks.
     */
    public DataSourceBinding(ConstraintLayout root, DataSourceChangeLayout dataSourceLayout, AdContainer adContainer) {
        this.root = root;
        this.dataSourceLayout = dataSourceLayout;
        this.adContainer = adContainer;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
