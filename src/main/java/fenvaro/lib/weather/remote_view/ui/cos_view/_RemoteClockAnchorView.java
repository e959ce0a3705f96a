/*
 * Placeholder text view that, when inflated from XML, checks its own id against fifteen clock ids
 * (HH, MM, HHMM, MMDD and MMDD_EEEE, each with suffixes 0 to 2) and reads its clockLayout
 * attribute into clockLayoutId. In debug builds an id outside that set throws, naming the
 * offending resource. Both steps run only when attributes are given; otherwise clockLayoutId stays
 * 0.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import text.StringUtils;

import app.resources.IdRes;
import app.weather.res.LayoutIds;
import app.weather.res.ThemeConfig;
import remoteview.WeatherCodes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class _RemoteClockAnchorView extends AppCompatTextView {
    /**
     * Holds the clockLayout resource, or LayoutIds.widget_remote_text_clock when the attribute is
     * not set.
     */
    public int clockLayoutId;

    public _RemoteClockAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            int[] identifiers = new int[]{
                    IdRes.wrv_main_text_clock_HH_0,
                    IdRes.wrv_main_text_clock_HH_1,
                    IdRes.wrv_main_text_clock_HH_2,
                    IdRes.wrv_main_text_clock_MM_0,
                    IdRes.wrv_main_text_clock_MM_1,
                    IdRes.wrv_main_text_clock_MM_2,
                    IdRes.wrv_main_text_clock_HHMM_0,
                    IdRes.wrv_main_text_clock_HHMM_1,
                    IdRes.wrv_main_text_clock_HHMM_2,
                    IdRes.wrv_main_text_clock_MMDD_0,
                    IdRes.wrv_main_text_clock_MMDD_1,
                    IdRes.wrv_main_text_clock_MMDD_2,
                    IdRes.wrv_main_text_clock_MMDD_EEEE_0,
                    IdRes.wrv_main_text_clock_MMDD_EEEE_1,
                    IdRes.wrv_main_text_clock_MMDD_EEEE_2
            };

            boolean matched = false;
            // The id is already set here because the superclass constructor reads android:id from
            // attrs.
            int id = getId();
            for (int item : identifiers) {
                if (id == item) {
                    matched = true;
                    break;
                }
            }

            // Release builds skip the check and still read the layout attribute below.
            if (ThemeConfig.debug && !matched) {
                throw new IllegalStateException(StringUtils.newBuilder("_RemoteClockAnchorView没有设置正确的id:").append(getResources().getResourceName(getId())).toString());
            }

            TypedArray a = getContext().obtainStyledAttributes(attrs, WeatherCodes._RemoteClockAnchorView);
            // An absent clockLayout attribute falls back to the standard text-clock layout.
            clockLayoutId = a.getResourceId(WeatherCodes._RemoteClockAnchorView_clockLayout, LayoutIds.widget_remote_text_clock);
            a.recycle();
        }
    }
}
