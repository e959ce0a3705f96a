/*
 * Abstract configuration screen for one app widget. With a widget id in its intent it shows
 * WidgetThemeFragment for that widget, and when given a theme package name it queues that theme's
 * download if its status is 0. Without an id it launches the city intents from the configured
 * callback and closes. Subclasses supply only the widget type, which the fragment reads to list
 * themes, and the activity finishes whenever it stops.
 */
package widget.config;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.c_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import text.StringUtils;
import app.theme3.ThemeDownloader;
import app.weather.res.AlertConfig;
import app.resources.IdRes;
import app.weather.res.LayoutIds;
import app.weather.res.ThemeConfig;
import app.weather.res.WidgetInitializer;
import app.widget3.AppWidgetIntentFactory;

public abstract class WidgetConfigActivity extends AppCompatActivity {

    public abstract int getWidgetType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int appWidgetId = -1;
        if (intent != null) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        }
        if (appWidgetId != -1) {
            setContentView(LayoutIds.wrv_activity_widget_configuration);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = new WidgetThemeFragment();
            Bundle bundle = new Bundle();
            // The key equals the string value of AppWidgetManager.EXTRA_APPWIDGET_ID, which the
            // fragment uses to read it back.
            bundle.putInt("appWidgetId", appWidgetId);
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(IdRes.wrv_ac_config_div_fragment, fragment);
            fragmentTransaction.commit();

            String zipName = intent.getStringExtra("update_zip");
            if (!TextUtils.isEmpty(zipName)) {
                AlertConfig theme = AlertConfig.fromName(zipName);
                // Only status 0 enqueues a download; any other status, or a name with no matching
                // theme, is only logged.
                if (theme != null && theme.info != null && theme.info.status == 0) {
                    ThemeDownloader.enqueue(theme);
                }

                // The message records the zip name and the theme's status, or "null" when the
                // theme or its info is missing.
                StringBuilder sbMsg = c_2.t("onCreate: update_zip:name=", zipName, ", DownloadState=");
                String theDownloadState = "null";
                if (theme != null && theme.info != null) {
                    theDownloadState = StringUtils.builder("").append(theme.info.status).toString();
                }
                c_2.B(sbMsg, theDownloadState, "a");
            }
            if (ThemeConfig.debug) {
                Toast.makeText(this, "appWidgetId=" + appWidgetId, Toast.LENGTH_SHORT).show();
            }
        } else {
            WidgetInitializer.Callback widgetInitializer = ThemeConfig.callback;
            // The cast requires the callback to be an AppWidgetIntentFactory; any other
            // implementation throws ClassCastException here.
            startActivities(((AppWidgetIntentFactory) widgetInitializer).createCityIntents(0));
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop means leaving the screen even briefly ends the configuration;
        // unless a theme was applied first, the host gets the default canceled result.
        finish();
    }
}
