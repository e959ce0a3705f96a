/*
 * Walks the add-city flow end to end. The city list's search row starts SearchCityActivity for a
 * result, and the test builds that activity from the recorded intent. It searches once through the
 * search icon and once through the keyboard's action key, then taps the first result. The result
 * is handed back to the list by hand, and the test checks that the list and the app's data sources
 * now hold two cities.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import model.City;
import weather.forecast.radar.channel.R;

/** The city list's add row opens the search, which finds a city on the server and adds it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SearchCityActivityTest {

    @Test
    public void searchFindsACityByNameAndAddsIt() {
        MainScreen.addCity("Lisbon");
        CityListManagerActivity list = Robolectric.buildActivity(CityListManagerActivity.class).setup().get();
        MainScreen.assertShown(list.findViewById(R.id.ac_manage_tv_search));
        list.findViewById(R.id.ac_manage_div_search).performClick();
        // Robolectric records the started intent instead of launching it, so the search activity
        // is built from it here.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class, started.intent).setup().get();
        MainScreen.settle();
        RecyclerView rows = search.findViewById(R.id.ac_search_rv_city_list);
        // Before any query, the adapter holds a top-city list with New York first.
        assertEquals("New York", ((City) search.resultAdapter.getItem(0)).cityName); // the top-city list first

        EditText field = search.findViewById(R.id.ac_manage_et_search);
        MainScreen.assertShown(field);
        // The field must be single-line; the multi-line flag bit must be clear in its input type.
        assertEquals(0, field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        field.setText("Paris");
        View icon = search.findViewById(R.id.iv_search_icon);
        MainScreen.assertShown(icon);
        icon.performClick();
        MainScreen.settle();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        TextView title = row.findViewById(R.id.item_rv_search_result_title);
        assertEquals("Paris", title.getText().toString());
        // The loading dialog opened by the search must draw its text in the main text colour.
        assertEquals(search.getColor(R.color.text_color_main), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_loading)).getCurrentTextColor());
        // The result row's title must end above the subtitle, with no overlap.
        assertTrue(title.getBottom() <= row.findViewById(R.id.item_rv_search_result_sub).getTop());

        // the keyboard's action key
        field.setText("Oslo");
        // Masking keeps only the action bits of imeOptions, so other flags in it don't spoil the
        // comparison.
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action);
        // Passing the action code acts as if that key on the keyboard had been pressed.
        field.onEditorAction(action);
        MainScreen.settle();
        title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rv_search_result_title);
        assertEquals("Oslo", title.getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainScreen.settle();

        assertTrue(search.isFinishing());
        // The search must finish with RESULT_OK before the list is given that result.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Robolectric does not carry the result across on its own, so it is delivered here with
        // the original intent and null data.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView cities = list.findViewById(R.id.ac_manage_rv_city_list);
        assertEquals(2, cities.getAdapter().getItemCount());
        // Oslo sits at index 1, after Lisbon at index 0.
        assertEquals("Oslo", view.WeatherDataManager.getDatasources().get(1).cityInfo.name);
    }
}
