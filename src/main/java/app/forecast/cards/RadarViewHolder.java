/*
 * Rebuilds the radar card for the bound city on every bind, picking one of two card types by SDK
 * level. Automatic unbinding is turned off, so reset unbinds the radar itself. initViews sets the
 * title text, shows the secondary view and makes the title open the radar screen.
 */
package app.forecast.cards;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.WeatherData;
import app.ui.binding.RadarHolderBinding;
import app.weatherui.CardTypes;
import app.resources.ColorRes;
import com.fenvaro.common.component.uihelper.radarview.CpRadarWebviewLayout;
import com.fenvaro.common.component.widgets.MyMarqueeText;

import weather.forecast.radar.channel.R;

public class RadarViewHolder extends BaseCardViewHolder {
    public RadarViewHolder(RadarHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        ((RadarHolderBinding) binding).radarLayout.setAutoUnbind(false);
        CpRadarWebviewLayout cardLayout = ((RadarHolderBinding) binding).radarLayout;
        int cityId = data.cityInfo.cityId;
        // True only when the SDK level is above 23; this flag chooses which card type is attached
        // below.
        cardLayout.msnRadar = 23 < Build.VERSION.SDK_INT;
        cardLayout.cityId = cityId;
        // Unlike the earthquake card, the layout is emptied and rebuilt on every bind, so no
        // children from the previous city remain.
        cardLayout.removeAllViews();
        if (cardLayout.msnRadar) {
            CardTypes.msnRadarCard.attach(cardLayout);
            CardTypes.msnRadarCard.applyStyle(cardLayout, cardLayout.getResources().getColor(ColorRes.white_FFFFFF), cardLayout.getResources().getColor(ColorRes.white_B3FFFFFF), 1.0f, false);
        } else {
            CardTypes.goWeatherRadarCard.attach(cardLayout);
            CardTypes.goWeatherRadarCard.applyStyle(cardLayout, cardLayout.getResources().getColor(ColorRes.white_FFFFFF), cardLayout.getResources().getColor(ColorRes.white_B3FFFFFF), 1.0f, false);
        }
        // Stops layout changes inside the card from animating its parent views; the step is
        // skipped when the layout has no transition.
        if (cardLayout.getLayoutTransition() != null) {
            cardLayout.getLayoutTransition().setAnimateParentHierarchy(false);
        }
    }

    @Override
    public void initViews(ViewBinding binding) {
        RadarHolderBinding holderBinding = (RadarHolderBinding) binding;

        ((MyMarqueeText) ((RadarHolderBinding) this.binding).holderTitle.marquee).setText(R.string.fenvaro_weather_radar);

        ((ConstraintLayout) ((RadarHolderBinding) this.binding).holderTitle.secondary).setVisibility(View.VISIBLE);
        ((AppCompatTextView) ((RadarHolderBinding) this.binding).holderTitle.titleText).setOnClickListener(new RadarClickListener(this));
    }

    @Override
    public void reset() {
        CpRadarWebviewLayout cardLayout = ((RadarHolderBinding) this.binding).radarLayout;
        cardLayout.unbindRadar();
    }
}
