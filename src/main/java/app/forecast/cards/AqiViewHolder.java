/*
 * Shows the air-quality card in the forecast list. The constructor's initViews call sets the title
 * and sends taps on the title's secondary area and on the card layout to two detail listeners.
 * bindData then points the card layout at the row's city, builds the card content once, and loads
 * that city's data on every bind. When the row has no usable AQI, bindData also asks the row's
 * data to update.
 */
package app.forecast.cards;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.WeatherData;
import app.ui.binding.AqiDetailCardBinding;
import model.AirQuality;
import app.resources.ColorRes;
import card.CardStyle;
import text.StringUtils;
import app.weatherui.CardTypes;

import com.fenvaro.common.component.uihelper.aqi.CpAqiDetailCardLayout;
import com.fenvaro.common.component.widgets.MyMarqueeText;

import weather.forecast.radar.channel.R;

public class AqiViewHolder extends BaseCardViewHolder<AqiDetailCardBinding> {

    public AqiViewHolder(final @NonNull AqiDetailCardBinding binding) {
        super(binding);
    }


    @Override
    public void initViews(AqiDetailCardBinding binding) {
        ((MyMarqueeText) this.binding.holderTitle.marquee).setText(R.string.w10_AirQuality_title);
        ((ConstraintLayout) this.binding.holderTitle.secondary).setOnClickListener(new AqiDetailListener(this));
        this.binding.cardLayout.setOnClickListener(new AqiDetailTapListener(this));
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        AirQuality airQuality = data.getAirQuality();
        CpAqiDetailCardLayout layout = this.binding.cardLayout;
        int cityId = data.cityInfo.cityId;
        int titleColor = ColorRes.white_FFFFFF;
        int subTitleColor = ColorRes.white_B3FFFFFF;
        layout.cityId = cityId;
        // The style inflates into the layout only while the layout is still empty, so a recycled
        // holder keeps its children and colors and only reloads data.
        if (layout.getChildCount() == 0) {
            String str = "loadData ";
            StringUtils.logValue(str, cityId, "CpAqiDetailCardLayout");
            CardStyle style = CardTypes.airQualityCard;
            style.inflate(layout);
            style.setColors(layout, layout.getResources().getColor(titleColor), layout.getResources().getColor(subTitleColor), 1.0f, false);
        }
        CardTypes.airQualityCard.loadData(layout, cityId);
        // A positive aqi ends the bind here; a null AirQuality or an aqi of 0 or below falls
        // through to the update call.
        if (airQuality != null && airQuality.aqi > 0.0) {
            return;
        }
        data.doUpdate(true, 64);
    }
}
