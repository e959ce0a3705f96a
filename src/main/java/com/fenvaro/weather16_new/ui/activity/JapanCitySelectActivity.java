/*
 * Customises the Japan city picker. It styles and fills the city list, paints a black, blurred
 * window, and manages a single LoadingDialog field that showLoading sets and hideLoading clears.
 * The city list is either shown from data the list view already holds or loaded off the main
 * thread and delivered back on it.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Utils;

import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;
import com.fenvaro.common.component.activity.jp_city.CitySelectListener;

import weather.forecast.radar.channel.R;

import citylist.CityListSource;

import app.blur.BlurBackgroundHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import weather.background.BackgroundHelper;
import weather.main.MainBackground;

public class JapanCitySelectActivity extends com.fenvaro.common.component.activity.jp_city.BaseJpCitySelectActivity {

    public dialog.LoadingDialog loadingDialog;

    @Override
    public final void hideLoading() {
        try {
            if (loadingDialog != null) {
                // manualDismiss is marked true before dismiss(). The field is nulled even if
                // dismissal throws, so later calls skip the dismiss.
                loadingDialog.manualDismiss = true;
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        } catch (Throwable t) {
            t.printStackTrace();
            loadingDialog = null;
        }

    }

    @Override
    public final void initCityList() {
        JpCityListSelectView cityListView = (JpCityListSelectView) binding.cityListView;
        CitySelectListener listener = new CitySelectListener(this);
        citylist.CityAdapter adapter = cityListView.adapter;
        int textColor = cityListView.getResources().getColor(R.color.white_FFFFFF);
        int secondaryTextColor = cityListView.getResources().getColor(R.color.white_33FFFFFF);
        adapter.textColor = textColor;
        adapter.textSize = 18;
        adapter.secondaryTextColor = secondaryTextColor;
        // Colours and the text size of 18 are set directly on the adapter, so notifyDataSetChanged
        // is needed to redraw rows already bound.
        adapter.notifyDataSetChanged();
        cityListView.listener = listener;
        if (cityListView.cityList != null) {
            cityListView.showCityList();
        } else {
            Utils.log("kwb-tag", "start");
            // CityListSource produces the list on an io thread. LoadSuccessConsumer receives it on
            // the main thread, where views may be touched, and LoadErrorConsumer receives any
            // error.
            CityListSource source = new CityListSource(cityListView);
            // 后台线程加载城市列表, 主线程回调结果
            Observable.create(source)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new citylist.LoadSuccessConsumer(cityListView), new citylist.LoadErrorConsumer());
        }
        // This flag is set straight away, before any asynchronous load has finished.
        cityListView.isInitialized = true;
    }

    @Override
    public final void initWindow() {
        try {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
            getWindow().getDecorView()
                .setBackgroundColor(getResources().getColor(R.color.black));
            // Any Throwable while colouring or blurring falls back to the static background
            // drawable from MainBackground.
            BlurBackgroundHelper.Holder.INSTANCE.applyBlurBackground(this, getWindow().getDecorView());

        } catch (Throwable e) {
            getWindow().setBackgroundDrawable(MainBackground.getBackgroundDrawable(BackgroundHelper.backgroundRes));
        }
    }

    @Override
    public final void showLoading(int delayShow) {
        // A destroyed activity can no longer show the dialog fragment, so the call is skipped.
        if (isDestroyed()) return;
        loadingDialog = new dialog.LoadingDialog();
        loadingDialog.setStyle(R.drawable.shape_dialog_loading_bg, R.color.curve_color_yellow, R.color.black_80000000);
        loadingDialog.delayShow = delayShow;
        loadingDialog.show(getSupportFragmentManager(), "dialog-japan");
    }
}
