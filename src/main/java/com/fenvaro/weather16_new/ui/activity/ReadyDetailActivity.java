/*
 * Shows a detail card telling the user whether to bring a coat or an umbrella today, based on the
 * first daily and first hourly forecast in the current weather data. createBinding inflates the
 * layout and wires up its views. initData reads the forecast and the user's coat and umbrella
 * settings, decides which cards to show and fills them through bindTip. initView sets the
 * transition names on the icons and makes a tap on the background go back. The sunscreen card is
 * bound but always hidden.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Logger;

import utils.WeatherUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.ui.binding.ThreeTabBinding;
import app.res.WeatherData;
import app.weather.ui.WeatherSettings;
import app.util.CollectionUtils;
import app.util.DeviceUtil;

import text.DetailWriter;
import text.StringUtils;

import model.DailyForecast;
import model.HourlyForecast;

import java.util.List;

import detail.DetailItemBinding;

import weather.forecast.radar.channel.R;

import widget.ToolbarClickListener;

public class ReadyDetailActivity extends BaseBindingActivity {
    public static final int DEFAULT_FIELD = 0;

    @Override
    public ViewBinding createBinding() {
        // id always holds the last view being looked up, so the exception names the first required
        // view that is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_ready_detail, null, false);
        int id = R.id.include_coat;
        View coatView = Logger.findChildViewById(view, R.id.include_coat);
        if (coatView != null) {
            DetailItemBinding coatBinding = DetailItemBinding.bind(coatView);
            id = R.id.include_sunscreen;
            View sunscreenView = Logger.findChildViewById(view, R.id.include_sunscreen);
            if (sunscreenView != null) {
                DetailItemBinding sunscreenBinding = DetailItemBinding.bind(sunscreenView);
                id = R.id.include_umbrella;
                View umbrellaView = Logger.findChildViewById(view, R.id.include_umbrella);
                if (umbrellaView != null) {
                    DetailItemBinding umbrellaBinding = DetailItemBinding.bind(umbrellaView);
                    id = R.id.ll_content_layout;
                    LinearLayout contentLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ll_content_layout);
                    if (contentLayout != null) {
                        id = R.id.ll_title;
                        LinearLayout titleLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ll_title);
                        if (titleLayout != null) {
                            id = R.id.tv_item_name;
                            TextView itemNameView = (TextView) Logger.findChildViewById(view, R.id.tv_item_name);
                            if (itemNameView != null) {
                                // The inflated root is cast to RelativeLayout, so the layout's
                                // root must be that type.
                                return new ThreeTabBinding((RelativeLayout) view, coatBinding, sunscreenBinding,
                                        umbrellaBinding, contentLayout, titleLayout, itemNameView);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Missing weather data closes the screen, but an empty daily list only returns. The screen
        // then stays open with the cards not yet set up.
        WeatherData weatherData = getWeatherData();
        if (weatherData == null) {
            finish();
            return;
        }
        List<DailyForecast> dailyList = WeatherUtils.getDailyList(weatherData);
        if (CollectionUtils.isEmpty(dailyList)) return;
        List<HourlyForecast> hourlyList = WeatherUtils.getHourlyList(weatherData.getDailyForecasts());
        DailyForecast today = dailyList.get(0);
        // Closes the screen if the hourly list is entirely null or today's forecast is null. A
        // null first hourly entry is caught separately below.
        if (DeviceUtil.isAllNull(hourlyList) || today == null) {
            finish();
            return;
        }
        HourlyForecast hourlyForecast = hourlyList.get(0);
        if (hourlyForecast == null) {
            finish();
            return;
        }
        // 判断是否需要顯示卡片
        boolean umbrellaNeedShow = false;
        String umbrellaStringTip = "";
        // umbrellaType is a bit mask: 2 enables rain, 4 enables snow and 8 enables ice. Zero turns
        // the umbrella card off. For example, 6 checks rain and snow but not ice. Bit 1 is never
        // tested.
        final int umbrellaType = WeatherSettings.getUmbrellaType();
        if (umbrellaType != 0) {
            boolean needRain = (umbrellaType & (0x1 << 1)) != 0;
            final int umbrellaProbability = WeatherSettings.getUmbrellaProbability();
            // When the day has day and night parts, the higher chance of the two is used.
            // Otherwise only the call with false is used. Rain, snow and ice are each worked out
            // this way.
            double rain = WeatherUtils.hasDayNight(today) ? Math.max(WeatherUtils.getRainChance(today, true), WeatherUtils.getRainChance(today, false)) : WeatherUtils.getRainChance(today, false);
            double snow = WeatherUtils.hasDayNight(today) ? Math.max(WeatherUtils.getSnowChance(today, true), WeatherUtils.getSnowChance(today, false)) : WeatherUtils.getSnowChance(today, false);
            double ice = WeatherUtils.hasDayNight(today) ? Math.max(WeatherUtils.getIceChance(today, true), WeatherUtils.getIceChance(today, false)) : WeatherUtils.getIceChance(today, false);
            // Negative chances are clamped to 0, so they can never reach a threshold above 0.
            if (rain < 0) rain = 0;
            if (snow < 0) snow = 0;
            if (ice < 0) ice = 0;
            boolean needSnow = (umbrellaType & (0x1 << 2)) != 0;
            boolean needIce = (umbrellaType & (0x1 << 3)) != 0;
            // Each enabled type is shown when its chance is at or above the user's threshold. For
            // example, with a threshold of 50, a rain chance of 50 shows the card but 49.9 does
            // not.
            if (needRain && rain >= umbrellaProbability) {
                umbrellaNeedShow = true;
                // The rain tip starts from the rain label alone. The percentage is cast to int,
                // which truncates, so 59.9 prints as 59.
                umbrellaStringTip = StringUtils.formatPercent(DetailWriter.join(getString(R.string.rain_chance).replace("{rain}", "").trim(), " "), (int) rain, "%  ");
            }
            if (needSnow && snow >= umbrellaProbability) {
                umbrellaNeedShow = true;
                // Snow and ice pass the existing tip text in together with their own label, so a
                // card triggered by several types carries text for each of them.
                umbrellaStringTip = StringUtils.formatPercent(androidx.activity.result.c_2.t(umbrellaStringTip, getString(R.string.snow_chance).replace("{snow}", "").trim(), " "), (int) snow, "%  ");
            }
            if (needIce && ice >= umbrellaProbability) {
                umbrellaNeedShow = true;
                umbrellaStringTip = StringUtils.formatPercent(androidx.activity.result.c_2.t(umbrellaStringTip, getString(R.string.ice_chance), " "), (int) ice, "%  ");
            }
        }

        boolean coatNeedShow = false;
        String coatStringTip = null;
        final boolean isCoatShown = WeatherSettings.isCoatShown();
        if(isCoatShown) {
            final float coatTemperature = WeatherSettings.getCoatTemperature();
            // Both temperatures go through normalizeTemp before the comparison. The card shows
            // when the current hour is at or below the user's coat temperature, equal values
            // included.
            if (WeatherUtils.normalizeTemp(hourlyForecast.temperature) <= WeatherUtils.normalizeTemp(coatTemperature)) {
                coatNeedShow = true;
                coatStringTip = getString(R.string.Accu_Temperature) + " : " + WeatherUtils.formatTemp(hourlyForecast.temperature);
            }
        }

        ((ThreeTabBinding) binding).tabTwo.getRoot().setVisibility(View.GONE);
        ((ThreeTabBinding) binding).tabOne.getRoot().setVisibility(coatNeedShow ? View.VISIBLE : View.GONE);
        ((ThreeTabBinding) binding).tabThree.getRoot().setVisibility(umbrellaNeedShow ? View.VISIBLE : View.GONE);
        // The cards are filled only when shown. A hidden card keeps its layout defaults.
        if(coatNeedShow) bindTip(((ThreeTabBinding) binding).tabOne, R.string.co_need_coat, coatStringTip, R.drawable.ic_main_top_holder_coat_tip);
        if(umbrellaNeedShow) bindTip(((ThreeTabBinding) binding).tabThree, R.string.co_need_umbrella, umbrellaStringTip, R.drawable.ic_main_top_holder_umbrella_tip);
    }

    /**
     * Puts a title resource, a text value and an icon resource into one card. A null card is
     * skipped.
     */
    public final void bindTip(DetailItemBinding tab, int title, String value, int icon) {
        if(tab == null) return;
        ((TextView) tab.title).setText(title);
        ((TextView) tab.value).setText(value);
        ((AppCompatImageView) tab.icon).setImageResource(icon);
    }

    @Override
    public void initView() {
        ((AppCompatImageView) ((ThreeTabBinding) binding).tabOne.icon).setTransitionName(getString(R.string.overview_transition_coat));
        ((AppCompatImageView) ((ThreeTabBinding) binding).tabThree.icon).setTransitionName(getString(R.string.overview_transition_umbrella));
        ((AppCompatImageView) ((ThreeTabBinding) binding).tabTwo.icon).setTransitionName(getString(R.string.overview_transition_sunscreens));
        ((ThreeTabBinding) binding).contentLayout.setOnClickListener(new ToolbarClickListener(this, 6));
        ((ThreeTabBinding) binding).rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through this class's onBackPressed, so tapping the background closes the
                // screen the same way the back key does.
                ReadyDetailActivity.this.onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Passes 0 for both the enter and exit animations before the default back handling
        // finishes the screen.
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }
}
