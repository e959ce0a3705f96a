/*
 * Builds the binding of the two-chart card. inflate creates the layout and looks up the title,
 * both chart frames and the now line by id. It returns a binding, or throws for the first view not
 * found. The title is bound with HolderTitleBinding.bindTitle, and Content then renames its
 * general fields by their role in the switch. Code driving the switch can therefore read
 * startChoice or endIcon instead of secondary or valueOne.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.Logger;

import weather.forecast.radar.channel.R;

/**
 * Binding for chart_holder_double, a card with two charts of which one shows at a time: the chart
 * title (chart_holder_card_title, bound like chart_holder_single's) whose left and right switch
 * choose the chart, the two chart frames and the "now" value line.
 */
public final class RadioCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Content content;
    public final ConstraintLayout firstChart;
    public final ConstraintLayout secondChart;
    public final AppCompatTextView nowText;

    /** The title's views by their role in the switch. */
    public static final class Content {
        public final ConstraintLayout startChoice;
        public final AppCompatImageView startIcon;
        public final ConstraintLayout endChoice;
        public final AppCompatImageView endIcon;
        public final AppCompatImageView infoIcon;
        public final AppCompatTextView valueText;
        /** ll_subtitle_layout, the row that holds the switch. */
        public final LinearLayout iconContainer;

        public Content(HolderTitleBinding title) {
            // Each cast assumes the concrete class of the view behind that HolderTitleBinding
            // field in this layout: secondary must be a ConstraintLayout, valueTwo an
            // AppCompatImageView, and so on. Any other class there throws ClassCastException here.
            this.startChoice = (ConstraintLayout) title.secondary;
            this.startIcon = (AppCompatImageView) title.icon;
            this.endChoice = (ConstraintLayout) title.marquee;
            this.endIcon = (AppCompatImageView) title.valueOne;
            this.infoIcon = (AppCompatImageView) title.valueTwo;
            // The title's titleText becomes valueText, and its container becomes iconContainer.
            this.valueText = (AppCompatTextView) title.titleText;
            this.iconContainer = (LinearLayout) title.container;
        }
    }

    public RadioCardBinding(ConstraintLayout root, HolderTitleBinding title, ConstraintLayout firstChart, ConstraintLayout secondChart, AppCompatTextView nowText) {
        this.root = root;
        // Content is built once from the given title, so its fields point at that title's views.
        this.content = new Content(title);
        this.firstChart = firstChart;
        this.secondChart = secondChart;
        this.nowText = nowText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /** Like ChartHolderSingleBinding.inflate; the exception names the first missing child. */
    public static RadioCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than the parent, which the
        // lookups below need. Attaching is then done by hand.
        View rootView = inflater.inflate(R.layout.chart_holder_double, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        // id is set before each lookup so that on failure it names the missing view. For example,
        // if the second chart frame is absent, the message names chart_holder_curve_parent2.
        int id = R.id.chart_holder_card_title;
        View titleView = Logger.findChildViewById(rootView, id);
        if (titleView != null) {
            // The title is bound as soon as it is found, before the chart frames are checked, so
            // any error thrown inside bindTitle surfaces first.
            HolderTitleBinding title = HolderTitleBinding.bindTitle(titleView);
            id = R.id.chart_holder_curve_parent;
            ConstraintLayout firstChart = Logger.findChildViewById(rootView, id);
            if (firstChart != null) {
                id = R.id.chart_holder_curve_parent2;
                ConstraintLayout secondChart = Logger.findChildViewById(rootView, id);
                if (secondChart != null) {
                    id = R.id.chart_holder_tv_now_value;
                    AppCompatTextView nowText = Logger.findChildViewById(rootView, id);
                    if (nowText != null) {
                        // rootView must be a ConstraintLayout for this cast.
                        return new RadioCardBinding((ConstraintLayout) rootView, title, firstChart, secondChart, nowText);
                    }
                }
            }
        }
        // Reached only when one lookup returned null; id still holds that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
