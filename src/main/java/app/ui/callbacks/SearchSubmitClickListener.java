/*
 * Debounced submit handler that reads the text in the search field and passes it to searchCity on
 * the SearchCityPresenter.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;

import app.presenter.SearchCityPresenter;
import app.ui.binding.SearchCityBinding;
import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.SearchCityActivity;

public class SearchSubmitClickListener extends DebouncedClickListener {
    public final SearchCityActivity activity;

    public SearchSubmitClickListener(SearchCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        String searchStr = ((SearchCityBinding) activity.binding).etSearch.getText().toString();
        // Only empty text is skipped. Because the text is not trimmed, a query made only of spaces
        // still reaches the presenter unchanged.
        if (!TextUtils.isEmpty(searchStr)) {
            ((SearchCityPresenter) activity.presenter).searchCity(searchStr);
        }
    }
}
