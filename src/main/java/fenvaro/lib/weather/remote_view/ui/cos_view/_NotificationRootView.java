/*
 * Layout root that reads the resource id of its largeLayout attribute into largeLayoutId when
 * built from XML. In debug builds a missing attribute throws at inflation.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import app.weather.res.ThemeConfig;
import remoteview.WeatherCodes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 通知栏使用
 */
public class _NotificationRootView extends ConstraintLayout {
    /**
     * Stays 0 when the attribute is absent or the view is built without attributes.
     */
    public int largeLayoutId;

    public _NotificationRootView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, WeatherCodes._NotificationRootView);
            largeLayoutId = a.getResourceId(WeatherCodes._NotificationRootView_largeLayout, 0);
            // The TypedArray is recycled right after the single read.
            a.recycle();

            // Release builds accept a missing attribute and keep 0.
            if (ThemeConfig.debug && largeLayoutId == 0) {
                throw new IllegalStateException("_NotificationRootView没有设置largeLayout属性");
            }
        }
    }
}
