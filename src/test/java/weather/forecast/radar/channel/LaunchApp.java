package weather.forecast.radar.channel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import com.fenvaro.weather16_new.ui.activity.LaunchLocationActivity;
import com.fenvaro.weather16_new.ui.activity.LaunchQuickSettingActivity;
import com.fenvaro.weather16_new.ui.widgets.QuickSettingItemView16;

import server.WeatherServer;

/**
 * Starts the app as the launcher would: the replacement weather server runs and the app's settings
 * point at it, the manifest's launcher activity opens, the terms panel's Start is tapped when it
 * shows, and each activity started from there is opened in turn. Prints every screen's visible text.
 * The host grants the location permission and has a fix (Lisbon); on the location screen btn_ok is
 * tapped and the GPS reports that fix; on the quick settings the temperature unit is switched to F
 * and OK closes it, after which the main screen is printed again. The screen is tall, so the first
 * cards of a city's page (current weather, hourly and daily rows) all show.
 * Not a *Test: surefire skips it unless -Dtest=LaunchApp; main() runs it without surefire.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenvaro.weather16_new.Weather16Application.class, qualifiers = "w400dp-h2000dp")
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        WeatherServer.pointAppAt(ctx);
        Shadows.shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.7223);
        fix.setLongitude(-9.1393);
        fix.setTime(System.currentTimeMillis());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        org.robolectric.android.controller.ActivityController<?> main = null;
        Intent next = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        for (int screen = 0; screen < 8 && next != null && next.getComponent() != null; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            if (main != null) main.pause().stop();
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            Activity a = controller.get();
            settle();
            System.out.println("screen " + (screen + 1) + ": " + cls.getSimpleName());
            dump(a.getWindow().getDecorView());
            View start = a.findViewById(R.id.start_button);
            if (start != null && start.isShown()) {
                System.out.println("  (tap: " + ((TextView) start).getText() + ")");
                start.performClick();
            }
            if (a instanceof LaunchLocationActivity) {
                System.out.println("  (tap: " + ((TextView) a.findViewById(R.id.btn_ok)).getText() + ")");
                a.findViewById(R.id.btn_ok).performClick();
                ShadowLooper.idleMainLooper();
                gps.simulateLocation(fix);
                // The city is looked up and fetched on worker threads; the clock moves on slowly,
                // so the 40 s timeout does not fire first.
                for (int i = 0; i < 300 && Shadows.shadowOf(a).peekNextStartedActivity() == null; i++) {
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    Thread.sleep(20);
                }
                dump(a.getWindow().getDecorView());
            }
            else if (a instanceof LaunchQuickSettingActivity) {
                System.out.println("  (tap: temperature unit F, then OK)");
                ((QuickSettingItemView16) a.findViewById(R.id.quick_item_temp)).getSwitchButton().performClick();
                a.findViewById(R.id.btn_ok).performClick();
            }
            if (!(a instanceof LaunchLocationActivity)) settle();
            if (a.getClass().getSimpleName().equals("MainActivity")) main = controller;
            next = Shadows.shadowOf(a).getNextStartedActivity();
            if (a instanceof LaunchQuickSettingActivity && main != null) {
                System.out.println("back to MainActivity");
                main.restart().start().resume();
                settle();
                dump(main.get().getWindow().getDecorView());
            }
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private static void dump(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "OK" : "FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
