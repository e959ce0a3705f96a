/*
 * Renders a one-line card that names the active weather data source, underlined like a link, and
 * opens DataSourceChangeActivity when tapped. All of the work happens in bindData, so the label,
 * the name and the click listener are set again on every bind.
 */
package app.forecast.cards;

import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.launch.IntentGate;
import app.res.WeatherData;
import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.ui.activity.DataSourceChangeActivity;
import ui.forecast.ForecastTextBinding;
import view.WeatherDataManager;

import weather.forecast.radar.channel.R;

public class DataSourceViewHolder extends BaseCardViewHolder {
    public DataSourceViewHolder(ForecastTextBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        ((ForecastTextBinding) binding).secondaryText.setText(getString2(R.string.co_weather_datasource) + ": ");
        ((ForecastTextBinding) binding).primaryText.setText(WeatherDataManager.getSourceNames().get(app.res.WeatherDataManager.getDataSource()));
        ((ForecastTextBinding) binding).primaryText.getPaint().setFlags(((ForecastTextBinding) binding).primaryText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((ForecastTextBinding) binding).rootView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View target) {
                IntentGate.startClassDirect(itemView.getContext(), DataSourceChangeActivity.class);
            }
        });
    }

    @Override
    public void initViews(ViewBinding binding) {
        ForecastTextBinding textBinding = (ForecastTextBinding) binding;
    }
}
