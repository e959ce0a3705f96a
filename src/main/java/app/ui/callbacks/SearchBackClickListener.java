/*
 * Debounced click handler that sends a tap on the search screen to
 * SearchCityActivity.onBackPressed, matching the system back action.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.SearchCityActivity;

public class SearchBackClickListener extends DebouncedClickListener {
    public final SearchCityActivity activity;

    public SearchBackClickListener(SearchCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
