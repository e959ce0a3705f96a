/*
 * Sets up the widget library at start-up. init records the application, debug flag and callback in
 * ThemeConfig's statics, then checks the callback and the service class. It next walks the app
 * widget providers installed for this package and, for each provider class that extends one of two
 * base widget types, adds a helper object to the shared BaseWidget.instances set.
 * ThemeConfig.onReady is queued through ThemeConfig.post only after that loop, so it runs with the
 * set already filled.
 */
package app.weather.res;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.util.Log;

import app.widget3.AppWidgetIntentFactory;

import app.widget2.BaseWidget;
import app.widget2.BaseWidget5x2Styles2;
import app.widget2.BaseWidgetAuto2;

import com.fenvaro.weather16_new.services.MyWeatherService;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 供调用者初始化小部件库
 */
public class WidgetInitializer {
    /**
     * Set to 0 in the static block and not changed anywhere in this class.
     */
    public static final int initState;

    static {
        initState = 0;
        new HashSet<>();
    }

    public interface Callback {
    }

    /**
     * 初始化小部件库
     *
     * @param application Application实例
     * @param debug       是否调试模式
     * @param callback    调用者实现的回调方法
     */
    public static void init(Application application, boolean debug, Callback callback) {
        // ThemeConfig is filled before the callback is checked. If the cast or null check below
        // throws, these statics already hold the new values.
        ThemeConfig.application = application;
        ThemeConfig.debug = debug;
        ThemeConfig.callback = callback;
        // A callback that does not implement AppWidgetIntentFactory fails here with
        // ClassCastException. A null callback passes the cast and then fails on the next line with
        // NullPointerException.
        AppWidgetIntentFactory widgetIntentFactory = (AppWidgetIntentFactory) callback;
        Objects.requireNonNull(widgetIntentFactory);
        // 服务类不能为抽象类
        Class<?> serviceClass = MyWeatherService.class;
        if (Modifier.isAbstract(serviceClass.getModifiers())) {
            throw new IllegalArgumentException("小部件库回调方法 WeatherRemoteApi.Callback.getMainServiceClass() 不能返回null或抽象类");
        }
        final Set<BaseWidget> widgets = BaseWidget.instances;
        Application context = ThemeConfig.application;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        String packageName = context.getPackageName();
        List<AppWidgetProviderInfo> widgetInfos;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            widgetInfos = manager.getInstalledProvidersForPackage(packageName, null);
        else widgetInfos = manager.getInstalledProviders();
        for (AppWidgetProviderInfo widgetProviderInfo : widgetInfos) {
            // Before API 26, getInstalledProviders lists providers from every package, so this
            // check keeps only this app's own providers.
            if (!packageName.equals(widgetProviderInfo.provider.getPackageName())) {
                continue;
            }
            ComponentName componentName = widgetProviderInfo.provider;
            String className = componentName.getClassName();
            try {
                Class widgetClass = Class.forName(className);
                // The two checks are independent rather than else-if, so a class assignable to
                // both base types gets both helpers.
                if (BaseWidget5x2Styles.class.isAssignableFrom(widgetClass)) {
                    widgets.add(new BaseWidget5x2Styles2(widgetClass));
                }
                if (BaseWidgetAuto.class.isAssignableFrom(widgetClass)) {
                    widgets.add(new BaseWidgetAuto2(widgetClass));
                }
            } catch (ClassNotFoundException e) {
                // A provider whose class cannot be loaded is logged and skipped, and the loop goes
                // on with the remaining providers.
                Log.e(BaseWidget.TAG, "createWidgetHelper: ", e);
            }
        }
        // onReady is handed to ThemeConfig.post rather than called here, after every helper has
        // been added to the set.
        ThemeConfig.post(new Runnable() {
            @Override
            public void run() {
                ThemeConfig.onReady();
            }
        });
    }
}
