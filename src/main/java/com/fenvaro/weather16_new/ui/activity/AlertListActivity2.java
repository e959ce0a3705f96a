/*
 * Shows the severe-weather alert page for the city returned by getWeatherData, with that city's
 * name in the toolbar title. createBinding inflates the layout and needs a banner ad view, the
 * alert page layout and an included toolbar, and throws if any of them is absent. initData
 * finishes the activity when there is no city. Otherwise it wires the title and back button, and
 * 200 ms later the main-thread handler resets, colors and binds the alert page for the city's id.
 * The delayed task relies on location and binding being set before it runs.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBindingActivity;
import app.ui.binding.AlertEarthPageBinding;
import card.CardStyle;
import app.weatherui.CardTypes;
import app.launch.IntentGate;
import app.res.WeatherData;
import res.DataSourceIds;
import app.weather.ui.WeatherSettings;
import app.lottie.point.AdContainer;
import app.util.CrashReporter;
import androidx.viewbinding.ViewBinding;
import util.Logger;

import com.fenvaro.common.component.uihelper.alert.CpAlertEarthPageLayout;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import weather.forecast.radar.channel.R;

public class AlertListActivity2 extends BaseBindingActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * City whose alerts are shown. initData sets it and the delayed task reads it again; the task
     * can assume it is non-null because initData returns before posting when it is null.
     */
    public WeatherData location;

    /**
     * Starts this screen with the given value under the "position" extra, sending the start
     * through IntentGate rather than calling startActivity directly.
     */
    public static void startWithPosition(Context context, int position) {
        Intent intent = new Intent(context, AlertListActivity2.class);
        intent.putExtra("position", position);
        IntentGate.startIntentGated(context, intent);
    }

    /**
     * missingId always holds the id of the lookup about to run, so a null lookup makes the
     * exception name the first required view that is absent. The root ConstraintLayout is passed
     * to the binding twice.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_alert2, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        int missingId = R.id.ad_banner_layout;
        SmallHorizonBannerAdView bannerAdView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
        if (bannerAdView != null) {
            missingId = R.id.fl_alert_cotent;
            CpAlertEarthPageLayout alertPage = (CpAlertEarthPageLayout) Logger.findChildViewById(view, R.id.fl_alert_cotent);
            if (alertPage != null) {
                missingId = R.id.include_toolbar;
                View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
                if (toolbarView != null) {
                    AdContainer toolbar = AdContainer.bind(toolbarView);
                    return new AlertEarthPageBinding(root, root, bannerAdView, alertPage, toolbar);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        this.location = getWeatherData();
        if (this.location == null) {
            finish();
            return;
        }
        ((MyMarqueeText) ((AlertEarthPageBinding) this.binding).adContainer.title).setText(getString(R.string.w10_Alert_SevereWeatherAlerts) + "·" + this.location.cityInfo.cityName);
        ((AppCompatImageView) ((AlertEarthPageBinding) this.binding).adContainer.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertListActivity2.this.onBackPressed();
            }
        });
        setWindowBackground();
        // Fill the alert page after a short delay, unless the activity is already gone
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task runs 200 ms after it is posted, possibly after the user has left;
                // without this check it would rebuild views of a destroyed activity.
                if (AlertListActivity2.this.isDestroyed()) {
                    return;
                }
                AlertListActivity2 activity = AlertListActivity2.this;
                int position = AlertListActivity2.DEFAULT_POSITION;
                CpAlertEarthPageLayout alertPage = ((AlertEarthPageBinding) activity.binding).alertPage;
                int cityId = activity.location.cityInfo.cityId;
                float fontScale = WeatherSettings.getFontScale();
                // Only theme value 1 maps to true here; every other theme passes false to
                // applyColors.
                boolean themeFlag = WeatherSettings.getTheme() == 1;
                alertPage.cityId = cityId;
                // Old children are cleared before the card style rebuilds the page, so reset,
                // applyColors and bindCity then run in that order on an empty layout.
                alertPage.removeAllViews();
                CardStyle style = CardTypes.earthquakeAlertPage;
                style.reset(alertPage);
                style.applyColors(alertPage, alertPage.getResources().getColor(R.color.text_color_main),
                        alertPage.getResources().getColor(R.color.white_B3FFFFFF), fontScale, themeFlag);
                style.bindCity(alertPage, cityId);
                // A failure in applyColorFromResource is printed and reported but does not stop the page. The
                // alert content is already bound at this point.
                try {
                    alertPage.applyColorFromResource(R.color.text_color_main, DataSourceIds.base_google_map_GmsMapView);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    CrashReporter.logException(throwable);
                }
            }
        }, 200);
    }
}
