/*
 * Holds the Japan other-info card. initViews sets the section title with a "more" label and makes
 * that label open JpWeatherInfoActivity. bindData attaches an item listener to the info card, and
 * OtherCardClickTarget carries a reference to this holder into that listener.
 */
package app.forecast.cards;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.WeatherData;
import app.ui.binding.JapanInfoCardBinding;
import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

import weather.forecast.radar.channel.R;

public class JpOtherInfoViewHolder extends BaseCardViewHolder {
    public JpOtherInfoViewHolder(JapanInfoCardBinding binding) {
        super(binding);

    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        ((JapanInfoCardBinding) this.binding).infoCard.setOnItemClickListener(new OtherCardClickTarget(this));
    }

    @Override
    public void initViews(ViewBinding binding) {
        JapanInfoCardBinding cardBinding = (JapanInfoCardBinding) binding;

        bindTitle(((JapanInfoCardBinding) this.binding).sectionInfo, R.string.weather_jp_other_info, R.string.co_more);

        ((ConstraintLayout) ((JapanInfoCardBinding) this.binding).sectionInfo.secondary).setOnClickListener(new JpWeatherInfoClickListener(this));
    }

    /**
     * The info card's item listener: a tile click opens that page of this card's city.
     */
    public static class OtherCardClickTarget implements CpJpOtherWeatherInfoCard.OnItemClickListener {
        public final JpOtherInfoViewHolder holder;

        public OtherCardClickTarget(JpOtherInfoViewHolder holder) {
            this.holder = holder;
        }
    }
}
