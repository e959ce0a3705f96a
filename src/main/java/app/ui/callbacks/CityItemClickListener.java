/*
 * Adds a tapped search result as a new city after three checks, each of which shows a message and
 * stops if it fails: the device must be online, at most 9 datasources may already exist, and none
 * may share both the city and region name. When all three pass, it submits a CityRefreshTask whose
 * LoadTask reports to a SearchCityCallback, then shows a loading dialog.
 */
package app.ui.callbacks;

import com.fenvaro.weather16_new.ui.activity.SearchCityActivity;

import app.ui.adapter.BaseItemAdapter;
import app.base.BasePresenterActivity;
import app.res.CityRefreshTask;
import app.res.WeatherData;
import app.res.WeatherDataApi;
import app.res.WeatherDataManager;
import model.City;
import app.presenter.SearchCityCallback;
import app.presenter.SearchCityPresenter;
import app.util.DeviceUtil;
import weather.forecast.radar.channel.R;

public class CityItemClickListener implements BaseItemAdapter.ItemClickListener {
    public final SearchCityActivity activity;

    public CityItemClickListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        SearchCityPresenter presenter = (SearchCityPresenter) activity.presenter;
        City city = (City) activity.resultAdapter.getItem(position);
        if (!DeviceUtil.isNetworkConnected((BasePresenterActivity) presenter.value)) {
            presenter.showMessage(R.string.Accu_NetworkConnectionError);
            return;
        }
        view.WeatherDataManager.getDatasources();
        // Example: with 10 cities saved the tap is refused; with 9 it goes ahead, bringing the
        // total to 10.
        if (view.WeatherDataManager.getDatasources().size() > 9) {
            presenter.showMessage(R.string.location_limit);
            return;
        }

        boolean flag = false;
        for (WeatherData wd : view.WeatherDataManager.getDatasources()) {
            // Duplicates are matched on name and region together, so the same city name in another
            // region is allowed.
            if (city.cityName.equals(wd.cityInfo.cityName) && city.regionName.equals(wd.cityInfo.regionName)) {
                flag = true;
                break;
            }
        }
        if (flag) {
            presenter.showMessage(R.string.city_exists);
            return;
        }
        SearchCityCallback callback = new SearchCityCallback(presenter);
        CityRefreshTask task = new CityRefreshTask(city, false, new WeatherDataManager.LoadTask(city, callback));
        WeatherDataApi.logger.execute(task);
        presenter.activity.showLoadingDialog(R.string.Wech_updatingData);
    }
}
