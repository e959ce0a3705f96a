/*
 * Turns an ordered list of integer card types into the rows of a weather screen's RecyclerView.
 * getItemCount and getItemViewType read the public viewTypes list, and onCreateViewHolder maps
 * each integer to a layout, a view binding and a card holder. onBindViewHolder gives every holder
 * the same weatherData and a reference back to this adapter, then calls the holder's bindData.
 * Layout-based types look up each required child view in turn and throw NullPointerException
 * naming the first missing id, while any unmatched type falls back to an empty holder. A payload
 * rebind of the current-weather card only reattaches click listeners, and recycled holders are
 * reset.
 */
package app.ui.adapter;

import app.forecast.cards.AqiViewHolder;
import app.forecast.cards.BaseCardViewHolder;
import app.forecast.cards.CurrentWeatherCard;
import app.forecast.cards.DailyForecastCard;
import app.forecast.cards.DailyTrendHolder;
import app.forecast.cards.DataSourceViewHolder;
import app.forecast.cards.EarthquakeViewHolder;
import app.forecast.cards.EmptyAdViewHolder;
import app.forecast.cards.HourlyListHolder;
import app.forecast.cards.JpOtherInfoViewHolder;
import app.forecast.cards.JpTyphoonCard;
import app.forecast.cards.JpVolcanoEarthquakeCard;
import app.forecast.cards.JpWeatherReportCard;
import app.forecast.cards.LargeAdViewHolder;
import app.forecast.cards.LifeIndexViewHolder;
import app.forecast.cards.RadarViewHolder;
import app.forecast.cards.RainfallCard;
import app.forecast.cards.UvIndexCard;
import app.forecast.cards.WeatherDetailsCard;
import app.forecast.cards.WindTrendViewHolder;

import app.res.WeatherData;
import util.Logger;

import app.ui.binding.AqiDetailCardBinding;
import app.ui.binding.ChartHolderSingleBinding;
import app.ui.binding.DailyHolderBinding;
import app.ui.binding.EarthquakeCardBinding;
import app.ui.binding.HolderTitleBinding;
import app.ui.binding.HomeWeatherBinding;
import app.ui.binding.HourlyListBinding;
import app.ui.binding.JapanInfoCardBinding;
import app.ui.binding.LifeIndexHolderBinding;
import app.ui.binding.EarthQuakeCardBinding;
import app.ui.binding.RadarHolderBinding;
import app.ui.binding.RadioCardBinding;
import app.ui.binding.ReportCardBinding;
import app.ui.binding.SingleRootBinding;
import app.ui.binding.TodayHolderBinding;
import app.ui.binding.ToolbarSectionBinding;
import app.ui.binding.TyphoonCardBinding;

import res.DataSourceIds;
import res.DataSourceLayouts;
import detail.DetailItemBinding;
import ui.forecast.ForecastItemBinding;
import ui.forecast.ForecastTextBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.uihelper.aqi.CpAqiDetailCardLayout;
import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;
import com.fenvaro.common.component.uihelper.radarview.CpRadarWebviewLayout;
import com.fenvaro.common.component.widgets.HRecyclerViewAtViewPager2;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;
import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportCard;
import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyphoonCard;
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.ui.widgets.SunMoonViewLayout;
import com.fenvaro.weather16_new.ui.widgets.rain.RainTendencyCurveView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import weather.forecast.radar.channel.R;

/**
 * RecyclerView adapter whose viewType integers double as card identifiers. It extends the raw
 * Adapter type, so holders arrive as RecyclerView.ViewHolder and are cast to BaseCardViewHolder
 * where needed.
 */
public class WeatherCardAdapter extends RecyclerView.Adapter {
    public List<Integer> itemTypes=new ArrayList<>(); //所有可能的类型
    /**
     * Null means no cards. Otherwise each entry is both the card at that position and the viewType
     * key handed to onCreateViewHolder. A number may repeat, and each occurrence becomes its own
     * row and holder.
     */
    public List<Integer> viewTypes=null; //展示的类型
    /**
     * One instance is shared by every card: onBindViewHolder hands it to each holder whatever the
     * position, and it stays null until assigned from outside.
     */
    public WeatherData weatherData=null;

    public WeatherCardAdapter(List<Integer> types, WeatherData weatherData) {
    }

