/*
 * Binds a 5x2 widget as id 5 and starts its configure activity the way a host would. It then taps
 * the theme titled Metal and expects the activity to finish with RESULT_OK and the widget's stored
 * theme to be wrv_5x2_metal. findText searches the view tree depth-first for a TextView with
 * exactly the given text. screen() turns an intent's component into an activity class so
 * Robolectric can build it.
 */
package widget.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.weather.base.data.appwidget.WeatherWidget5x2;
import com.fenvaro.weather.base.data.appwidget.WidgetHostApplication;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.widget2.BaseWidget;

/** The widget's configure screen lists its themes by title, and a tap applies one to that widget. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetHostApplication.class, qualifiers = "w400dp-h2000dp")
public class WidgetConfigActivityTest {

    /**
     * Visits the view first, then its children in index order, and returns the first TextView
     * whose characters equal text, or null; contentEquals compares any CharSequence, so styled
     * text matches on its characters.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screen(Intent intent) {
        // A missing class becomes an AssertionError, so callers need not declare the checked
        // exception; an intent without a component throws a NullPointerException first.
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tappingAThemeAppliesItToTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.addCity("Lisbon");
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // No options bundle is passed here, unlike the size bundle used for other widgets.
        manager.bindAppWidgetIdIfAllowed(5, new ComponentName(app, WeatherWidget5x2.class));
        // the host starts the provider's configure activity for the new widget
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(manager.getAppWidgetInfo(5).configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5);
        // The extra carries id 5, so the activity knows which widget it configures.
        Activity activity = Robolectric.buildActivity(screen(configure), configure).setup().get();
        MainScreen.settle();

        // If no view shows exactly Metal, this is null and the loop below throws.
        View metal = findText(activity.getWindow().getDecorView(), "Metal");
        // The climb stops at the direct child of the RecyclerView, so the click goes to the list
        // row that holds the title rather than to the title text itself.
        while (!(metal.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            metal = (View) metal.getParent();
        }
        metal.performClick();

        // The single tap must both finish the activity and set its result.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("wrv_5x2_metal", BaseWidget.getTheme(5).name);
    }
}
