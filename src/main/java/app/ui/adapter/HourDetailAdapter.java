/*
 * Binds rows of Tag entries, each an icon, a name and a value, into a detail list, with an
 * optional cap on the number of rows. createItemView checks that the three required child views
 * exist and builds the binding; bindViewHolder fills them from one Tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import app.binding.ItemBinding;
import misc.LogUtil;
import app.model2.Tag;
import app.ui.binding.HourDetailBinding;
import util.Logger;

import weather.forecast.radar.channel.R;

public class HourDetailAdapter extends BaseItemAdapter {

    /**
     * When true, getItemCount reports at most maxItems rows.
     */
    public boolean showLimit = false;
    public int maxItems = 12;

    @Override
    public ItemBinding createItemView(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hour_weather_detail_list, parent, false);
        // id holds the view looked up last, for the error message
        int id = R.id.iv_type_icon;
        // Lookups are nested so the first missing view stops the chain and its resource name goes
        // into the exception.
        ImageView imageView = (ImageView) Logger.findChildViewById(itemView, R.id.iv_type_icon);
        if (imageView == null) {
        } else {
            id = R.id.tv_item_name;
            MyMarqueeText nameTextView = (MyMarqueeText) Logger.findChildViewById(itemView, R.id.tv_item_name);
            if (nameTextView == null) {
            } else {
                id = R.id.tv_item_value;
                MyMarqueeText valueTextView = (MyMarqueeText) Logger.findChildViewById(itemView, R.id.tv_item_value);
                if (valueTextView == null) {
                } else {
                    return new HourDetailBinding((LinearLayout) itemView, imageView, nameTextView, valueTextView);
                }
            }
        }
        String resName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void bindViewHolder(ItemBinding holder, int position, Object item) {
        HourDetailBinding binding = (HourDetailBinding) holder;
        Tag data = (Tag) item;
        LogUtil.logValue("position = ", position, "hourAdapter");
        // level is used directly as a drawable resource id.
        binding.typeIcon.setImageResource(data.level);
        binding.nameText.setText(data.label);
        binding.valueText.setText(data.description);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return showLimit && count > maxItems ? maxItems : count;
    }
}
