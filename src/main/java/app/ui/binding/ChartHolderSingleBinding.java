/*
 * Inflates the chart_holder_single layout and collects its title, curve parent and now-value views
 * into one ViewBinding. If a required view cannot be found, it fails with a NullPointerException
 * that names the first such view. The title part is bound through HolderTitleBinding.bindTitle, so
 * that method's own lookups and errors apply as well.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.Logger;

import weather.forecast.radar.channel.R;

public final class ChartHolderSingleBinding implements ViewBinding {
    public final ConstraintLayout curveParent;
    public final HolderTitleBinding holderTitle;
    public final AppCompatTextView nowValue;
    public final ConstraintLayout root;

    public ChartHolderSingleBinding(ConstraintLayout root, HolderTitleBinding holderTitle, ConstraintLayout curveParent, AppCompatTextView nowValue) {
        this.root = root;
        this.holderTitle = holderTitle;
        this.curveParent = curveParent;
        this.nowValue = nowValue;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself, so parent must be non-null
     * when attachToParent is true. The view stays added even if a later lookup throws.
     */
    public static ChartHolderSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.chart_holder_single, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id tracks the lookup in progress, and each failed step leaves it on that step's ID. For
        // example, a missing curve parent makes the message name chart_holder_curve_parent.
        int id = R.id.chart_holder_card_title;
        View view = Logger.findChildViewById(rootView, R.id.chart_holder_card_title);
        if (view != null) {
            HolderTitleBinding bindTitle = HolderTitleBinding.bindTitle(view);
            int id2 = R.id.chart_holder_curve_parent;
            ConstraintLayout curveParent = (ConstraintLayout) Logger.findChildViewById(rootView, R.id.chart_holder_curve_parent);
            if (curveParent != null) {
                int id3 = R.id.chart_holder_tv_now_value;
                AppCompatTextView nowValue = (AppCompatTextView) Logger.findChildViewById(rootView, R.id.chart_holder_tv_now_value);
                if (nowValue != null) {
                    return new ChartHolderSingleBinding((ConstraintLayout) rootView, bindTitle, curveParent, nowValue);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
