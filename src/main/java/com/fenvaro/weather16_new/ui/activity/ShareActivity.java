/*
 * Builds a shareable weather poster for one city and lets the user share it as a picture.
 * createBinding inflates the poster layout and collects its views into a DetailBinding, or throws
 * naming the first view it cannot find. initData fills the header from the first hourly and first
 * daily forecast, then appends up to five inflated daily rows, with dates shown in the city's time
 * zone through two shared SimpleDateFormat fields. initView wires the back and share buttons. Both
 * methods cast the inherited binding field to DetailBinding, so they rely on createBinding's
 * result being the one stored there.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.base.BaseBindingActivity;

import androidx.viewbinding.ViewBinding;

import app.ui.click.DebouncedClickListener;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import app.blur.BlurBackgroundHelper;

import model.DailyForecast;
import model.HourlyForecast;

import utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import util.Logger;

import app.res.WeatherData;

import app.weather.ui.WeatherSettings;

import app.ui.binding.DetailBinding;

import app.ui.callbacks.ShareImageTask;

import app.lottie.point.AdContainer;

import app.util.CollectionUtils;

import weather.forecast.radar.channel.R;

/**
 * Sharing runs in three steps: the share button hides itself, ShareImageTask runs 500 ms later,
 * and the button comes back when onShareImageReady is called.
 */
public class ShareActivity extends BaseBindingActivity {

    /**
     * Mode that the share click passes to shareImage.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int requestCode = 0;
    /**
     * Set at the start of initData and left null when getWeatherData has nothing, in which case
     * the poster stays unfilled.
     */
    public WeatherData shareInfo;

    /**
     * Both formats are created in initData and set to the city's time zone there. The header date
     * and every daily row use the same two instances, so they must not be used before initData
     * sets them.
     */
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat weekFormat;

