package com.fenvaro.common.component.activity.jp_city;

import citylist.CityListItem;

/**
 * Passes the final pick of the Japan city picker to its activity.
 */
public class CitySelectListener extends JpCityListSelectView.OnCitySelectListener {
    public final BaseJpCitySelectActivity activity;

    public CitySelectListener(BaseJpCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(CityListItem item) {
        activity.onCitySelected(item);
    }
}
