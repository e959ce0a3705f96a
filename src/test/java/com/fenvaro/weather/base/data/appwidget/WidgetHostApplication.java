package com.fenvaro.weather.base.data.appwidget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;

import com.fenvaro.weather16_new.Weather16Application;

/**
 * Test support: the app as a launcher sees it, whose widget providers (the manifest's receivers of
 * APPWIDGET_UPDATE with their provider XML) are installed before the app starts.
 */
public class WidgetHostApplication extends Weather16Application {
    @Override
    public void onCreate() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(getPackageName());
        for (ResolveInfo receiver : getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(getPackageName(), receiver.activityInfo.name);
            info.providerInfo = receiver.activityInfo;
            try (XmlResourceParser xml = receiver.activityInfo.loadXmlMetaData(getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
                while (xml.next() != XmlResourceParser.START_TAG) {
                }
                info.configure = new ComponentName(getPackageName(),
                        xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            shadowOf(manager).addInstalledProvider(info);
            // the app asks for its package's providers with no profile, meaning its own user
            shadowOf(manager).addInstalledProvidersForProfile(null, info);
        }
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        super.onCreate();
    }
}