    /**
     * The layout is inflated with no parent. Views are then checked one by one in layout order,
     * and the first null ends the labelled block. The returned binding's root is the inflated view
     * cast to ConstraintLayout, so the poster layout's root must be a ConstraintLayout or the cast
     * fails.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_share_poster, null, false);
        // Holds the id of the lookup being tried, so that after a break it names exactly the view
        // that was missing.
        int missingId;
        // Every view is looked up by id; a missing one breaks out to the exception below.
        bindViews:
        {
            // The plain `break bindViews` jumps past the return to the throw at the end. Reaching
            // the return therefore means every lookup above it succeeded.
            missingId = R.id.AppCompatImageView;
            AppCompatImageView appCompatImageView = (AppCompatImageView) Logger.findChildViewById(view, R.id.AppCompatImageView);
            if (appCompatImageView == null) {
                break bindViews;
            }
            // This cast comes after the first lookup, so a layout lacking that first view fails
            // with the missing-view error before the cast is tried.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.ad_banner_layout;
            SmallHorizonBannerAdView adBannerView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
            if (adBannerView == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_iv_location;
            AppCompatImageView locationIcon = (AppCompatImageView) Logger.findChildViewById(view, R.id.dialog_daily_push_iv_location);
            if (locationIcon == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_iv_temp_max_icon;
            AppCompatImageView tempMaxIcon = (AppCompatImageView) Logger.findChildViewById(view, R.id.dialog_daily_push_iv_temp_max_icon);
            if (tempMaxIcon == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_iv_temp_min_icon;
            AppCompatImageView tempMinIcon = (AppCompatImageView) Logger.findChildViewById(view, R.id.dialog_daily_push_iv_temp_min_icon);
            if (tempMinIcon == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_iv_top;
            AppCompatImageView topImage = (AppCompatImageView) Logger.findChildViewById(view, R.id.dialog_daily_push_iv_top);
            if (topImage == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_iv_weather_icon;
            JsonImageView weatherIcon = (JsonImageView) Logger.findChildViewById(view, R.id.dialog_daily_push_iv_weather_icon);
            if (weatherIcon == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_city;
            MyMarqueeText cityText = (MyMarqueeText) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_city);
            if (cityText == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_date;
            MyMarqueeText dateText = (MyMarqueeText) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_date);
            if (dateText == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_des;
            AppCompatTextView desText = (AppCompatTextView) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_des);
            if (desText == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_des_anchor;
            AppCompatTextView desAnchorText = (AppCompatTextView) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_des_anchor);
            if (desAnchorText == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_temp;
            AppCompatTextView tempText = (AppCompatTextView) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_temp);
            if (tempText == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_temp_max;
            AppCompatTextView tempMaxText = (AppCompatTextView) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_temp_max);
            if (tempMaxText == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_temp_min;
            AppCompatTextView tempMinText = (AppCompatTextView) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_temp_min);
            if (tempMinText == null) {
                break bindViews;
            }
            missingId = R.id.dialog_daily_push_tv_temp_unit;
            AppCompatTextView tempUnitText = (AppCompatTextView) Logger.findChildViewById(view, R.id.dialog_daily_push_tv_temp_unit);
            if (tempUnitText == null) {
                break bindViews;
            }
            missingId = R.id.fragment_share;
            ConstraintLayout shareLayout = (ConstraintLayout) Logger.findChildViewById(view, R.id.fragment_share);
            if (shareLayout == null) {
                break bindViews;
            }
            missingId = R.id.fragment_share_div_daily_list;
            LinearLayout dailyListLayout = (LinearLayout) Logger.findChildViewById(view, R.id.fragment_share_div_daily_list);
            if (dailyListLayout == null) {
                break bindViews;
            }
            missingId = R.id.fragment_share_div_qr_code;
            ConstraintLayout qrCodeLayout = (ConstraintLayout) Logger.findChildViewById(view, R.id.fragment_share_div_qr_code);
            if (qrCodeLayout == null) {
                break bindViews;
            }
            missingId = R.id.fragment_share_div_top;
            ConstraintLayout topLayout = (ConstraintLayout) Logger.findChildViewById(view, R.id.fragment_share_div_top);
            if (topLayout == null) {
                break bindViews;
            }
            missingId = R.id.fragment_share_iv_play_store_icon;
            AppCompatImageView playStoreIcon = (AppCompatImageView) Logger.findChildViewById(view, R.id.fragment_share_iv_play_store_icon);
            if (playStoreIcon == null) {
                break bindViews;
            }
            missingId = R.id.fragment_share_iv_qr_code;
            AppCompatImageView qrCodeImage = (AppCompatImageView) Logger.findChildViewById(view, R.id.fragment_share_iv_qr_code);
            if (qrCodeImage == null) {
                break bindViews;
            }
            missingId = R.id.fragment_share_tv_qr_code_word2;
            AppCompatTextView qrCodeWordText = (AppCompatTextView) Logger.findChildViewById(view, R.id.fragment_share_tv_qr_code_word2);
            if (qrCodeWordText == null) {
                break bindViews;
            }
            missingId = R.id.guidelineCenter;
            Guideline guideline = (Guideline) Logger.findChildViewById(view, R.id.guidelineCenter);
            if (guideline == null) {
                break bindViews;
            }
            missingId = R.id.include_toolbar;
            View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
            if (toolbarView == null) {
                break bindViews;
            }
            // The included toolbar is wrapped in its own AdContainer binding. Its back button and
            // title are later reached through adLayout.
            AdContainer toolbarBinding = AdContainer.bind(toolbarView);
            missingId = R.id.item_daily_holder_list_iv_umbrella;
            AppCompatImageView umbrellaIcon = (AppCompatImageView) Logger.findChildViewById(view, R.id.item_daily_holder_list_iv_umbrella);
            if (umbrellaIcon == null) {
                break bindViews;
            }
            missingId = R.id.item_daily_holder_list_tv_prec;
            AppCompatTextView precText = (AppCompatTextView) Logger.findChildViewById(view, R.id.item_daily_holder_list_tv_prec);
            if (precText == null) {
                break bindViews;
            }
            missingId = R.id.nest_scroll_view;
            NestedScrollView nestScrollView = (NestedScrollView) Logger.findChildViewById(view, R.id.nest_scroll_view);
            if (nestScrollView == null) {
                break bindViews;
            }
            missingId = R.id.share_ac_btn_share;
            ConstraintLayout shareButton = (ConstraintLayout) Logger.findChildViewById(view, R.id.share_ac_btn_share);
            if (shareButton == null) {
                break bindViews;
            }
            missingId = R.id.top_holder_div_headline;
            ConstraintLayout headlineLayout = (ConstraintLayout) Logger.findChildViewById(view, R.id.top_holder_div_headline);
            if (headlineLayout == null) {
                break bindViews;
            }
            missingId = R.id.top_holder_tv_headline;
            AppCompatTextView headlineText = (AppCompatTextView) Logger.findChildViewById(view, R.id.top_holder_tv_headline);
            if (headlineText == null) {
                break bindViews;
            }
            missingId = R.id.top_holder_tv_headline_place;
            AppCompatTextView headlinePlaceText = (AppCompatTextView) Logger.findChildViewById(view, R.id.top_holder_tv_headline_place);
            if (headlinePlaceText == null) {
                break bindViews;
            }
            // rootLayout is passed twice, once as the binding root and once as a view field, so
            // both refer to the same inflated view.
            return new DetailBinding(rootLayout, appCompatImageView, rootLayout, adBannerView,
                    locationIcon, tempMaxIcon, tempMinIcon, topImage, weatherIcon, cityText,
                    dateText, desText, desAnchorText, tempText, tempMaxText,
                    tempMinText, tempUnitText, shareLayout, dailyListLayout,
                    qrCodeLayout, topLayout, playStoreIcon, qrCodeImage,
                    qrCodeWordText, guideline, toolbarBinding, umbrellaIcon, precText,
                    nestScrollView, shareButton, headlineLayout, headlineText,
                    headlinePlaceText);
        }
        // getResourceName gives the id's full resource name, so the error names the layout entry
        // rather than a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Everything after this point reads from shareInfo, so the early return below skips the
        // whole fill, including the window background.
        shareInfo = getWeatherData();

        if (null == shareInfo) {
            return;
        }
        setWindowBackground();

        ((MyMarqueeText) ((DetailBinding) binding).adLayout.titleText).setText(getString(R.string.w10_Settings_share) + "\u00b7" + shareInfo.cityInfo.name);

        dateFormat = WeatherUtils.getDateFormat();
        weekFormat = WeatherUtils.getWeekFormat();
        // Setting the city's zone on both formats means a forecast instant prints in the city's
        // local calendar, not the device's. For example, one instant can fall on Monday on the
        // device but Tuesday in the city, and the poster then says Tuesday.
        weekFormat.setTimeZone(shareInfo.cityInfo.timeZone);

        dateFormat.setTimeZone(shareInfo.cityInfo.timeZone);

        ((DetailBinding) binding).titleMarquee.setText(shareInfo.cityInfo.name);

        // The hourly list is derived from the daily forecasts. Its first element is used as the
        // current conditions.
        List<HourlyForecast> hourlyForecastList = WeatherUtils.getHourlyForecastList(shareInfo.getDailyForecasts());

        // With no hourly data the whole header block is skipped, including the date, min/max,
        // precipitation, summary card and blur. The daily rows below are still built.
        if (!CollectionUtils.isEmpty(hourlyForecastList)) {
            HourlyForecast nearHourly = hourlyForecastList.get(0);
            ((DetailBinding) binding).labelOne.setText(nearHourly.description);
            // formatTemp returns the number followed by a unit symbol. The next step cuts off the
            // last character, so for example "23°" shows as "23". The unit glyph comes from
            // WeatherSettings and is placed in its own view.
            String tempWithUnit = WeatherUtils.formatTemp(nearHourly.temperature);

            // drop the trailing unit symbol; the unit has its own view
            ((DetailBinding) binding).labelTwo.setText(tempWithUnit.substring(0, tempWithUnit.length() - 1));
            ((DetailBinding) binding).labelFive.setText(WeatherSettings.isCelsius() ? "\u2103" : "\u2109");

            ((DetailBinding) binding).weatherIcon.setImageResource(WeatherUtils.getWeatherIconRes(nearHourly.weatherCode));

            // The header's min/max and precipitation come from the first daily entry, while its
            // date comes from the hourly entry's time. Without daily data the header shows only
            // description, temperature and icon.
            List<DailyForecast> dailyForecastList = WeatherUtils.getDailyForecastList(shareInfo);
            if (!CollectionUtils.isEmpty(dailyForecastList)) {
                DailyForecast nearDaily = dailyForecastList.get(0);
                ((DetailBinding) binding).subtitleMarquee.setText(dateFormat.format(nearHourly.time) +
                        " " + weekFormat.format(nearHourly.time));
                ((DetailBinding) binding).labelThree.setText(WeatherUtils.formatTemp(nearDaily.maxTemp));
                ((DetailBinding) binding).labelFour.setText(WeatherUtils.formatTemp(nearDaily.minTemp));
                ((DetailBinding) binding).valueText.setText((int) nearDaily.dayPrecipProbability + "%");
                // An empty or null summary hides the second card entirely, so no blank box appears
                // on the poster.
                if (TextUtils.isEmpty(nearDaily.summary)) {
                    ((DetailBinding) binding).cardTwo.setVisibility(View.GONE);
                } else {
                    ((DetailBinding) binding).cardTwo.setVisibility(View.VISIBLE);
                    ((DetailBinding) binding).footerText.setText(nearDaily.summary);
                }
                // The blur is applied only when both hourly and daily data exist, because it sits
                // inside both checks.
                BlurBackgroundHelper.Holder.INSTANCE.applyBlurBackground(this, ((DetailBinding) binding).iconImage);
            }

        }

        // daily
        List<DailyForecast> dailyForecastList = WeatherUtils.getDailyForecastList(shareInfo);
        // The daily list is fetched again here, separate from the header's copy, so the rows are
        // built even when the hourly list was empty.
        if (!CollectionUtils.isEmpty(dailyForecastList)) {
            if (dailyForecastList.size() > 5) {
                // subList keeps only the first five days. Lists of five or fewer are used as they
                // are.
                dailyForecastList = dailyForecastList.subList(0, 5);
            }

            for (int i = 0; i < dailyForecastList.size(); i++) {
                // Each row gets its own inflated view with no parent, then passes the same
                // one-by-one lookup check as createBinding.
                View view = getLayoutInflater().inflate(R.layout.item_rv_share_daily_list, null, false);
                int missingId;
                // Every item view is looked up by id; a missing one breaks out to the exception below.
                bindItem:
                {
                    missingId = R.id.item_share_daily_list_div_date;
                    // The date container is only checked for presence and never used afterward,
                    // but its absence still aborts with an error.
                    if ((LinearLayout) Logger.findChildViewById(view, R.id.item_share_daily_list_div_date) == null) {
                        break bindItem;
                    }
                    missingId = R.id.item_share_daily_list_iv_icon;
                    AppCompatImageView iconView = (AppCompatImageView) Logger.findChildViewById(view, R.id.item_share_daily_list_iv_icon);
                    if (iconView == null) {
                        break bindItem;
                    }
                    missingId = R.id.item_share_daily_list_iv_umbrella;
                    ImageView umbrellaIcon = (AppCompatImageView) Logger.findChildViewById(view, R.id.item_share_daily_list_iv_umbrella);
                    if (umbrellaIcon == null) {
                        break bindItem;
                    }
                    missingId = R.id.item_share_daily_list_tv_date;
                    TextView dateText = (AppCompatTextView) Logger.findChildViewById(view, R.id.item_share_daily_list_tv_date);
                    if (dateText == null) {
                        break bindItem;
                    }
                    missingId = R.id.item_share_daily_list_tv_des;
                    TextView desText = (AppCompatTextView) Logger.findChildViewById(view, R.id.item_share_daily_list_tv_des);
                    if (desText == null) {
                        break bindItem;
                    }
                    missingId = R.id.item_share_daily_list_tv_prec;
                    TextView precText = (AppCompatTextView) Logger.findChildViewById(view, R.id.item_share_daily_list_tv_prec);
                    if (precText == null) {
                        break bindItem;
                    }
                    missingId = R.id.item_share_daily_list_tv_temp;
                    TextView tempText = (AppCompatTextView) Logger.findChildViewById(view, R.id.item_share_daily_list_tv_temp);
                    if (tempText == null) {
                        break bindItem;
                    }
                    missingId = R.id.item_share_daily_list_tv_week;
                    TextView weekText = (AppCompatTextView) Logger.findChildViewById(view, R.id.item_share_daily_list_tv_week);
                    if (weekText == null) {
                        break bindItem;
                    }
                    // The cast requires the row layout's root to be a ConstraintLayout.
                    ViewGroup root = (ConstraintLayout) view;

                    DailyForecast dailyForecast = dailyForecastList.get(i);
                    // A null entry still adds its row, but hidden. The list layout therefore
                    // always gets one child per entry, whether shown or not.
                    if (dailyForecast == null) {
                        root.setVisibility(View.GONE);
                    } else {
                        // Date(long) reads the time as epoch milliseconds. The week and date
                        // strings use the shared formats, which are already set to the city's
                        // zone.
                        weekText.setText(weekFormat.format(new Date(dailyForecast.time)));
                        dateText.setText(dateFormat.format(new Date(dailyForecast.time)));


                        // The cast truncates toward zero, so 9.9 becomes 9 and 37.8 becomes 37.
                        int precip = (int) dailyForecast.dayPrecipProbability;
                        // Precipitation is shown only from 10 % up. For example, 9.9 truncates to
                        // 9 and hides both the text and the umbrella, while 10.0 shows "10%". Both
                        // views are set in each branch.
                        if (precip >= 10) {
                            precText.setText(precip + "%");
                            precText.setVisibility(View.VISIBLE);
                            umbrellaIcon.setVisibility(View.VISIBLE);

                        } else {
                            precText.setVisibility(View.GONE);
                            umbrellaIcon.setVisibility(View.GONE);

                        }
                        // Only the minimum goes through formatTempWithUnit. The maximum uses plain
                        // formatTemp, so the row reads max, a slash, then the min with its unit.
                        tempText.setText(WeatherUtils.formatTemp(dailyForecast.maxTemp) + "/" + WeatherUtils.formatTempWithUnit(dailyForecast.minTemp));
                        desText.setText(dailyForecast.summary);
                        iconView.setImageResource(WeatherUtils.getWeatherIconRes(dailyForecast.dayIcon));
                    }
                    ((DetailBinding) binding).contentLayout.addView(root);
                    // continue skips the throw below, which is reached only when a lookup broke
                    // out of bindItem.
                    continue;
                }
                // Any missing row view aborts the loop with an exception naming it. Rows added
                // before that point stay in the list layout.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Both listeners are DebouncedClickListener, so their handlers run through onDebouncedClick.
     */
    @Override
    public void initView() {
        ((DetailBinding) binding).adLayout.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onBackPressed();
            }
        });
        ((DetailBinding) binding).cardOne.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                shareImage(DEFAULT_MODE);
                // shareImage hides the button first, and ShareImageTask then runs 500 ms later on
                // the thread that created the Handler. This gives the view time to redraw without
                // the button before the task runs. The task is given this activity and calls
                // onShareImageReady, which makes the button visible again.
                new Handler().postDelayed(new ShareImageTask(ShareActivity.this), 500L);
            }
        });
    }

    /**
     * Readies the poster to be drawn: the share button is hidden so that it is not in the picture.
     */
    public void shareImage(int mode) {
        ((DetailBinding) binding).cardOne.setVisibility(View.INVISIBLE);
    }

    /**
     * Called by ShareImageTask once the picture is saved, just before the chooser opens.
     */
    public void onShareImageReady() {
        ((DetailBinding) binding).cardOne.setVisibility(View.VISIBLE);
    }
}
