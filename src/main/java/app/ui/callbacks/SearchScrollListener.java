/*
 * Hides the soft keyboard on the search screen as soon as the user starts dragging the results
 * list; the settling and idle states are ignored.
 */
package app.ui.callbacks;

import android.content.Context;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchCityBinding;
import com.fenvaro.weather16_new.ui.activity.SearchCityActivity;

public class SearchScrollListener extends RecyclerView.OnScrollListener {

    public final SearchCityActivity activity;

    public SearchScrollListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // For example, a decor height of 2340 with a visible frame bottom of 1500 leaves 840
            // px uncovered, so the keyboard is hidden; equal values leave it alone.
            int height = activity.getWindow().getDecorView().getHeight();
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // a gap below the visible frame means the soft keyboard is showing
            if (height - rect.bottom != 0) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The etSearch window token names the window whose input is closed, and flag 0
                // sets no conditions on hiding.
                imm.hideSoftInputFromWindow(((SearchCityBinding) activity.binding).etSearch.getWindowToken(), 0);
            }
        }
    }
}
