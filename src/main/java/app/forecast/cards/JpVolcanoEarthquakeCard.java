/*
 * Card holder for the Japanese volcano and earthquake section. initViews sets the title with a
 * "more" label, and its container opens the volcano page through VolcanoClickListener. Each bind
 * gives the embedded earthquake card a fresh item listener that holds this holder. reset clears
 * the embedded card's data loader, so a reused holder starts with no data.
 */
package app.forecast.cards;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;

import app.res.WeatherData;
import app.ui.binding.EarthquakeCardBinding;

import weather.forecast.radar.channel.R;

public class JpVolcanoEarthquakeCard extends BaseCardViewHolder<EarthquakeCardBinding> {

    public JpVolcanoEarthquakeCard(@NonNull EarthquakeCardBinding binding) {
        super(binding);
    }

    @Override
    public void initViews(@NonNull EarthquakeCardBinding viewBinding) {
        bindTitle(binding.sectionInfo, R.string.weather_jp_volcano_earthquake, R.string.co_more);

        ((ConstraintLayout) binding.sectionInfo.secondary).setOnClickListener(new VolcanoClickListener(this));
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData item) {
        // The listener is replaced on every bind and holds a reference back to this holder.
        binding.earthquakeCard.setItemClickListener(new ListViewHolder(this));
    }

    @Override
    public void reset() {
        // Clears the loaded earthquake data when the holder is reset.
        binding.earthquakeCard.dataLoader.clear();
    }

    /**
     * The earthquake card's item listener: an item click opens the volcano page of this card's
     * city.
     */
    public static class ListViewHolder implements CpJpVolcanoEarthQuakeInfoCard.ItemClickListener {
        /**
         * Back-reference to the card holder that created this listener.
         */
        public final JpVolcanoEarthquakeCard outer;

        public ListViewHolder(JpVolcanoEarthquakeCard outer) {
            this.outer = outer;
        }
    }
}
