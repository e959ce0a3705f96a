/*
 * Runs city searches for the search screen and shows the results. searchCity cancels any pending
 * search and checks the network. It then works on an RxJava io thread: for an empty keyword it
 * sorts the top-city list with local-country cities first, and otherwise it runs a remote and a
 * local keyword search in parallel and merges them. Results return on the main thread through
 * updateResults, which builds the result list on first use and toggles the empty view.
 * searchDisposable holds the live search, and initialize and each new search dispose it so an
 * older result cannot overwrite a newer one.
 */
package app.presenter;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import mvp.BasePresenter;
import app.base.BasePresenterActivity;
import model.City;
import app.res.CitySearchTask;
import app.res.LocalCitySearchTask;
import app.res.WeatherData;
import app.res.WeatherDataApi;
import app.res.WeatherDataManager;
import app.ui.adapter.MultiTypeItemAdapter;
import app.ui.binding.SearchCityBinding;
import app.ui.callbacks.CityItemClickListener;
import app.util.CollectionUtils;
import app.util.DeviceUtil;
import com.fenvaro.weather16_new.ui.activity.SearchCityActivity;
import task.TaskRunner;
import weather.forecast.radar.channel.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class SearchCityPresenter extends BasePresenter implements WeatherData.UpdateCallback {
    public SearchCityActivity activity;

    /**
     * At most one search is in flight: a new search or initialize disposes the previous one before
     * anything else.
     */
    public Disposable searchDisposable;

    public SearchCityPresenter(SearchCityActivity activity) {
        super(activity, 1);
        this.activity = activity;
    }

    @Override
    public void initialize() {
        if(searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public void searchCity(final String keyword) {
        androidx.activity.result.c_2.A("search keyword = ", keyword, "p6.h");
        // Disposing first means a slow earlier keyword never lands after the current one.
        if (this.searchDisposable != null && !this.searchDisposable.isDisposed()) {
            this.searchDisposable.dispose();
        }

        // When offline, only a toast is shown and no search starts, so the previous results stay
        // on screen.
        if (!DeviceUtil.isNetworkConnected((BasePresenterActivity)this.value)) {
            this.showToast(R.string.Accu_NetworkConnectionError);
        } else {
            // An empty keyword loads the top-city list without a loading dialog; updateResults
            // dismisses the dialog either way.
            if (!TextUtils.isEmpty(keyword)) {
                this.activity.showLoadingDialog(R.string.co_searching);
            }

            ObservableOnSubscribe<List<City>> subscribe = new ObservableOnSubscribe<List<City>>() {
                @Override
                public void subscribe(ObservableEmitter<List<City>> emitter) throws Exception {
                    ArrayList<City> cityList;
                    if (TextUtils.isEmpty(keyword)) {
                        cityList = WeatherDataManager.CitySearcher.getTopCityList2();
                        // CityComparator moves cities in the default locale's country to the
                        // front, and the stable sort keeps the rest in source order.
                        Collections.sort(cityList, new CityComparator(SearchCityPresenter.this));
                    } else {
                        HashMap<String, ArrayList<City>> keywordCache = WeatherDataManager.CitySearcher.cache;
                        // This body must run off the main thread when
                        // WeatherDataApi.mustInit is set, otherwise it throws.
                        if (WeatherDataApi.mustInit && Looper.getMainLooper() == Looper.myLooper()) {
                            throw new IllegalThreadStateException("\u4e0d\u5f97\u5728\u4e3b\u7ebf\u7a0b\u8c03\u7528 searchCityByKeyword()");
                        }
                        // Both searches are submitted before either result is awaited, so the
                        // remote and local lookups run at the same time on the shared executor.
                        TaskRunner taskRunner = WeatherDataApi.logger;
                        Future httpFuture = taskRunner.executor.submit(new CitySearchTask(keyword));
                        Future topFuture = taskRunner.executor.submit(new LocalCitySearchTask(keyword));
                        cityList = new ArrayList<>();
                        try {
                            // Local results are awaited first and always lead the merged list, so
                            // they take precedence over matching remote entries.
                            ArrayList<City> topResults = (ArrayList<City>) topFuture.get();
                            if (topResults != null) {
                                cityList.addAll(topResults);
                            }
                        } catch (InterruptedException e) {
                            // An interrupt is only logged, and the merge goes on with what has
                            // been collected. An ExecutionException becomes an
                            // IllegalStateException, which fails the Observable and reaches the
                            // error consumer below.
                            Log.e("WeatherDataModule", "searchCityByKeyword.topResults.get: ", e);
                        } catch (ExecutionException e) {
                            throw new IllegalStateException(e);
                        }
                        try {
                            ArrayList<City> httpResults = (ArrayList<City>) httpFuture.get();
                            if (httpResults != null) {
                                for (int i = 0; i < httpResults.size(); i++) {
                                    City city = httpResults.get(i);
                                    // skip cities already present in the top results
                                    boolean duplicate = false;
                                    // The check runs against the growing list, so it also drops
                                    // repeats within the remote results. Example: local [(k1,
                                    // Paris)] with remote [(k1, Paris), (k2, Paris), (k2, Paris)]
                                    // merges to [(k1, Paris), (k2, Paris)].
                                    for (int j = 0; j < cityList.size(); j++) {
                                        City existing = cityList.get(j);
                                        // A remote city counts as a duplicate only when both
                                        // cityKey and name match an entry already in the list.
                                        if (city.cityKey.equals(existing.cityKey) && city.cityName.equals(existing.cityName)) {
                                            duplicate = true;
                                            break;
                                        }
                                    }
                                    if (!duplicate) {
                                        cityList.add(city);
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            Log.e("WeatherDataModule", "searchCityByKeyword.httpResults.get: ", e);
                        } catch (ExecutionException e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    ObservableEmitter<List<City>> createEmitter = emitter;
                    // A search disposed while its lookups ran emits nothing, so a cancelled search
                    // never touches the UI.
                    if (createEmitter.isDisposed()) {
                        return;
                    }
                    createEmitter.onNext(cityList);
                    createEmitter.onComplete();
                }
            };
            // subscribeOn(Schedulers.io()) keeps the lookups and the main-thread check above off
            // the UI thread. observeOn brings results back to the main thread, where updateResults
            // touches views.
            this.searchDisposable = Observable.create(subscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<City>>() {
                @Override
                public void accept(List<City> result) throws Throwable {
                    updateResults(SearchCityPresenter.this, result);
                }
            },new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    // Any failure is shown as an empty result: updateResults receives null.
                    updateResults(SearchCityPresenter.this, null);
                }
            });
        }
    }

    /**
     * Does nothing once the activity is gone. The first call creates the adapter, layout manager
     * and click listener; later calls only swap the item list and notify, so one adapter serves
     * each activity.
     */
    public static void updateResults(SearchCityPresenter searchCityPresenter, List cityList) {
        if(!searchCityPresenter.isActivityGone()) {
            searchCityPresenter.activity.dismissLoadingDialog();

            SearchCityActivity theActivity = searchCityPresenter.activity;

            MultiTypeItemAdapter resultAdapter = theActivity.resultAdapter;
            if (resultAdapter == null) {
                theActivity.resultAdapter = new MultiTypeItemAdapter(2);
                theActivity.resultAdapter.items = cityList;
                ((SearchCityBinding) theActivity.binding).resultList.setLayoutManager(new LinearLayoutManager(theActivity));
                ((SearchCityBinding) theActivity.binding).resultList.setAdapter(theActivity.resultAdapter);

                if(theActivity.resultAdapter != null) {
                    theActivity.resultAdapter.itemClickListener = new CityItemClickListener(theActivity);
                }

            } else {
                // cityList is null after a failed search.
                resultAdapter.items = cityList;
                resultAdapter.notifyDataSetChanged();
            }

            // After each update exactly one of the empty view and the result list is visible.
            if (CollectionUtils.isEmpty(cityList)) {
                ((SearchCityBinding) theActivity.binding).emptyView.setVisibility(View.VISIBLE);
                ((SearchCityBinding) theActivity.binding).resultList.setVisibility(View.GONE);
            } else {
                ((SearchCityBinding) theActivity.binding).emptyView.setVisibility(View.GONE);
                ((SearchCityBinding) theActivity.binding).resultList.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onUpdateSucceed(int cityId) {
        if(isActivityGone()) {
            return;
        }
    }

    @Override
    public void onUpdateFailed(int cityId, boolean updateCanceled) {
        if(isActivityGone()) {
            return;
        }

        showToast(R.string.Wech_display_stale_data_toast);
        activity.dismissLoadingDialog();
    }
}