    @Override
    public int getItemCount() {
        // A null viewTypes yields zero rows, so RecyclerView never calls getItemViewType or the
        // bind methods with a null list; for example, viewTypes [1, 3, 4] gives three rows.
        return viewTypes==null?0:viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored integer itself as the view type, so position 1 of [1, 3, 4] yields 3
        // and onCreateViewHolder then builds the hourly holder. RecyclerView only asks for
        // positions below getItemCount, which keeps viewTypes non-null here.
        return viewTypes.get(position);
    }

    /**
     * Full bind: every holder receives the same weatherData, and the position only tells bindData
     * which slot it fills.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder built by onCreateViewHolder to be a BaseCardViewHolder;
        // any other holder type would throw ClassCastException here.
        BaseCardViewHolder baseCardViewHolder= (BaseCardViewHolder) holder;
        // item and helper are set on the holder before bindData runs, so bindData can
        // already read both fields.
        baseCardViewHolder.item = weatherData;

        //计时
        long startTime=System.currentTimeMillis();
        // The timer starts after item is assigned, so the logged duration covers only the helper
        // assignment and bindData.
        baseCardViewHolder.helper = this;
        // The holder is passed to its own bindData together with the position and the shared
        // weatherData; all per-card rendering happens inside the holder, not in this adapter.
        baseCardViewHolder.bindData(baseCardViewHolder,position,weatherData);
        // Logs the position, the elapsed milliseconds and the holder as a warning on every full
        // bind, so each card scrolled into view adds one log call.
        Logger.logWarning("kwb-time",position+" time = "+(System.currentTimeMillis()-startTime)+" ,holder = "+holder);

    }

    /**
     * Builds a holder for one integer card type through a chain of if checks, each returning
     * early; a type matching no branch reaches the final else. Every layout is inflated with
     * attachToRoot false because RecyclerView attaches item views itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater built from the parent's context serves every branch, so all cards inflate
        // with the parent's theme.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Type 1 sets the pattern that the layout-based branches share. missingId records the id
        // about to be looked up, and a null result breaks out of the labeled block to the throw
        // below, so the message names exactly the view that was absent.
        if (viewType == 1) { // 天气概况
            View root = layoutInflater.inflate(
                R.layout.fragment_main_weather_top_holder_2, parent, false);
            int missingId;
            // This block ends only by returning the holder or by break, so reaching the code after
            // it always means a lookup came back null.
            missingView:
            {
                missingId = R.id.AppCompatImageView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) Logger.findChildViewById(root, missingId);
                if (appCompatImageView == null) break missingView;
                missingId = R.id.activity_main_iv_bg_mask2;
                View bgMask = Logger.findChildViewById(root, missingId);
                if (bgMask == null) break missingView;
                missingId = R.id.aqi_detail_holder;
                CpAqiIndexValueHolder aqiIndexValueHolder = (CpAqiIndexValueHolder) Logger.findChildViewById(root, missingId);
                if (aqiIndexValueHolder == null) break missingView;
                missingId = R.id.iv_weather_video;
                ImageView weatherVideo = (ImageView) Logger.findChildViewById(root, missingId);
                if (weatherVideo == null) break missingView;
                missingId = R.id.ll_alert_warm;
                LinearLayout alertWarm = (LinearLayout) Logger.findChildViewById(root, missingId);
                if (alertWarm == null) break missingView;
                missingId = R.id.smallHorizonBannerAd;
                SmallHorizonBannerAdView bannerAd = (SmallHorizonBannerAdView) Logger.findChildViewById(root, missingId);
                if (bannerAd == null) break missingView;
                missingId = R.id.top_holder_coat_tip;
                AppCompatImageView coatTip = (AppCompatImageView) Logger.findChildViewById(root, missingId);
                if (coatTip == null) break missingView;
                missingId = R.id.top_holder_div_daily;
                LinearLayout divDaily = (LinearLayout) Logger.findChildViewById(root, missingId);
                if (divDaily == null) break missingView;
                missingId = R.id.top_holder_div_daily_2;
                View divDaily2 = Logger.findChildViewById(root, missingId);
                if (divDaily2 == null) break missingView;
                // divDaily2 and divDaily3 are wrapped in nested ForecastItemBinding objects rather
                // than kept as plain views; each is null-checked before it is bound.
                ForecastItemBinding divDaily2Binding = ForecastItemBinding.bind(divDaily2);
                missingId = R.id.top_holder_div_daily_3;
                View divDaily3 = Logger.findChildViewById(root, missingId);
                if (divDaily3 == null) break missingView;
                ForecastItemBinding divDaily3Binding = ForecastItemBinding.bind(divDaily3);
                missingId = R.id.top_holder_div_headline;
                LinearLayout divHeadline = (LinearLayout) Logger.findChildViewById(root, missingId);
                if (divHeadline == null) break missingView;
                missingId = R.id.top_holder_div_main;
                ConstraintLayout divMain = (ConstraintLayout) Logger.findChildViewById(root, missingId);
                if (divMain == null) break missingView;
                missingId = R.id.top_holder_div_rain_chart;
                ConstraintLayout divRainChart = (ConstraintLayout) Logger.findChildViewById(root, missingId);
                if (divRainChart == null) break missingView;
                missingId = R.id.top_holder_div_wind_humidity;
                ConstraintLayout divWindHumidity = (ConstraintLayout) Logger.findChildViewById(root, missingId);
                if (divWindHumidity == null) break missingView;
                missingId = R.id.top_holder_iv_ic_humidity;
                AppCompatImageView icHumidity = (AppCompatImageView) Logger.findChildViewById(root, missingId);
                if (icHumidity == null) break missingView;
                missingId = R.id.top_holder_iv_ic_wind_speed;
                AppCompatImageView icWindSpeed = (AppCompatImageView) Logger.findChildViewById(root, missingId);
                if (icWindSpeed == null) break missingView;
                missingId = R.id.top_holder_iv_rain_more;
                AppCompatImageView rainMore = (AppCompatImageView) Logger.findChildViewById(root, missingId);
                if (rainMore == null) break missingView;
                missingId = R.id.top_holder_RainTendencyCurveView;
                RainTendencyCurveView rainTendencyCurveView = (RainTendencyCurveView) Logger.findChildViewById(root, missingId);
                if (rainTendencyCurveView == null) break missingView;
                missingId = R.id.top_holder_tv_headline;
                AppCompatTextView tvHeadline = (AppCompatTextView) Logger.findChildViewById(root, missingId);
                if (tvHeadline == null) break missingView;
                missingId = R.id.top_holder_tv_humidity;
                AppCompatTextView tvHumidity = (AppCompatTextView) Logger.findChildViewById(root, missingId);
                if (tvHumidity == null) break missingView;
                missingId = R.id.top_holder_tv_main_des;
                AppCompatTextView tvMainDes = (AppCompatTextView) Logger.findChildViewById(root, missingId);
                if (tvMainDes == null) break missingView;
                missingId = R.id.top_holder_tv_main_temp;
                TextView tvMainTemp = (TextView) Logger.findChildViewById(root, missingId);
                if (tvMainTemp == null) break missingView;
                missingId = R.id.top_holder_tv_rain_title;
                MyMarqueeText tvRainTitle = (MyMarqueeText) Logger.findChildViewById(root, missingId);
                if (tvRainTitle == null) break missingView;
                missingId = R.id.top_holder_tv_wind_speed;
                MyMarqueeText tvWindSpeed = (MyMarqueeText) Logger.findChildViewById(root, missingId);
                if (tvWindSpeed == null) break missingView;
                missingId = R.id.top_holder_umbrella_tip;
                AppCompatImageView umbrellaTip = (AppCompatImageView) Logger.findChildViewById(root, missingId);
                if (umbrellaTip == null) break missingView;
                missingId = R.id.tv_content;
                AppCompatTextView tvContent = (AppCompatTextView) Logger.findChildViewById(root, missingId);
                if (tvContent == null) break missingView;
                missingId = R.id.tv_du;
                TextView tvDu = (TextView) Logger.findChildViewById(root, missingId);
                if (tvDu == null) break missingView;
                missingId = R.id.tv_space_aqi;
                TextView tvSpaceAqi = (TextView) Logger.findChildViewById(root, missingId);
                if (tvSpaceAqi == null) break missingView;
                // The root is cast to ConstraintLayout only after all children are found, so a
                // layout with a different root type throws ClassCastException instead of the
                // missing-view error.
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                // Arguments must follow the HomeWeatherBinding constructor's order exactly.
                // Several neighbours share a type, such as AppCompatImageView, AppCompatTextView
                // and MyMarqueeText, so swapping two of them would still compile but bind the
                // wrong views.
                HomeWeatherBinding binding = new HomeWeatherBinding(rootLayout, appCompatImageView, bgMask,
                    aqiIndexValueHolder, weatherVideo, alertWarm, bannerAd, coatTip,
                    divDaily, divDaily2Binding, divDaily3Binding, divHeadline, divMain,
                    divRainChart, divWindHumidity, icHumidity, icWindSpeed, rainMore,
                    rainTendencyCurveView, tvHeadline, tvHumidity, tvMainDes, tvMainTemp,
                    tvRainTitle, tvWindSpeed, umbrellaTip, tvContent, tvDu,
                    tvSpaceAqi);
                return new CurrentWeatherCard(binding);
            }
            // Example: if R.id.tv_du is absent, missingId still holds that id when the block is
            // left, so getResourceName puts its resource name into the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Unlike type 1, this branch casts the root to LinearLayout before any lookup. The same
        // root is passed twice to RadarHolderBinding, as the binding's root and as a second
        // LinearLayout argument.
        if (viewType == 8) { // 雷达图
            View root = layoutInflater.inflate(
                R.layout.base_layout_holder_main_radar,
                parent,
                false
            );
            LinearLayout rootLayout = (LinearLayout) root;
            int missingId;
            missingView:
            {
                missingId = R.id.holder_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                // The shared holder_title view is wrapped in a HolderTitleBinding, the same way
                // most titled card types build their heading.
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                missingId = R.id.radar_content;
                ConstraintLayout radarContent = (ConstraintLayout) Logger.findChildViewById(root, missingId);
                if (radarContent == null) break missingView;
                missingId = R.id.unify_radar_view;
                CpRadarWebviewLayout radarView = (CpRadarWebviewLayout) Logger.findChildViewById(root, missingId);
                if (radarView == null) break missingView;
                RadarHolderBinding binding = new RadarHolderBinding(rootLayout, rootLayout, titleBinding, radarContent, radarView);
                return new RadarViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Takes its layout and ids from DataSourceLayouts and DataSourceIds rather than R;
        // getResourceName in the throw still resolves them through the root's Resources.
        if (viewType == 99) { // 数据来源
            View root = layoutInflater.inflate(
                DataSourceLayouts.item_main_weather_datasource_change,
                parent,
                false);
            int missingId;
            missingView:
            {
                missingId = DataSourceIds.tv_data_source;
                AppCompatTextView tvDataSource = (AppCompatTextView) Logger.findChildViewById(root, missingId);
                if (tvDataSource == null) break missingView;
                missingId = DataSourceIds.tv_data_title;
                AppCompatTextView tvDataTitle = (AppCompatTextView) Logger.findChildViewById(root, missingId);
                if (tvDataTitle == null) break missingView;
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                ForecastTextBinding binding = new ForecastTextBinding(rootLayout, tvDataSource, tvDataTitle);
                return new DataSourceViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Type 3 needs the most lookups after type 1: six detail rows are each wrapped in a
        // DetailItemBinding, alongside a Guideline, the time label, the detail container and the
        // horizontal list.
        if (viewType == 3) { // 逐小时预报
            View root = layoutInflater.inflate(
                R.layout.fragment_main_weather_hourly_holder,
                parent,
                false);
            int missingId;
            missingView:
            {
                missingId = R.id.guidelineCenter;
                // A Guideline draws nothing, yet it is required like any visible view, so removing
                // it from the layout makes holder creation throw.
                Guideline guideline = (Guideline) Logger.findChildViewById(root, missingId);
                if (guideline == null) break missingView;
                missingId = R.id.holder_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                missingId = R.id.hourly_holder_detail_ceiling;
                View ceiling = Logger.findChildViewById(root, missingId);
                if (ceiling == null) break missingView;
                DetailItemBinding ceilingBinding = DetailItemBinding.bind(ceiling);
                missingId = R.id.hourly_holder_detail_dew_point_temp;
                View dewPointTemp = Logger.findChildViewById(root, missingId);
                if (dewPointTemp == null) break missingView;
                DetailItemBinding dewPointTempBinding = DetailItemBinding.bind(dewPointTemp);
                missingId = R.id.hourly_holder_detail_feels_like;
                View feelsLike = Logger.findChildViewById(root, missingId);
                if (feelsLike == null) break missingView;
                DetailItemBinding feelsLikeBinding = DetailItemBinding.bind(feelsLike);
                missingId = R.id.hourly_holder_detail_gust;
                View gust = Logger.findChildViewById(root, missingId);
                if (gust == null) break missingView;
                DetailItemBinding gustBinding = DetailItemBinding.bind(gust);
                missingId = R.id.hourly_holder_detail_humidity;
                View humidity = Logger.findChildViewById(root, missingId);
                if (humidity == null) break missingView;
                DetailItemBinding humidityBinding = DetailItemBinding.bind(humidity);
                missingId = R.id.hourly_holder_detail_tv_time;
                AppCompatTextView tvTime = (AppCompatTextView) Logger.findChildViewById(root, missingId);
                if (tvTime == null) break missingView;
                missingId = R.id.hourly_holder_detail_visibility;
                View visibility = Logger.findChildViewById(root, missingId);
                if (visibility == null) break missingView;
                DetailItemBinding visibilityBinding = DetailItemBinding.bind(visibility);
                missingId = R.id.hourly_holder_div_detail;
                ConstraintLayout divDetail = (ConstraintLayout) Logger.findChildViewById(root, missingId);
                if (divDetail == null) break missingView;
                missingId = R.id.hourly_holder_rv;
                // The lookup result is cast straight to HRecyclerViewAtViewPager2, so a layout
                // holding a plain RecyclerView under this id would throw ClassCastException rather
                // than reach the missing-view path.
                HRecyclerViewAtViewPager2 hourlyRv = (HRecyclerViewAtViewPager2) Logger.findChildViewById(root, missingId);
                if (hourlyRv == null) break missingView;
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                HourlyListBinding binding = new HourlyListBinding(rootLayout, guideline, titleBinding, ceilingBinding,
                    dewPointTempBinding, feelsLikeBinding, gustBinding, humidityBinding, tvTime, visibilityBinding,
                    divDetail, hourlyRv);
                return new HourlyListHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Unlike the other titled cards, type 4 builds its title through
        // HolderTitleBinding.bindDaily instead of bind. The title lookup comes last here, so a
        // missing list or chart is reported first.
        if (viewType == 4) { // 每日预报
            View root = layoutInflater.inflate(
                R.layout.fragment_main_weather_daily_holder, parent, false);
            int missingId;
            missingView:
            {
                missingId = R.id.daily_holder_div_list;
                LinearLayout divList = (LinearLayout) Logger.findChildViewById(root, missingId);
                if (divList == null) break missingView;
                missingId = R.id.daily_holder_rv_chart;
                HRecyclerViewAtViewPager2 rvChart = (HRecyclerViewAtViewPager2) Logger.findChildViewById(root, missingId);
                if (rvChart == null) break missingView;
                missingId = R.id.holder_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bindDaily(title);
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                DailyHolderBinding binding = new DailyHolderBinding(rootLayout, divList, rvChart, titleBinding);
                return new DailyForecastCard(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Uses the id aqi_detail_holder that type 1 also looks up, but casts it to
        // CpAqiDetailCardLayout rather than CpAqiIndexValueHolder; each lookup searches only its
        // own freshly inflated root.
        if (viewType == 5) { // 空气质量
            View root = layoutInflater.inflate(
                R.layout.fragment_main_weather_air_quality_holder_waqi,
                parent,
                false);
            int missingId;
            missingView:
            {
                missingId = R.id.aqi_detail_holder;
                CpAqiDetailCardLayout aqiDetail = (CpAqiDetailCardLayout) Logger.findChildViewById(root, missingId);
                if (aqiDetail == null) break missingView;
                missingId = R.id.holder_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                AqiDetailCardBinding binding = new AqiDetailCardBinding(rootLayout, aqiDetail, titleBinding);
                return new AqiViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The TodayHolderBinding built here is wrapped in WeatherDetailsCard, so this type's
        // rendering lives in that holder class.
        if (viewType == 6) { // 今日日出日落
            View root = layoutInflater.inflate(
                R.layout.fragment_main_weather_today_holder,
                parent,
                false);
            int missingId;
            missingView:
            {
                missingId = R.id.holder_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                missingId = R.id.sun_moon_view;
                SunMoonViewLayout sunMoonView = (SunMoonViewLayout) Logger.findChildViewById(root, missingId);
                if (sunMoonView == null) break missingView;
                missingId = R.id.today_holder_div_details;
                LinearLayout divDetails = (LinearLayout) Logger.findChildViewById(root, missingId);
                if (divDetails == null) break missingView;
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                TodayHolderBinding binding = new TodayHolderBinding(rootLayout, titleBinding, sunMoonView, divDetails);
                return new WeatherDetailsCard(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The progress bar is required as well, so creation succeeds only if the layout keeps the
        // title, both containers and the ContentLoadingProgressBar.
        if (viewType == 14) { // 生活指数
            View root = layoutInflater.inflate(
                R.layout.fragment_main_weather_life_index_holder,
                parent,
                false);
            int missingId;
            missingView:
            {
                missingId = R.id.holder_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                missingId = R.id.life_index_holder_div_0;
                LinearLayout div0 = (LinearLayout) Logger.findChildViewById(root, missingId);
                if (div0 == null) break missingView;
                missingId = R.id.life_index_holder_div_1;
                LinearLayout div1 = (LinearLayout) Logger.findChildViewById(root, missingId);
                if (div1 == null) break missingView;
                missingId = R.id.life_index_holder_ProgressBar;
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) Logger.findChildViewById(root, missingId);
                if (progressBar == null) break missingView;
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                LifeIndexHolderBinding binding = new LifeIndexHolderBinding(rootLayout, titleBinding, div0, div1, progressBar);
                return new LifeIndexViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Type 15 uses EarthQuakeCardBinding, while type 50 uses the separate
        // EarthquakeCardBinding class; each takes a LinearLayout root, a card view and a title
        // binding.
        if (viewType == 15) { // 地震
            View root = layoutInflater.inflate(
                R.layout.fragment_main_weather_earth_quake,
                parent,
                false);
            int missingId;
            missingView:
            {
                missingId = R.id.div_earth_quake_card;
                CpEarthQuakeCardLayout earthQuakeCard = (CpEarthQuakeCardLayout) Logger.findChildViewById(root, missingId);
                if (earthQuakeCard == null) break missingView;
                missingId = R.id.holder_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                LinearLayout rootLayout = (LinearLayout) root;
                EarthQuakeCardBinding binding = new EarthQuakeCardBinding(rootLayout, earthQuakeCard, titleBinding);
                return new EarthquakeViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Types 50 to 53 share one shape: a single card view plus a title found by its own id,
        // such as volcano_title or report_title, instead of holder_title, all inside a
        // LinearLayout root.
        if (viewType == 50) {
            View root = layoutInflater.inflate(
                R.layout.item_main_weather_jp_volcano_earthquake,
                parent,
                false
            );
            int missingId;
            missingView:
            {
                missingId = R.id.volcano_card;
                CpJpVolcanoEarthQuakeInfoCard card = (CpJpVolcanoEarthQuakeInfoCard) Logger.findChildViewById(root, missingId);
                if (card == null) break missingView;
                missingId = R.id.volcano_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                LinearLayout rootLayout = (LinearLayout) root;
                EarthquakeCardBinding binding = new EarthquakeCardBinding(rootLayout, card, titleBinding);
                return new JpVolcanoEarthquakeCard(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        if (viewType == 51) {
            View root = layoutInflater.inflate(
                R.layout.item_main_weather_jp_report,
                parent,
                false
            );
            int missingId;
            missingView:
            {
                missingId = R.id.report_card;
                CpJpWeatherReportCard card = (CpJpWeatherReportCard) Logger.findChildViewById(root, missingId);
                if (card == null) break missingView;
                missingId = R.id.report_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                LinearLayout rootLayout = (LinearLayout) root;
                ReportCardBinding binding = new ReportCardBinding(rootLayout, card, titleBinding);
                return new JpWeatherReportCard(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        if (viewType == 52) {
            View root = layoutInflater.inflate(
                R.layout.item_main_weather_jp_typhoon,
                parent,
                false
            );
            int missingId;
            missingView:
            {
                missingId = R.id.typhoon_card;
                CpJpTyphoonCard card = (CpJpTyphoonCard) Logger.findChildViewById(root, missingId);
                if (card == null) break missingView;
                missingId = R.id.typhoon_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                LinearLayout rootLayout = (LinearLayout) root;
                TyphoonCardBinding binding = new TyphoonCardBinding(rootLayout, card, titleBinding);
                return new JpTyphoonCard(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        if (viewType == 53) {
            View root = layoutInflater.inflate(
                R.layout.item_main_weather_jp_other_info,
                parent,
                false
            );
            int missingId;
            missingView:
            {
                missingId = R.id.other_card;
                CpJpOtherWeatherInfoCard card = (CpJpOtherWeatherInfoCard) Logger.findChildViewById(root, missingId);
                if (card == null) break missingView;
                missingId = R.id.other_title;
                View title = Logger.findChildViewById(root, missingId);
                if (title == null) break missingView;
                HolderTitleBinding titleBinding = HolderTitleBinding.bind(title);
                LinearLayout rootLayout = (LinearLayout) root;
                JapanInfoCardBinding binding = new JapanInfoCardBinding(rootLayout, card, titleBinding);
                return new JpOtherInfoViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Three type numbers map to one layout and one holder class. RecyclerView keeps a separate
        // recycled-view pool per viewType, so holders of 101, 102 and 103 are pooled apart even
        // though they are built identically.
        if (viewType == 101 || viewType == 102 || viewType == 103) {
            View root = layoutInflater.inflate(
                R.layout.item_main_large_ad_view,
                parent,
                false
            );
            LinearLayout rootLayout = (LinearLayout) root;
            // This branch checks its single required view directly, without the labeled block or
            // missingId, but throws the same kind of message.
            FrameLayout largeAd = (FrameLayout) Logger.findChildViewById(root, R.id.fl_large_ad);
            if (largeAd == null) {
                throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.fl_large_ad)));
            }
            // rootLayout is passed twice to ToolbarSectionBinding, as the root and as the
            // LinearLayout argument, followed by the ad container.
            return new LargeAdViewHolder(new ToolbarSectionBinding(rootLayout, rootLayout, largeAd));
        }

        // The remaining types use generated inflate methods that perform their own view lookups,
        // so no missing-id bookkeeping is done here.
        BaseCardViewHolder baseCardViewHolder;
        if (viewType == 10) {
            // Types 10 and 13 share RadioCardBinding and types 11 and 12 share
            // ChartHolderSingleBinding; the holder class decides what each card shows.
            baseCardViewHolder= new UvIndexCard(RadioCardBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == 11) {
            baseCardViewHolder= new WindTrendViewHolder(ChartHolderSingleBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == 12) {
            baseCardViewHolder= new DailyTrendHolder(ChartHolderSingleBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == 13) {
            baseCardViewHolder= new RainfallCard(RadioCardBinding.inflate(layoutInflater, parent, false));
        } else {
            // Any type not matched above, such as 7 or 0, ends up here and gets an
            // EmptyAdViewHolder, so an unexpected number in viewTypes shows an empty row instead
            // of failing.
            View root=layoutInflater.inflate(
                R.layout.item_empty_layout,
                parent,
                false
            );
            // Checks the inflated root with the message rootView before the cast; the cast still
            // requires item_empty_layout's root to be a ConstraintLayout.
            Objects.requireNonNull(root, "rootView");
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            baseCardViewHolder= new EmptyAdViewHolder(new SingleRootBinding(rootLayout));
        }
        return baseCardViewHolder;
    }

    /**
     * Calls super first, then lets the holder clear its own state through reset. The holder may
     * later be rebound to another position of the same type.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Like the bind path, this cast relies on every created holder being a BaseCardViewHolder.
        BaseCardViewHolder baseCardViewHolder= (BaseCardViewHolder)    holder;
        super.onViewRecycled(baseCardViewHolder);
        baseCardViewHolder.reset();
    }

    /**
     * Partial-bind path: a non-empty payload on the current-weather card only reapplies click
     * listeners. The rest of the card keeps its last full bind, and the timed bindData is skipped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        BaseCardViewHolder baseCardViewHolder= (BaseCardViewHolder)    holder;
        // Example: notifyItemChanged(0, payload) on a type 1 row reaches setClickListeners, while
        // notifyItemChanged(0) with no payload delivers an empty list and takes the else branch.
        if(baseCardViewHolder instanceof CurrentWeatherCard && payloads!=null && payloads.size()>0){
            ((CurrentWeatherCard) baseCardViewHolder).setClickListeners();
        }else {
            // The base Adapter implementation forwards to the two-argument onBindViewHolder, so
            // every other card, and type 1 without a payload, gets a full bind with item, helper
            // and timing.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
