/*
 * Holds a reference to a SearchCityPresenter as a WeatherDataManager.DataCallback and declares no
 * methods of its own.
 */
package app.presenter;

import app.res.WeatherDataManager;

public class SearchCityCallback implements WeatherDataManager.DataCallback {
    public final SearchCityPresenter presenter;

    public SearchCityCallback(SearchCityPresenter presenter) {
        this.presenter = presenter;
    }

}
