/*
 * Card that draws one feels-like temperature curve from hourly entries, which
 * WeatherUtils.toHourlyList derives from the bound item's daily forecasts. The first entry's value
 * is shown as the current reading. initViews builds and styles the TemperatureTrendAdapter.
 * bindData must come after it, since it feeds that adapter and sets the hourFormat the adapter
 * uses for its labels.
 */
package app.forecast.cards;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.widgets.trend.ComplexCurveChart;

import java.text.SimpleDateFormat;
import java.util.List;

import utils.WeatherUtils;
import app.res.WeatherData;
import app.ui.binding.ChartHolderSingleBinding;
import app.weather.ui.WeatherSettings;
import model.HourlyForecast;

import weather.forecast.radar.channel.R;

/**
 * 主页卡片（main page card view）：气温变化1个图表
 */
public class DailyTrendHolder extends NowSummaryHolder {

    public ComplexCurveChart<HourlyForecast> trendAdapter;
    public SimpleDateFormat hourFormat;

    public DailyTrendHolder(ChartHolderSingleBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        // The formatter is rebuilt on each bind in the city's time zone so the axis labels show
        // local hours there.
        hourFormat = WeatherUtils.createHourFormat();
        hourFormat.setTimeZone(data.cityInfo.timeZone);

        // 数据
        List<HourlyForecast> chartData = WeatherUtils.toHourlyList(item.getDailyForecasts());
        // With no hours the summary reads "--" and the chart is given the empty list.
        if (chartData.isEmpty()) {
            setNowSummary("--");
            trendAdapter.curveView.setItemList(chartData);
            trendAdapter.refresh();
        } else {
            setNowSummary(WeatherUtils.formatTemperature(chartData.get(0).feelsLike));
            // 找极值
            float max = -10000;
            float min = 10000;
            for (HourlyForecast oneHour : chartData) {
                double temp = WeatherUtils.convertTemperature(oneHour.feelsLike);
                if (max < temp) {
                    max = (float) temp;
                }
                if (min > temp) {
                    min = (float) temp;
                }
            }
            // The lower bound drops below the minimum by the range, capped at 10: for 12 to 20 it
            // is 4; for 0 to 30 it is -10.
            float diff = Math.min(max - min, 10);
            trendAdapter.curveView.setItemList(chartData, max, min - diff);
            trendAdapter.refresh();

            trendAdapter.setGradient(new float[]{max, min - diff}, new int[]{0x66F1C723, 0x19F1C723});
        }
    }

    @Override
    public void initViews(ChartHolderSingleBinding view) {
        trendAdapter = new TemperatureTrendAdapter(this, binding.curveParent);
        String temp = getString2(R.string.w10_data_feel_like) + "(" + (WeatherSettings.isCelsius() ? "℃" : "℉") + ")";
        ((AppCompatTextView) binding.holderTitle.titleText).setText(temp);

        // 图表样式
        trendAdapter.setAxisStyle(2f, 0xFFF1C723, 5f, 0xFFF1C723, 1f, 0x80FFFFFF);

        trendAdapter.setPointStyle(4f, defaultPadding, 0xFFF1C723, Color.WHITE, true);
        trendAdapter.setLineAndTextStyle(1f, 0x80FFFFFF, defaultMargin, Color.WHITE, 0xFFFFA800, defaultSpacing, 0x80FFFFFF);
    }
}
