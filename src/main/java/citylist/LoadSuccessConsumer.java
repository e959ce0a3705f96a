package citylist;

import com.fenvaro.common.component.activity.jp_city.BaseJpCitySelectActivity;
import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;

import citydata.CityInfo;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands the loaded area list to the picker, shows its first level and closes the loading dialog.
 */
public class LoadSuccessConsumer implements Consumer<CityInfo> {
    public final JpCityListSelectView view;

    public LoadSuccessConsumer(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void accept(CityInfo cityInfo) {
        view.cityList = cityInfo;
        view.showCityList();
        if (view.getContext() instanceof BaseJpCitySelectActivity) {
            ((BaseJpCitySelectActivity) view.getContext()).hideLoading();
        }
    }
}
