/*
 * Tells whether at least one placed widget of this app is built on either of two base widget
 * classes. It lists the app's widget providers, resolves each provider class by name, and asks the
 * widget manager for instance ids of the matching ones. It stops at the first provider that has
 * ids. On any failure it reports the error and returns whatever it had found so far, which is
 * false by default.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Build;

import util.Logger;
import app.util.CrashReporter;

import com.fenvaro.weather.base.application.BaseApplication;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

import java.util.List;

public class AppWidgetChecker {
    public static boolean hasAppWidgets() {
        boolean hasAppWidgets = false;
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.instance);
            String packageName = BaseApplication.instance.getPackageName();
            final List<AppWidgetProviderInfo> widgetInfos;
            // Android O added a per-package query; older versions list every provider, and the
            // package check below drops providers from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                widgetInfos = appWidgetManager.getInstalledProvidersForPackage(packageName, null);
            } else {
                widgetInfos = appWidgetManager.getInstalledProviders();
            }
            Class<?> appWidgetClazz = BaseWidget5x2Styles.class;
            for (AppWidgetProviderInfo info : widgetInfos) {
                if (!packageName.equals(info.provider.getPackageName())) {
                    continue;
                }
                String className = info.provider.getClassName();
                try {
                    // Classes that cannot be loaded are skipped without a report.
                    Class<?> widgetClass = Class.forName(className);
                    if (appWidgetClazz.isAssignableFrom(widgetClass)) {
                        Logger.log("kwb-appwidget", "5x2");
                        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(BaseApplication.instance, widgetClass));
                        if (appWidgetIds != null && appWidgetIds.length > 0) {
                            hasAppWidgets = true;
                        }
                    }
                    // A provider matches if it extends either base class, and a class extending
                    // both is queried twice.
                    if (BaseWidgetAuto.class.isAssignableFrom(widgetClass)) {
                        Logger.log("kwb-appwidget", "auto ");
                        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(BaseApplication.instance, widgetClass));
                        if (appWidgetIds != null && appWidgetIds.length > 0) {
                            hasAppWidgets = true;
                        }
                    }
                    if (hasAppWidgets) {

                        break;
                    }
                } catch (ClassNotFoundException e1) {
                }
            }
        } catch (Throwable e) {
            // Because Throwable is caught here, errors from the manager or from class loading
            // never reach the caller.
            CrashReporter.logException(e);
            e.printStackTrace();
        }
        return hasAppWidgets;
    }
}
