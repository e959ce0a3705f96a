/*
 * Adds a city, starts MainActivity with window focus and clicks the UV card's current-value text.
 * It then takes the newest popup window from the application shadow and checks that its five rows
 * show the five level strings in order. Clicking the popup's OK view must then dismiss it.
 */
package app.dialog.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.forecast.cards.UvIndexCard;
import app.ui.binding.RadioCardBinding;
import weather.forecast.radar.channel.R;

/** Tapping the UV card's value shows the five UV levels; OK hides them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UvLevelInfoDialogTest {

    @Test
    public void uvCardOpensTheLevelInfo() {
        MainScreen.addCity("Lisbon");
        // the user taps a window that has the focus
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // Runs before the card lookup so that work the activity posted during setup has run first.
        MainScreen.settle();
        UvIndexCard card = MainScreen.card(main, UvIndexCard.class);
        ((RadioCardBinding) card.binding).nowText.performClick();

        // The popup is taken from the application's shadow, which returns the latest popup shown
        // anywhere, not one tied to the card.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // rows and levels are parallel arrays: index i of one pairs with index i of the other,
        // e.g. item_2 with co_level_three.
        int[] rows = {R.id.dialog_uv_level_info_item_0, R.id.dialog_uv_level_info_item_1, R.id.dialog_uv_level_info_item_2,
                R.id.dialog_uv_level_info_item_3, R.id.dialog_uv_level_info_item_4};
        int[] levels = {R.string.co_level_one, R.string.co_level_two, R.string.co_level_three, R.string.co_level_four,
                R.string.co_level_five};
        for (int i = 0; i < rows.length; i++) {
            // The label is looked up inside each row, since every row uses the same
            // item_uv_level_tv_info id.
            TextView label = content.findViewById(rows[i]).findViewById(R.id.item_uv_level_tv_info);
            assertEquals(main.getString(levels[i]), label.getText().toString());
        }
        content.findViewById(R.id.dialog_uv_level_info_tv_ok).performClick();
        // Settles before the check so that a dismissal done through posted work is also seen.
        MainScreen.settle();
        assertTrue(!popup.isShowing());
    }
}
