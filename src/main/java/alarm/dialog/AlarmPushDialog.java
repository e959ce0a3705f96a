/*
 * Builds an overlay dialog for the first weather alert the user has not already dismissed. When no
 * such alert exists, it falls back to an earthquake notice from the nearest station. Both builders
 * test an id against the string returned by androidx.preference.a_2.i(), a test that the force
 * flag bypasses, and both pass their text to showDialog. showDialog inflates the layout, sizes the
 * window to three quarters of the screen width and wires the detail button to
 * AlarmDetailClickListener. When the dialog is dismissed it passes the id to
 * androidx.preference.a_2.x unless forced, then notifies a PushDialogDismissListener.
 */
package alarm.dialog;

import util.Logger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenvaro.weather.base.application.BaseApplication;

import model.DailyForecast2;
import model.WeatherAlert;

import java.util.Iterator;

import push.PushDialogBuilder;
import push.PushDialogDismissListener;

import res.DataSourceIds;
import res.DataSourceLayouts;
import res.StringIds;
import res.StyleIds;

import app.util.CollectionUtils;
import app.util.CrashReporter;

import app.res.WeatherData;

public abstract class AlarmPushDialog {

    public AlarmPushDialog() {
    }

    /**
     * Returns null when weatherData or its cityInfo is null, when there is no alert data, or when
     * anything inside the try throws. The alerts are scanned in order and the first non-null one
     * that passes the dismissal test wins.
     */
    public Dialog buildAlarmDialog(Context context, WeatherData weatherData, boolean force) {
        String obj;
        if (weatherData != null && weatherData.cityInfo != null) {
            try {
                if (weatherData.nearestSelector.getAlertData() == null) {
                    return null;
                }
                WeatherAlert weatherAlert = null;
                // An alert counts as dismissed when this string contains its id followed by a
                // comma, so id "12" matches "12," but not "123,".
                String dismissedAlerts = androidx.preference.a_2.i();
                Iterator<WeatherAlert> weatherAlerts = weatherData.getWeatherRecords().iterator();
                while (weatherAlerts.hasNext()) {
                    WeatherAlert alert = weatherAlerts.next();
                    if (alert != null) {
                        // skip alerts the user already dismissed unless forced
                        if (dismissedAlerts == null || !dismissedAlerts.contains(alert.id + ",") || force) {
                            weatherAlert = alert;
                            break;
                        }
                    }
                }
                if (weatherAlert == null) {
                    Logger.warn("BaseAlarmPushDialog", "weather alert = null");
                    // With no eligible weather alert, the result comes entirely from the
                    // earthquake path, which may itself be null.
                    return buildEarthquakeDialog(context, weatherData, force);
                }
                String str = "";
                // The {Source} placeholder is replaced with an empty string and the result is
                // trimmed. The alert title, when present, is then appended on its own line before
                // the body.
                String replace = context.getString(StringIds.Accu_Source_Colon_SourceName).replace("{Source}", str).trim();
                if (!TextUtils.isEmpty(weatherAlert.title)) {
                    replace = replace + weatherAlert.title + "\n";
                }
                StringBuilder append = new StringBuilder().append(replace);
                // The body falls back from detail to summary to an empty string.
                if (weatherAlert.detail != null) {
                    obj = weatherAlert.detail;
                } else if (weatherAlert.summary != null) {
                    obj = weatherAlert.summary;
                } else {
                    obj = str;
                }
                // titleRes 0 keeps the layout's own title text. The alert id becomes the key
                // recorded on dismissal.
                return showDialog(context, weatherData, 0, append.append(obj).toString(), weatherAlert.id, force);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The dialog is built on the application context, so it is shown as an overlay window. It uses
     * TYPE_APPLICATION_OVERLAY on API 26 and above and TYPE_PHONE below that, rather than inside
     * an activity. data.cityInfo must be non-null for the city label.
     */
    public Dialog showDialog(final Context context, final WeatherData data, int titleRes, String content, final String key, final boolean force) {
        Context applicationContext = context.getApplicationContext();
        Dialog create = new AlertDialog.Builder(applicationContext).create();
        View inflate = LayoutInflater.from(applicationContext).inflate(DataSourceLayouts.dialog_alarm_push, null);
        TextView textView = (TextView) inflate.findViewById(DataSourceIds.tv_alarm_title);
        if (titleRes != 0) {
            textView.setText(titleRes);
        }
        ((TextView) inflate.findViewById(DataSourceIds.tv_city)).setText(data.cityInfo.name);
        ((TextView) inflate.findViewById(DataSourceIds.tv_alert)).setText(content);
        if (create.getWindow() != null) {
            create.getWindow().setWindowAnimations(StyleIds.AppTheme_FullScreenDialogFragment_Anim);
            if (Build.VERSION.SDK_INT >= 26) {
                create.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                create.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
            WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
            // Integer division happens before the multiplication. For a 1080 px screen this gives
            // 1080/4 = 270, then 270*3 = 810 px; a 1081 px screen also yields 810.
            attributes.width = (CollectionUtils.getScreenWidth(applicationContext) / 4) * 3;
            create.getWindow().setAttributes(attributes);
        }
        create.show();
        // The width, content view and background are applied again after show(), once the window
        // exists, and the inflated layout replaces the AlertDialog's default content here.
        if (create.getWindow() != null) {
            WindowManager.LayoutParams attributes2 = create.getWindow().getAttributes();
            attributes2.width = (CollectionUtils.getScreenWidth(applicationContext) / 4) * 3;
            create.getWindow().setAttributes(attributes2);
            create.getWindow().setContentView(inflate);
            // Color 0 is fully transparent, so only the inflated layout's own background is
            // visible.
            create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        ((Button) inflate.findViewById(DataSourceIds.btn_detail)).setOnClickListener(new AlarmDetailClickListener(this, applicationContext, data, create));
        // Unless forced, the key goes to androidx.preference.a_2.x on every dismissal, whether it
        // comes from the detail button or elsewhere. The cast requires the concrete subclass to be
        // a PushDialogBuilder, otherwise dismissal throws ClassCastException.
        create.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!force) {
                    androidx.preference.a_2.x(key);
                }
                PushDialogBuilder builder = (PushDialogBuilder) AlarmPushDialog.this;
                new PushDialogDismissListener(builder).onDismiss(dialogInterface);
            }
        });
        return create;
    }

    /**
     * Returns null when there is no nearest station, or when its id appears in the dismissed
     * string and force is false. Unlike the alert check, this one looks for the bare id without a
     * trailing comma.
     */
    public final Dialog buildEarthquakeDialog(Context context, WeatherData data, boolean force) {
        if (data.nearestSelector.findNearestStation() != null) {
            DailyForecast2 forecast = data.nearestSelector.findNearestStation();
            String dismissedAlerts = androidx.preference.a_2.i();
            if (!force && dismissedAlerts != null && dismissedAlerts.contains(forecast.id)) {
                return null;
            }
            try {
                // The body is the station text, a newline, then the string resolved from
                // textResId.
                String str = forecast.text + "\n" + BaseApplication.getStringById(forecast.textResId);
                return showDialog(context, data, StringIds.co_earthquake, str, forecast.id, force);
            } catch (Throwable t) {
                t.printStackTrace();
                CrashReporter.logException(t);
                // On failure the id is still handed to androidx.preference.a_2.x unless forced,
                // the same call used on dismissal.
                if (!force) {
                    androidx.preference.a_2.x(forecast.id);
                }
                return null;
            }
        }
        return null;
    }
}
