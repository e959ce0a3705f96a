/*
 * Holds one title row for several layouts in eleven fields: ten slots typed Object, plus
 * layoutType. Each of the seven constructors fills every slot from its own mix of view classes and
 * sets layoutType. getRoot uses layoutType to pick the root view, and callers must use it to pick
 * their casts. bindTitle and bindDaily look up the required child views by ID in a fixed order and
 * hand them to the type 0 or type 2 constructor. If an ID is not found they throw a
 * NullPointerException naming it, and bind delegates to bindDaily.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.sunmoon.SunAndMoonView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import util.Logger;

import weather.forecast.radar.channel.R;

public final class HolderTitleBinding implements ViewBinding {
    /**
     * The slots are typed Object because the constructors store unrelated view classes in the same
     * slot. For example, icon holds an AppCompatImageView for type 0, a RadioButton for type 1 and
     * a TextView for type 5, so cast according to layoutType.
     */
    public final Object container;
    public final Object detail;
    public final Object divider;
    public final Object icon;
    /**
     * Fixed by the constructor used: 0, 1, 6, 3, 4, 5 and 2 in constructor order, with each value
     * set by exactly one constructor.
     */
    public final int layoutType;
    public final Object marquee;
    public final Object root;
    public final Object secondary;
    public final Object titleText;
    public final Object valueOne;
    public final Object valueTwo;

    public ConstraintLayout getRootLayout() {
        // Every case, including default, returns root as a ConstraintLayout. For type 5, root
        // holds an ImageView, so this cast throws ClassCastException.
        switch (this.layoutType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return (ConstraintLayout) this.root;
        }
    }

    @Override
    public View getRoot() {
        // Only type 5 differs: it returns container, the LinearLayout passed first to that
        // constructor. Every other type, type 6 included, goes through getRootLayout.
        switch (this.layoutType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return getRootLayout();
            case 5:
                return (LinearLayout) this.container;
        }
    }

    /**
     * Type 0, built by bindTitle: secondary and marquee take the left and right switch
     * ConstraintLayouts, and icon and valueOne take their icons. valueTwo gets the uv info image,
     * titleText the title, container the subtitle LinearLayout and detail ll_title.
     */
    public HolderTitleBinding(ConstraintLayout root, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView, LinearLayout linearLayout, LinearLayout linearLayout2, View view) {
        this.layoutType = 0;
        this.root = root;
        this.secondary = constraintLayout;
        this.icon = appCompatImageView;
        this.marquee = constraintLayout2;
        this.valueOne = appCompatImageView2;
        this.valueTwo = appCompatImageView3;
        this.titleText = appCompatTextView;
        this.container = linearLayout;
        this.detail = linearLayout2;
        this.divider = view;
    }

    /**
     * Type 1: cast titleText and divider to AppCompatTextView, secondary to
     * ContentLoadingProgressBar and marquee to RadioGroup. Cast icon, valueOne and valueTwo to
     * RadioButton, container to RelativeLayout and detail to TextView.
     */
    public HolderTitleBinding(ConstraintLayout root, AppCompatTextView appCompatTextView, ContentLoadingProgressBar contentLoadingProgressBar, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RelativeLayout relativeLayout, TextView textView, AppCompatTextView appCompatTextView2) {
        this.layoutType = 1;
        this.root = root;
        this.titleText = appCompatTextView;
        this.secondary = contentLoadingProgressBar;
        this.marquee = radioGroup;
        this.icon = radioButton;
        this.valueOne = radioButton2;
        this.valueTwo = radioButton3;
        this.container = relativeLayout;
        this.detail = textView;
        this.divider = appCompatTextView2;
    }

    /**
     * Type 6: icon, valueOne, valueTwo, container and detail hold AppCompatImageViews, secondary
     * and marquee hold ConstraintLayouts, and titleText and divider hold AppCompatTextViews.
     * getRoot treats this type like the default types.
     */
    public HolderTitleBinding(ConstraintLayout root, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView5, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.layoutType = 6;
        this.root = root;
        this.secondary = constraintLayout;
        this.icon = appCompatImageView;
        this.valueOne = appCompatImageView2;
        this.valueTwo = appCompatImageView3;
        this.container = appCompatImageView4;
        this.marquee = constraintLayout2;
        this.detail = appCompatImageView5;
        this.titleText = appCompatTextView;
        this.divider = appCompatTextView2;
    }

    /**
     * Type 3: divider is a plain View, container a LinearLayout, secondary a JsonImageView, icon
     * an AppCompatImageView and marquee a MyMarqueeText. titleText, valueOne, valueTwo and detail
     * are AppCompatTextViews.
     */
    public HolderTitleBinding(ConstraintLayout root, View view, LinearLayout linearLayout, JsonImageView jsonImageView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, MyMarqueeText myMarqueeText, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.layoutType = 3;
        this.root = root;
        this.divider = view;
        this.container = linearLayout;
        this.secondary = jsonImageView;
        this.icon = appCompatImageView;
        this.titleText = appCompatTextView;
        this.marquee = myMarqueeText;
        this.valueOne = appCompatTextView2;
        this.valueTwo = appCompatTextView3;
        this.detail = appCompatTextView4;
    }

    /**
     * Type 4: six AppCompatImageViews fill icon, valueOne, valueTwo, marquee, container and
     * detail, and divider holds a MyMarqueeText rather than a divider view.
     */
    public HolderTitleBinding(ConstraintLayout root, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatTextView appCompatTextView, MyMarqueeText myMarqueeText) {
        this.layoutType = 4;
        this.root = root;
        this.secondary = constraintLayout;
        this.icon = appCompatImageView;
        this.valueOne = appCompatImageView2;
        this.valueTwo = appCompatImageView3;
        this.marquee = appCompatImageView4;
        this.container = appCompatImageView5;
        this.detail = appCompatImageView6;
        this.titleText = appCompatTextView;
        this.divider = myMarqueeText;
    }

    /**
     * Type 5 is the only type whose root slot is not the layout root: the LinearLayout goes to
     * container and root gets an ImageView. titleText and marquee both hold MyMarqueeTexts.
     */
    public HolderTitleBinding(LinearLayout linearLayout, ImageView imageView, SunAndMoonView sunAndMoonView, MyMarqueeText myMarqueeText, TextView textView, TextView textView2, TextView textView3, MyMarqueeText myMarqueeText2, TextView textView4, TextView textView5) {
        this.layoutType = 5;
        this.container = linearLayout;
        this.root = imageView;
        this.secondary = sunAndMoonView;
        this.marquee = myMarqueeText;
        this.icon = textView;
        this.valueOne = textView2;
        this.valueTwo = textView3;
        this.titleText = myMarqueeText2;
        this.detail = textView4;
        this.divider = textView5;
    }

    /**
     * Type 2, built by bindDaily: container and detail take the chart and list button
     * LinearLayouts, and valueOne and valueTwo take ll_subtitle_layout and ll_title.
     */
    public HolderTitleBinding(ConstraintLayout root, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, MyMarqueeText myMarqueeText, AppCompatImageView appCompatImageView, LinearLayout linearLayout3, LinearLayout linearLayout4, View view) {
        this.layoutType = 2;
        this.root = root;
        this.container = linearLayout;
        this.detail = linearLayout2;
        this.secondary = constraintLayout;
        // When built by bindDaily, titleText receives holder_title_tv_more, while the
        // holder_title_tv_title marquee lands in marquee. Read the title text through marquee for
        // this type.
        this.titleText = appCompatTextView;
        this.marquee = myMarqueeText;
        this.icon = appCompatImageView;
        this.valueOne = linearLayout3;
        this.valueTwo = linearLayout4;
        this.divider = view;
    }

    public static HolderTitleBinding bindTitle(View rootView) {
        // Lookups run in the same order as the constructor arguments and stop at the first null.
        // id starts on the first ID, and each failed branch moves it to that step's ID.
        int id = R.id.chart_holder_switch_left;
        ConstraintLayout constraintLayout = (ConstraintLayout) Logger.findChildViewById(rootView, R.id.chart_holder_switch_left);
        if (constraintLayout != null) {
            int id2 = R.id.chart_holder_switch_left_icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) Logger.findChildViewById(rootView, R.id.chart_holder_switch_left_icon);
            if (appCompatImageView != null) {
                int id3 = R.id.chart_holder_switch_right;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) Logger.findChildViewById(rootView, R.id.chart_holder_switch_right);
                if (constraintLayout2 != null) {
                    int id4 = R.id.chart_holder_switch_right_icon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) Logger.findChildViewById(rootView, R.id.chart_holder_switch_right_icon);
                    if (appCompatImageView2 != null) {
                        int id5 = R.id.chart_holder_title_iv_uv_info;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) Logger.findChildViewById(rootView, R.id.chart_holder_title_iv_uv_info);
                        if (appCompatImageView3 != null) {
                            int id6 = R.id.holder_title_tv_title;
                            // holder_title_tv_title is cast to AppCompatTextView here but to
                            // MyMarqueeText in bindDaily. Each cast throws ClassCastException if
                            // the found view is not of that class.
                            AppCompatTextView appCompatTextView = (AppCompatTextView) Logger.findChildViewById(rootView, R.id.holder_title_tv_title);
                            if (appCompatTextView != null) {
                                int id7 = R.id.ll_subtitle_layout;
                                LinearLayout linearLayout = (LinearLayout) Logger.findChildViewById(rootView, R.id.ll_subtitle_layout);
                                if (linearLayout != null) {
                                    int id8 = R.id.ll_title;
                                    LinearLayout linearLayout2 = (LinearLayout) Logger.findChildViewById(rootView, R.id.ll_title);
                                    if (linearLayout2 != null) {
                                        int id9 = R.id.view_divider;
                                        View divider = Logger.findChildViewById(rootView, R.id.view_divider);
                                        if (divider != null) {
                                            // rootView itself is cast to ConstraintLayout, so the
                                            // bound layout's root must be one.
                                            return new HolderTitleBinding((ConstraintLayout) rootView, constraintLayout, appCompatImageView, constraintLayout2, appCompatImageView2, appCompatImageView3, appCompatTextView, linearLayout, linearLayout2, divider);
                                        }
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only on a failed lookup. For example, if chart_holder_switch_right is missing,
        // id holds id3 and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The cards' common title (holder_title) is the layout bindDaily reads. */
    public static HolderTitleBinding bind(View rootView) {
        // Returns exactly what bindDaily returns, including its exceptions.
        return bindDaily(rootView);
    }

    public static HolderTitleBinding bindDaily(View rootView) {
        // Follows the same pattern as bindTitle over nine IDs, starting at daily_holder_btn_chart.
        // It shares holder_title_tv_title, ll_subtitle_layout, ll_title and view_divider with
        // bindTitle.
        int id = R.id.daily_holder_btn_chart;
        LinearLayout linearLayout = (LinearLayout) Logger.findChildViewById(rootView, R.id.daily_holder_btn_chart);
        if (linearLayout != null) {
            int id2 = R.id.daily_holder_btn_list;
            LinearLayout linearLayout2 = (LinearLayout) Logger.findChildViewById(rootView, R.id.daily_holder_btn_list);
            if (linearLayout2 != null) {
                int id3 = R.id.holder_title_div_more;
                ConstraintLayout constraintLayout = (ConstraintLayout) Logger.findChildViewById(rootView, R.id.holder_title_div_more);
                if (constraintLayout != null) {
                    int id4 = R.id.holder_title_tv_more;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) Logger.findChildViewById(rootView, R.id.holder_title_tv_more);
                    if (appCompatTextView != null) {
                        int id5 = R.id.holder_title_tv_title;
                        MyMarqueeText myMarqueeText = (MyMarqueeText) Logger.findChildViewById(rootView, R.id.holder_title_tv_title);
                        if (myMarqueeText != null) {
                            int id6 = R.id.iv_more;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) Logger.findChildViewById(rootView, R.id.iv_more);
                            if (appCompatImageView != null) {
                                int id7 = R.id.ll_subtitle_layout;
                                LinearLayout linearLayout3 = (LinearLayout) Logger.findChildViewById(rootView, R.id.ll_subtitle_layout);
                                if (linearLayout3 != null) {
                                    int id8 = R.id.ll_title;
                                    LinearLayout linearLayout4 = (LinearLayout) Logger.findChildViewById(rootView, R.id.ll_title);
                                    if (linearLayout4 != null) {
                                        int id9 = R.id.view_divider;
                                        View divider = Logger.findChildViewById(rootView, R.id.view_divider);
                                        if (divider != null) {
                                            // All nine views go to the type 2 constructor in
                                            // lookup order, with rootView cast to
                                            // ConstraintLayout.
                                            return new HolderTitleBinding((ConstraintLayout) rootView, linearLayout, linearLayout2, constraintLayout, appCompatTextView, myMarqueeText, appCompatImageView, linearLayout3, linearLayout4, divider);
                                        }
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // If daily_holder_btn_chart is missing, id is never reassigned and the message names that
        // first ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
