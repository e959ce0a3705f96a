package app.forecast.cards;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportCard;

import app.res.WeatherData;
import app.ui.binding.ReportCardBinding;

import weather.forecast.radar.channel.R;

/**
 * Card hosting the Japan weather report component. Its header links to more info.
 */
public class JpWeatherReportCard extends BaseCardViewHolder<ReportCardBinding> {

    public JpWeatherReportCard(@NonNull ReportCardBinding binding) {
        super(binding);
    }

    @Override
    public void initViews(@NonNull ReportCardBinding viewBinding) {
        bindTitle(binding.sectionInfo, R.string.weather_jp_report, R.string.co_more);

        ((ConstraintLayout) binding.sectionInfo.secondary).setOnClickListener(
                new JpWeatherInfoHeaderClickListener(this));
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData item) {
        // The item listener is attached again on every bind.
        binding.reportCard.setItemClickListener(new ReportCardClickTarget(this));
    }

    @Override
    public void reset() {
        // Reset drops the card's recorded data time each time the holder is reset.
        binding.reportCard.lastDataTime = 0;
    }

    /**
     * The report card's item listener: an item click opens the report page of this card's city.
     */
    public static class ReportCardClickTarget implements CpJpWeatherReportCard.OnItemClickListener {
        public final JpWeatherReportCard holder;

        public ReportCardClickTarget(JpWeatherReportCard holder) {
            this.holder = holder;
        }
    }
}
