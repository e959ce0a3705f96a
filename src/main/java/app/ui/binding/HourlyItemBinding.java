/*
 * Binds one hourly forecast row: the static bind method looks up five child views by resource id
 * under a given root and, when all of them exist, builds the binding around them. getRoot returns
 * that root as a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemViewForDownText;

import weather.forecast.radar.channel.R;
import util.Logger;
import app.binding.ItemBinding;

public final class HourlyItemBinding
implements ItemBinding {
    public final LinearLayout rootLayout;
    public final CurveItemViewForDownText curveView;
    public final JsonImageView weatherIcon;
    public final MyMarqueeText dateMarquee;
    public final TextView rainPropText;
    public final MyMarqueeText timeMarquee;

    public HourlyItemBinding(LinearLayout rootLayout, CurveItemViewForDownText curveView, JsonImageView weatherIcon, MyMarqueeText dateMarquee, TextView rainPropText, MyMarqueeText timeMarquee) {
        this.rootLayout = rootLayout;
        this.curveView = curveView;
        this.weatherIcon = weatherIcon;
        this.dateMarquee = dateMarquee;
        this.rainPropText = rainPropText;
        this.timeMarquee = timeMarquee;
    }

    /**
     * Lookups run in a fixed order and stop at the first null; id is reassigned before each lookup
     * so that, on failure, it still names the view that was not found. For example, if the curve
     * view and weather icon exist but tv_date does not, id is R.id.tv_date and the exception
     * message names that resource. rootView must be a LinearLayout, or the cast on success throws
     * ClassCastException.
     */
    public static HourlyItemBinding bind(View rootView) {
        int id = R.id.item_rv_hourly_holder_CurveItemView;
        CurveItemViewForDownText curveView = (CurveItemViewForDownText) Logger.findChildViewById(rootView, id);
        if (curveView != null) {
            id = R.id.iv_weather_icon;
            JsonImageView weatherIcon = (JsonImageView) Logger.findChildViewById(rootView, id);
            if (weatherIcon != null) {
                id = R.id.tv_date;
                MyMarqueeText dateMarquee = (MyMarqueeText) Logger.findChildViewById(rootView, id);
                if (dateMarquee != null) {
                    id = R.id.tv_rain_prop;
                    TextView rainPropText = (TextView) Logger.findChildViewById(rootView, id);
                    if (rainPropText != null) {
                        id = R.id.tv_time;
                        MyMarqueeText timeMarquee = (MyMarqueeText) Logger.findChildViewById(rootView, id);
                        if (timeMarquee != null) {
                            return new HourlyItemBinding((LinearLayout)rootView, curveView, weatherIcon, dateMarquee, rainPropText, timeMarquee);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message, and the
        // NullPointerException is thrown instead of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
