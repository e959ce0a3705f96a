package weather.forecast.radar.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import server.WeatherServer;

/**
 * Starts the app as the launcher would: the replacement weather server runs and the app's settings
 * point at it, the manifest's launcher activity opens, the terms panel's Start is tapped when it
 * shows, and each activity started from there is opened in turn. Prints every screen's visible text.
 * Not a *Test: surefire skips it unless -Dtest=LaunchApp; main() runs it without surefire.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenvaro.weather16_new.Weather16Application.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        WeatherServer.pointAppAt(ctx);
        Intent next = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        for (int screen = 0; screen < 8 && next != null && next.getComponent() != null; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            System.out.println("screen " + (screen + 1) + ": " + cls.getSimpleName());
            dump(a.getWindow().getDecorView());
            View start = a.findViewById(R.id.start_button);
            if (start != null && start.isShown()) {
                System.out.println("  (tap: " + ((TextView) start).getText() + ")");
                start.performClick();
            }
            settle();
            next = Shadows.shadowOf(a).getNextStartedActivity();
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
