/*
 * Shows a list of weather icons with text captions, where each row's icon is picked by its
 * position and the caption is the item string. createItemView inflates the row and binds its two
 * required children, failing at once if either is missing. bindViewHolder then fills both, passing
 * animationEnabled through to the icon.
 */
package app.weather.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.adapter.BaseItemAdapter;
import app.ui.binding.ItemTestIconBinding;

import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import util.ViewFinder;

import weather.forecast.radar.channel.R;

public class WeatherIconAdapter extends BaseItemAdapter<ItemTestIconBinding, String> {

    public boolean animationEnabled;

    @Override
    public void bindViewHolder(ItemTestIconBinding viewBinding, int position, String item) {
        ItemTestIconBinding binding = (ItemTestIconBinding) viewBinding;
        String text = (String) item;
        // The icon comes from the position and not from the item, so reordering the items changes
        // the captions but not the icons.
        binding.icon.applyIcon(position, animationEnabled);
        binding.desc.setText(text);
    }

    @Override
    public ItemTestIconBinding createItemView(Context context, ViewGroup parentViewGroup) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_test_icon_view, parentViewGroup, false);
        // id of the view being looked up, used in the error message when it is missing
        int id = R.id.iv_weather_icon;
        JsonImageView jsonImageView = (JsonImageView) ViewFinder.findChildViewById(itemView, id);
        View tvWeatherDesc;
        if (jsonImageView != null) {
            // id is switched before the second lookup, so the exception below names whichever view
            // was missing.
            id = R.id.tv_weather_desc;
            if ((tvWeatherDesc = ViewFinder.findChildViewById(itemView, id)) != null) {
                return new ItemTestIconBinding((ConstraintLayout) itemView, jsonImageView, (TextView) tvWeatherDesc);
            }
        }
        // Reached when either child is absent; getResourceName turns the numeric id into its
        // resource name for the message.
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(itemView.getResources().getResourceName(id));
        throw new NullPointerException(sb.toString());
    }
}
