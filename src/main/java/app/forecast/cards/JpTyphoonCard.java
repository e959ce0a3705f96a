/*
 * Card holder for the Japanese typhoon section. initViews sets the section title, and each bind
 * installs a plain, non-debounced click handler on the card. That handler opens the Japan weather
 * info page for this card's position, passing 3 as the last argument.
 */
package app.forecast.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

import app.res.WeatherData;
import app.ui.binding.TyphoonCardBinding;

import weather.forecast.radar.channel.R;

public class JpTyphoonCard extends BaseCardViewHolder<TyphoonCardBinding> {

    public JpTyphoonCard(@NonNull TyphoonCardBinding binding) {
        super(binding);
    }

    @Override
    public void initViews(@NonNull TyphoonCardBinding viewBinding) {
        // Passes -1 in the slot where the volcano card passes R.string.co_more.
        bindTitle(binding.sectionInfo, R.string.weather_jp_typhoon, -1);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData item) {
        // A new listener replaces the old one on every bind, and the position is read at click
        // time.
        binding.typhoonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JpWeatherInfoActivity.startVolcanoOrTyphoon(itemView.getContext(), findPosition(), 3);
            }
        });
    }
}
