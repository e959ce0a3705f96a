package suninfo;

import android.app.DatePickerDialog;
import android.view.View;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

import java.util.Calendar;

/**
 * The calendar icon picks a day; the sun times are then shown for that day at the present time of
 * day, in the city's time zone.
 */
public class DatePickClickListener implements View.OnClickListener {
    public final SunInfoActivity activity;

    public DatePickClickListener(SunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Calendar calendar = Calendar.getInstance(activity.timeFormat.getTimeZone());
        calendar.setTimeInMillis(activity.cityInfo == null ? System.currentTimeMillis() : activity.cityInfo.localTime);
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            activity.initCityInfo(calendar.getTimeInMillis());
            activity.refreshSunInfo();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
