/*
 * A card holder whose setup and bind steps both do nothing. Its SingleRootBinding therefore shows
 * whatever the inflated layout holds, the same at every position.
 */
package app.forecast.cards;

import androidx.recyclerview.widget.RecyclerView;

import app.res.WeatherData;
import app.ui.binding.SingleRootBinding;

public class EmptyAdViewHolder extends BaseCardViewHolder<SingleRootBinding> {

    public EmptyAdViewHolder(SingleRootBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void initViews(SingleRootBinding viewBinding) {
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
    }
}
