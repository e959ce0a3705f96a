/*
 * Gives typed access to two controls over a report web page, a loading overlay and a refresh
 * button, found by id under the layout's root. inflate builds the layout and passes it to bind,
 * which checks both ids and throws if either is missing.
 */
package jmabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weatherui.LayoutIds;

import weather.forecast.radar.channel.R;

/**
 * Binding of _base_view_jma_report_web_widgets, the controls over the JMA report and typhoon web
 * pages: the loading overlay and the refresh button.
 */
public final class JmaReportWebBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout btnLoading;
    public final AppCompatImageView btnRefresh;

    public JmaReportWebBinding(ConstraintLayout root, ConstraintLayout btnLoading, AppCompatImageView btnRefresh) {
        this.root = root;
        this.btnLoading = btnLoading;
        this.btnRefresh = btnRefresh;
    }

    public static JmaReportWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand when asked, so the returned
        // root is the inflated view itself rather than the parent.
        View root = inflater.inflate(LayoutIds._base_view_jma_report_web_widgets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JmaReportWebBinding bind(View root) {
        // id always holds the last id looked up, so the exception after the checks names the first
        // view that was missing.
        int id = R.id.base_jma_web_btn_loading;
        ConstraintLayout btnLoading = root.findViewById(id);
        if (btnLoading != null) {
            id = R.id.base_jma_web_btn_refresh;
            AppCompatImageView btnRefresh = root.findViewById(id);
            if (btnRefresh != null) {
                // Casts root to ConstraintLayout; a root of any other type fails with
                // ClassCastException.
                return new JmaReportWebBinding((ConstraintLayout) root, btnLoading, btnRefresh);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
