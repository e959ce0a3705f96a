package citylist;

import adapter.BaseListAdapter;

import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;

/**
 * Clicks on the last level of the Japan city picker: an area with a code or a place is the pick;
 * a group header does nothing.
 */
public class CityItemClickListener implements BaseListAdapter.AdapterItemClickListener {
    public final JpCityListSelectView view;

    public CityItemClickListener(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        CityListItem item = (CityListItem) view.adapter.getItem(position);
        if (view.listener != null && (item.hasCity() || item.hasLocation())) {
            view.listener.onCitySelected(item);
        }
    }
}
