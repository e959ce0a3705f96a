/*
 * Holds the root and five child views of one forecast list item. bind looks up each child by ID
 * and fails on the first one that is missing. The root is stored untyped, and viewType decides
 * which cast getRoot applies to it. bind always produces viewType 1, so the root it builds is read
 * as a ConstraintLayout through getConstraintRoot and getLayout.
 */
package ui.forecast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import util.ViewUtils;
import weather.forecast.radar.channel.R;

public final class ForecastItemBinding implements ViewBinding {
    // Selects which layout this binding holds and how its root is typed
    public final int viewType;

    /**
     * Stored as Object, so getRoot, getConstraintRoot and getHelperRoot do the casting; a root
     * that does not match viewType throws ClassCastException when it is read, not when the binding
     * is built.
     */
    public final Object rootView;

    @NonNull
    public final Object iconView;

    @NonNull
    public final Object umbrellaView;

    @NonNull
    public final Object rainView;

    @NonNull
    public final Object tempView;

    @NonNull
    public final Object titleView;

    /**
     * Performs no checks: the views and viewType are kept exactly as given, so the root's real
     * type must match what viewType later casts it to.
     */
    public ForecastItemBinding(ViewGroup rootView,
            View iconView,
            Object umbrellaView,
            Object rainView,
            Object tempView,
            Object titleView,
            int viewType) {
        this.viewType = viewType;
        this.rootView = rootView;
        this.iconView = iconView;
        this.umbrellaView = umbrellaView;
        this.rainView = rainView;
        this.tempView = tempView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // viewType 0 expects a CardView, 1 and 2 expect a ConstraintLayout, and 3 or any other
        // value expects a _HelperRootView.
        switch (viewType) {
            case 0:
                return (CardView) rootView;
            case 1:
                return getConstraintRoot();
            case 2:
                return getConstraintRoot();
            case 3:
                return getHelperRoot();
            default:
                return getHelperRoot();
        }
    }

    /**
     * Both branches make the same cast, so this casts to ConstraintLayout whatever viewType is; a
     * root of any other type throws ClassCastException.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (viewType) {
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /** The root of a ConstraintLayout item (viewType 1 or 2). */
    public ConstraintLayout getLayout() {
        return getConstraintRoot();
    }

    /**
     * Casts to _HelperRootView whatever viewType is, so it only works when the root really is one.
     */
    public _HelperRootView getHelperRoot() {
        switch (viewType) {
            case 3:
                return (_HelperRootView) rootView;
            default:
                return (_HelperRootView) rootView;
        }
    }

    @NonNull
    public static ForecastItemBinding bind(@NonNull View rootView) {
        // Each lookup writes its ID into id before searching, so when a search returns null, id
        // names exactly the child that is missing.
        int id;
        missingId: {
            id = R.id.iv_icon;
            // Lookups run in a fixed order (icon, umbrella, rain, temperature, title) and stop at
            // the first null.
            JsonImageView iconView = (JsonImageView) ViewUtils.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.iv_umbrella;
                ImageView umbrellaView = (ImageView) ViewUtils.findChildViewById(rootView, id);
                if (umbrellaView != null) {
                    id = R.id.tv_rain;
                    AppCompatTextView rainView = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
                    if (rainView != null) {
                        id = R.id.tv_temp;
                        AppCompatTextView tempView = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
                        if (tempView != null) {
                            id = R.id.tv_title;
                            MyMarqueeText titleView = (MyMarqueeText) ViewUtils.findChildViewById(rootView, id);
                            if (titleView != null) {
                                // All five children were found: the root is cast to
                                // ConstraintLayout (ClassCastException if it is another type) and
                                // the binding gets viewType 1.
                                return new ForecastItemBinding((ConstraintLayout) rootView, iconView, umbrellaView, rainView, tempView, titleView, 1);
                            }
                        }
                    }
                }
            }
            // The labeled block ends here only when a child is missing, because the success path
            // returns from inside it.
            break missingId;
        }
        // Example: if tv_rain is absent, id still holds R.id.tv_rain, and getResourceName turns it
        // into that view's full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
