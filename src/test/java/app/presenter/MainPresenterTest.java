/*
 * Opens MainActivity with intents that carry a Bundle under main_activity_intent_data, then checks
 * which activity it starts next. The opens helper also builds and sets up that next screen from
 * the started intent and drains the looper, so each case runs the target screen's start-up too.
 * The test goes through the four shortcut ids, a widget bundle and a notification bundle in turn,
 * and each opens call waits first.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;
import com.fenvaro.weather16_new.ui.activity.AlertListActivity2;
import com.fenvaro.weather16_new.ui.activity.AppWidgetActivity;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;
import com.fenvaro.weather16_new.ui.activity.CurrentWeatherActivity;
import com.fenvaro.weather16_new.ui.activity.EveryDayWeatherActivity;
import com.fenvaro.weather16_new.ui.activity.EveryHourWeatherListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A launcher shortcut, a widget tap or a notification tap opens MainActivity and then the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    private static void opens(Intent intent, Class<? extends Activity> screen) throws InterruptedException {
        Thread.sleep(600); // the app drops starts that come within 500 ms of the last one
        MainActivity main = MainScreen.open(intent);
        // getNextStartedActivity takes the oldest start still queued on the shadow; if nothing was
        // started it returns null, and the next line then fails with a NullPointerException rather
        // than an assertion message.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // the screen starts, and what it posts for later runs too
        Robolectric.buildActivity(screen, next).setup();
        MainScreen.settle();
        // Advances the main looper clock by one second and runs the delayed tasks that fall due in
        // that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static Intent main(Bundle data) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_activity_intent_data", data);
    }

    @Test
    public void shortcutsWidgetsAndNotificationsOpenTheirScreens() throws Exception {
        MainScreen.addCity("Lisbon");
        Class<?>[] shortcuts = {EveryHourWeatherListActivity.class, EveryDayWeatherActivity.class,
                CurrentWeatherActivity.class, AppWidgetActivity.class};
        // id runs from 1 to 4 and maps to shortcuts[id - 1], e.g. id 3 must open
        // CurrentWeatherActivity.
        for (int id = 1; id <= 4; id++) {
            // as WeatherHelper.pushShortcut makes them
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) shortcuts[id - 1];
            // The shortcut flags are put on the Intent itself, next to an empty Bundle, while the
            // widget and notification flags below go inside the Bundle.
            opens(main(new Bundle()).putExtra("shortcut_come", true).putExtra("shortcut_id", id), screen);
        }

        Bundle widget = new Bundle();
        widget.putBoolean("widget_come", true);
        widget.putBoolean("to_manager_activity", true);
        // With both widget_come and to_manager_activity set, the city list manager is the screen
        // expected next.
        opens(main(widget), CityListManagerActivity.class);

        Bundle alert = new Bundle();
        alert.putBoolean("notification_come", true);
        alert.putBoolean("click_for_alarm", true);
        opens(main(alert), AlertListActivity2.class);
    }
}
