/*
 * Binds the earthquake map card to the city of the bound WeatherData, and asks that data to update
 * when its earthquake part is stale. The card content is attached and styled only while the layout
 * is empty, reloaded with the city id on every bind, and detached in reset when the holder is
 * recycled. initViews sets the title and makes the title's secondary view open the detail screen.
 */
package app.forecast.cards;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.WeatherData;
import app.ui.binding.EarthQuakeCardBinding;
import app.weatherui.CardTypes;
import app.resources.ColorRes;
import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;
import com.fenvaro.common.component.widgets.MyMarqueeText;

import java.util.Objects;

import weather.forecast.radar.channel.R;

public class EarthquakeViewHolder extends BaseCardViewHolder {
    public EarthquakeViewHolder(EarthQuakeCardBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        CpEarthQuakeCardLayout cardLayout = ((EarthQuakeCardBinding) binding).cardLayout;
        int cityId = data.cityInfo.cityId;
        cardLayout.cityId = cityId;
        // An empty layout means the card content is not attached, so attach and style run; a
        // layout that already has children skips both and only reloads data below.
        boolean shouldReloadCard = cardLayout.getChildCount() == 0;

        if (shouldReloadCard) {
            Log.i("CpEarthQuakeCardLayout", "loadData " + cityId);
            CardTypes.earthquakeMapCard.attach(cardLayout);
            CardTypes.earthquakeMapCard.applyStyle(cardLayout, cardLayout.getResources().getColor(ColorRes.white_FFFFFF), cardLayout.getResources().getColor(ColorRes.white_B3FFFFFF), 1.0f, false);
        }
        // Runs on every bind, so a reused layout shows the new city's data.
        CardTypes.earthquakeMapCard.loadData(cardLayout, cityId);
        ((EarthQuakeCardBinding) binding).cardLayout.setGoogleTipsColor(-1);


        // getStaleFlags(256) returns the stale bits for that mask; any non-zero result is passed
        // unchanged to doUpdate, so only those bits are requested.
        int staleFlags = data.getStaleFlags(256);
        if (staleFlags != 0) {
            data.doUpdate(true, staleFlags);
        }
    }

    @Override
    public void initViews(ViewBinding binding) {
        EarthQuakeCardBinding quakeCardBinding = (EarthQuakeCardBinding) binding;

        ((MyMarqueeText) quakeCardBinding.holderTitle.marquee).setText(R.string.co_earthquake);

        ((ConstraintLayout) ((EarthQuakeCardBinding) this.binding).holderTitle.secondary).setOnClickListener(new EarthquakeClickListener(this, quakeCardBinding));
    }

    @Override
    public void reset() {
        CpEarthQuakeCardLayout cardLayout = ((EarthQuakeCardBinding) this.binding).cardLayout;
        // Throws NullPointerException at once if the binding has no card layout, before detach is
        // reached.
        Objects.requireNonNull(cardLayout);
        CardTypes.earthquakeMapCard.detach(cardLayout);
    }
}
