/*
 * Binds MonthDay cells into moon calendar item views and builds the six-row column they sit in.
 * bindMoonDay fills in the moon drawing, the day number, a dot for out-of-month days and a new- or
 * full-moon label. It also installs a click handler that hides the calendar and moves the
 * activity's moon layout to the tapped day. createWeekLayout stacks six inflated item views
 * vertically, and the nested Holder class holds one shared instance.
 */
package app.moon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lottie.point.AdContainer;
import app.resources.LayoutRes;
import app.resources.StringRes;
import ui.binding.DayForecastBinding;

import com.fenvaro.jpweatherinfo.moon_phase.ActivityMoonDayListener;
import com.fenvaro.jpweatherinfo.moon_phase.DateSelector;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import java.text.SimpleDateFormat;

public class MoonDayViewHolder {
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public LinearLayout thirdRow;
    public LinearLayout fourthRow;
    public LinearLayout fifthRow;

    public final void bindMoonDay(AdContainer binding, MonthDay bean) {
        ((MoonPhaseLayout) binding.moonView).setBackground(false);
        ((MoonPhaseLayout) binding.moonView).setMoonTime(bean.time, false, false);
        ((TextView) binding.dayText).setText(String.valueOf(bean.day));
        // Month -1 marks days borrowed from the neighbouring months by MoonCalendar.buildMonth,
        // and only those cells show the dot.
        if (bean.month == -1) {
            ((View) binding.dot).setVisibility(View.VISIBLE);
        } else {
            ((View) binding.dot).setVisibility(View.GONE);
        }

        // Type 5 shows the full-moon label in opaque black (-16777216 is 0xFF000000) and type 1
        // shows the new-moon label in white (-1); every other type hides the label.
        if (bean.moonType == 5) {
            ((TextView) binding.phaseText).setVisibility(View.VISIBLE);
            ((TextView) binding.phaseText).setTextColor(-16777216);
            ((TextView) binding.phaseText).setText(StringRes.weather_library_moon_full);
        } else if (bean.moonType == 1) {
            ((TextView) binding.phaseText).setText(StringRes.weather_library_moon_new);
            ((TextView) binding.phaseText).setTextColor(-1);
            ((TextView) binding.phaseText).setVisibility(View.VISIBLE);
        } else {
            ((TextView) binding.phaseText).setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateSelector.OnMoonDayChangeListener listener = DateSelector.moonDayChangeListener;
                // The listener is read from a static field at click time, not at bind time, and is
                // cast to ActivityMoonDayListener before its activity is reached.
                if (listener != null) {
                    long time = bean.time;
                    ActivityMoonDayListener moonDayListener = (ActivityMoonDayListener) listener;
                    moonDayListener.activity.binding.calendar.root.setVisibility(View.GONE);
                    moonDayListener.activity.binding.moonLayout.setMoonTime(time, true, true);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    binding.hashCode();
                    format.format(Long.valueOf(bean.time));
                }
            }
        });
    }

    public final LinearLayout createWeekLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for both width and height.
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        // Six rows are always inflated, whatever number of days is later bound into them.
        for(int i = 0; i < 6; ++i) {
            LinearLayout inflate = (LinearLayout) DayForecastBinding.bind(LayoutInflater.from(context).inflate(LayoutRes.base_cp_item_moon_7_day_list, (ViewGroup)null, false)).root;
            layout.addView(inflate);
        }

        return layout;
    }

    public static final class Holder {
        /**
         * Class-holder idiom: the instance is created when Holder is first accessed, and JVM class
         * initialisation makes that creation happen only once.
         */
        public static final MoonDayViewHolder instance = new MoonDayViewHolder();
    }
}
