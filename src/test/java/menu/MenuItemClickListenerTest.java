/*
 * Opens the main screen with one saved city and taps each of the four toolbar menu rows in turn,
 * checking what each one starts. Every tap goes through tap(), which opens the menu, checks the
 * popup's layout, clicks one row and returns the next activity Robolectric recorded as started, or
 * null. Row 0 starts nothing but adds a fragment tagged location. Row 1 starts settings, row 2 the
 * share screen for page 0, and row 3 a market view intent for this package.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;
import com.fenvaro.weather16_new.ui.activity.SettingsActivity;
import com.fenvaro.weather16_new.ui.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import weather.forecast.radar.channel.R;

/** The main screen's menu opens from the toolbar, and each item starts its screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemClickListenerTest {

    /**
     * Returns the intent of the next started activity after clicking row position, or null when
     * that row started none.
     */
    private static Intent tap(MainActivity activity, int position) throws InterruptedException {
        Thread.sleep(600); // the app drops taps that come within 500 ms of the last one
        MainScreen.assertShown(activity.binding.includeToolbar.icon4);
        activity.binding.includeToolbar.icon4.performClick();
        assertTrue(activity.menuController.dialog.isShowing());
        // the four rows fit in the popup, on the screen, each word beside its icon
        ShadowLooper.idleMainLooper();
        // The main looper has just been idled, so the rows are laid out and their positions and
        // sizes can be read.
        ListView rows = activity.menuController.dialog.getListView();
        // With fewer than four rows this is null, but the count test comes first in the && chain,
        // so the assert fails instead of throwing.
        View last = rows.getChildAt(3);
        int[] at = new int[2];
        rows.getLocationOnScreen(at);
        // at[0] is the list's left edge on screen, so left edge plus width within the decor width
        // means the popup does not run off the right side.
        assertTrue(rows.getChildCount() == 4 && last.getBottom() <= rows.getHeight() && at[0] + rows.getWidth() <= activity.getWindow().getDecorView().getWidth()
                && last.findViewById(R.id.menu_tv_key).getLeft() >= last.findViewById(R.id.menu_iv_icon).getRight());
        activity.menuController.dialog.performItemClick(position);
        // Settling before reading the shadow lets the click's work finish, so a started activity
        // is already recorded.
        MainScreen.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachMenuItemStartsItsScreen() throws Exception {
        MainScreen.addCity("Lisbon");
        MainActivity activity = MainScreen.open(null);

        // find my location: without the permission, the location tips dialog asks first
        assertEquals(null, tap(activity, 0));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("location"));

        Intent settings = tap(activity, 1);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is built from the recorded intent, so the test also fails if it
        // cannot start; settling follows before the next tap.
        Robolectric.buildActivity(SettingsActivity.class, settings).setup();
        MainScreen.settle();

        Intent share = tap(activity, 2);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The default of -1 marks a missing extra; 0 is the first and only page.
        assertEquals(0, share.getIntExtra("position", -1));
        ShareActivity poster = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        MainScreen.settle();
        assertTrue(((TextView) poster.findViewById(R.id.tv_title)).getText().toString().endsWith("·Lisbon"));

        Intent rate = tap(activity, 3);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }
}
