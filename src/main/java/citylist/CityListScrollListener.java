package citylist;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;

/** Scroll listener of the Japan city picker's list; the picker takes no action on scrolling. */
public class CityListScrollListener extends RecyclerView.OnScrollListener {
    public final JpCityListSelectView view;

    public CityListScrollListener(JpCityListSelectView view) {
        this.view = view;
    }
}
