/*
 * Looks up seven child views of a layout by ID, wraps each through AdContainer.bind, and stores
 * them with the root in one binding. bind tries the IDs day_1 to day_7 in order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that ID. The fields are
 * typed Object, so getRoot uses the type field to cast the root back to a View, and callers must
 * cast the day fields themselves.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.resources.IdRes;
import app.lottie.point.AdContainer;
import util.Logger;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import androidx.viewbinding.ViewBinding;

public final class DayForecastBinding implements ViewBinding {
    // type 0: root là LinearLayout, còn lại là _HelperRootView.
    public final int type;
    /**
     * Declared as Object; getRoot casts it according to type, so a root whose class does not match
     * the type fails with ClassCastException there and not in the constructor.
     */
    public final Object root;
    public final Object day1;
    public final Object day2;
    public final Object day3;
    public final Object day4;
    public final Object day5;
    public final Object day6;
    public final Object day7;

    public DayForecastBinding(@NonNull ViewGroup root,
                              Object day1, Object day2, Object day3, Object day4, Object day5, Object day6, Object day7, int type) {
        this.type = type;
        this.root = root;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
    }

    /**
     * Type 0 returns the root as a LinearLayout, and every other type value returns it as
     * _HelperRootView.
     */
    @Override @NonNull public View getRoot() {
        switch (type) {
            case 0:
                return (LinearLayout) root;
            default:
                return (_HelperRootView) root;
        }
    }

    public static DayForecastBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the missing
        // ID. For example, if day_1 and day_2 exist but day_3 does not, the error below names
        // day_3.
        int id = IdRes.day_1;
        View day1View = Logger.findChildViewById(rootView, id);
        if (day1View != null) {
            AdContainer day1 = AdContainer.bind(day1View);
            id = IdRes.day_2;
            View day2View = Logger.findChildViewById(rootView, id);
            if (day2View != null) {
                AdContainer day2 = AdContainer.bind(day2View);
                id = IdRes.day_3;
                View day3View = Logger.findChildViewById(rootView, id);
                if (day3View != null) {
                    AdContainer day3 = AdContainer.bind(day3View);
                    id = IdRes.day_4;
                    View day4View = Logger.findChildViewById(rootView, id);
                    if (day4View != null) {
                        AdContainer day4 = AdContainer.bind(day4View);
                        id = IdRes.day_5;
                        View day5View = Logger.findChildViewById(rootView, id);
                        if (day5View != null) {
                            AdContainer day5 = AdContainer.bind(day5View);
                            id = IdRes.day_6;
                            View day6View = Logger.findChildViewById(rootView, id);
                            if (day6View != null) {
                                AdContainer day6 = AdContainer.bind(day6View);
                                id = IdRes.day_7;
                                View day7View = Logger.findChildViewById(rootView, id);
                                if (day7View != null) {
                                    AdContainer day7 = AdContainer.bind(day7View);
                                    // Reached only when all seven lookups succeed; rootView is
                                    // cast to LinearLayout and type 0 is recorded, which matches
                                    // the getRoot branch that makes the same cast.
                                    return new DayForecastBinding((LinearLayout) rootView, day1, day2, day3, day4, day5, day6, day7, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed numeric ID into its resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
