/*
 * Hosts one of four Japan-specific info fragments in a single screen, picked by an int content
 * type from the launching intent. Each type sets a matching title. The typhoon and "other"
 * fragments get the city's longitude and latitude as arguments, and "other" also gets a page type.
 * The two static starters build the intent and launch it through IntentGate.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Logger;

import utils.WeatherUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.base.BaseBindingActivity;
import app.launch.IntentGate;
import app.report.WeatherReportFragment;
import app.res.WeatherData;
import app.resources.StringRes;
import app.ui.binding.TitleBarBinding;
import app.volcano.VolcanoEarthQuakeFragment;
import app.weather.jp.JpOtherWeatherFragment;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;
import com.fenvaro.common.component.widgets.StatusBarAdapterHeightView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import androidx.viewbinding.ViewBinding;

import typhoon.TyphoonFragment;

import weather.forecast.radar.channel.R;

public class JpWeatherInfoActivity extends BaseBindingActivity {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_jp_weather_info, null, false);
        // Tracks the last view looked up, so the exception names the first missing one.
        int id = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) Logger.findChildViewById(view, R.id.fragment_layout);
        if (fragmentLayout != null) {
            id = R.id.small_horizon_banner_ad;
            SmallHorizonBannerAdView adView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.small_horizon_banner_ad);
            if (adView != null) {
                id = R.id.status_bar_view;
                StatusBarAdapterHeightView statusBarView = (StatusBarAdapterHeightView) Logger.findChildViewById(view, R.id.status_bar_view);
                if (statusBarView != null) {
                    id = R.id.title_bar;
                    CommonNormalTitleView titleBar = (CommonNormalTitleView) Logger.findChildViewById(view, R.id.title_bar);
                    if (titleBar != null) {
                        return new TitleBarBinding((ConstraintLayout) view, fragmentLayout, adView, statusBarView, titleBar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // A missing content type falls back to the volcano and earthquake page. A missing page
        // type falls back to 0.
        int type = getIntent().getIntExtra(KEY_CONTENT_TYPE, CONTENT_TYPE_VOLCANO);
        int pageType = getIntent().getIntExtra(KEY_PAGE_TYPE, 0);
        WeatherData weatherBean=getWeatherData();
        // Fallback coordinates as {longitude, latitude}, replaced by the city's own when city info
        // exists.
        double[] lgl =  new double[]{140.0, 38.0};
        if (weatherBean !=null&& weatherBean.cityInfo !=null) {
            lgl[0]= weatherBean.cityInfo.longitude;
            lgl[1]= weatherBean.cityInfo.latitude;
        }

        // The title view can be null. Each case below checks it, and the fragment is still shown
        // without a title.
        TextView titleView = (TextView) ((TitleBarBinding)binding).titleView.getTitleView();
        // A type outside 1 to 4 matches no case, so the screen stays empty with no fragment.
        switch (type) {
            case CONTENT_TYPE_VOLCANO:
                WeatherUtils.replaceFragment(this, R.id.fragment_layout, new VolcanoEarthQuakeFragment());
                int weather_jp_volcano_earthquake = StringRes.weather_jp_volcano_earthquake;
                if (titleView != null)
                    titleView.setText(weather_jp_volcano_earthquake);
                break;
            case CONTENT_TYPE_REPORT:
                WeatherUtils.replaceFragment(this, R.id.fragment_layout, new WeatherReportFragment());
                int weather_jp_report = StringRes.weather_jp_report;
                if (titleView != null)
                    titleView.setText(weather_jp_report);
                break;
            case CONTENT_TYPE_TYPHOON:
                Fragment typhoonFragment = new TyphoonFragment();
                Bundle typhoonArgs = new Bundle();
                // Argument keys are literal strings the typhoon fragment is expected to read.
                typhoonArgs.putDouble("KEY_LONGITUDE", lgl[0]);
                typhoonArgs.putDouble("KEY_LATITUDE", lgl[1]);
                typhoonFragment.setArguments(typhoonArgs);
                WeatherUtils.replaceFragment(this, R.id.fragment_layout, typhoonFragment);
                int weather_jp_typhoon = StringRes.weather_jp_typhoon;
                if (titleView != null)
                    titleView.setText(weather_jp_typhoon);
                break;
            case CONTENT_TYPE_OTHER:
                Fragment otherFragment = new JpOtherWeatherFragment();
                Bundle otherArgs = new Bundle();
                otherArgs.putDouble("KEY_LONGITUDE", lgl[0]);
                otherArgs.putDouble("KEY_LATITUDE", lgl[1]);
                // Only this fragment gets the page type, taken from KEY_PAGE_TYPE in the intent.
                otherArgs.putInt("KEY_PAGE_TYPE", pageType);
                otherFragment.setArguments(otherArgs);
                WeatherUtils.replaceFragment(this, R.id.fragment_layout, otherFragment);
                int weather_jp_other_info = StringRes.weather_jp_other_info;
                if (titleView != null)
                    titleView.setText(weather_jp_other_info);
                break;
        }
    }

    @Override
    public void initView() {
        setWindowBackground();
    }

    public final static String KEY_CONTENT_TYPE = "key_content_type";
    public final static String KEY_PAGE_TYPE = "key_page_type";

    private final static int CONTENT_TYPE_VOLCANO = 1;
    private final static int CONTENT_TYPE_REPORT = 2;
    private final static int CONTENT_TYPE_TYPHOON = 3;
    /**
     * The only content-type constant visible to other classes, which is used by startWithPageType.
     */
    public final static int CONTENT_TYPE_OTHER = 4;

    /**
     * The third argument is written as the content type, and contentType is stored under
     * "position".
     */
    public static void startVolcanoOrTyphoon(Context context, int contentType, int just_fg){
        Intent intent = new Intent(context, JpWeatherInfoActivity.class);
        intent.putExtra(JpWeatherInfoActivity.KEY_CONTENT_TYPE, just_fg);
        intent.putExtra("position", contentType);
        IntentGate.startIntentGated(context, intent);
    }
    /**
     * Always opens the "other" page. type becomes the page type, and pageType is stored under
     * "position".
     */
    public static void startWithPageType(Context context, int pageType, int type) {
        Intent intent = new Intent(context, JpWeatherInfoActivity.class);
        intent.putExtra(KEY_CONTENT_TYPE, CONTENT_TYPE_OTHER);
        intent.putExtra(KEY_PAGE_TYPE, type);
        intent.putExtra("position", pageType);
        IntentGate.startIntentGated(context, intent);
    }

}
