/*
 * Theme picker for one app widget, built on ThemeWidgetFragment. It reads the widget id from its
 * arguments, offers one theme list and one category title for the host activity's widget type, and
 * reports the widget's saved theme as current. Choosing a theme saves it, refreshes the widget,
 * returns RESULT_OK with the launching intent, and logs the choice. Without a valid id it finishes
 * its activity.
 */
package widget.config;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.theme2.ThemeWidgetFragment;
import app.weather.res.AlertConfig;
import app.weather.res.ThemeConfig;
import app.widget2.BaseWidget;
import app.widget3.AppWidgetIntentFactory;

import java.util.ArrayList;

public class WidgetThemeFragment extends ThemeWidgetFragment {

    public int appWidgetId = -1;

    @Override
    public AlertConfig getCurrentTheme() {
        return BaseWidget.getTheme(appWidgetId);
    }

    @Override
    public ArrayList<AlertConfig>[] getThemeLists() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WidgetConfigActivity) {
            // A single list means the picker shows one category; a host that is not a
            // WidgetConfigActivity gets empty arrays.
            return new ArrayList[]{AlertConfig.getThemes(((WidgetConfigActivity) activity).getWidgetType())};
        } else {
            return new ArrayList[0];
        }
    }

    @Override
    public String[] getCategoryTitles() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WidgetConfigActivity) {
            return new String[]{AlertConfig.getCategoryTitle(((WidgetConfigActivity) activity).getWidgetType())};
        } else {
            return new String[0];
        }
    }

    @Override
    public void applyTheme(AlertConfig theme) {
        if (appWidgetId != -1) {
            BaseWidget.saveTheme(appWidgetId, theme);
            BaseWidget.updateWidget(appWidgetId);
            Activity activity = getActivity();
            if (activity != null && activity.getIntent() != null) {
                // Returning the launching intent sends back the widget id extra it was started
                // with, alongside RESULT_OK.
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }
            ((AppWidgetIntentFactory) ThemeConfig.callback).logRecordEvent("AppWidgetTheme", "ThemeSelect", theme.name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Reads the value the activity stored under "appWidgetId"; a missing key keeps -1.
            appWidgetId = args.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        }
        // Finishing the activity does not stop this fragment's own creation; applyTheme checks for
        // -1 and saves nothing in that case.
        if (appWidgetId == -1) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
