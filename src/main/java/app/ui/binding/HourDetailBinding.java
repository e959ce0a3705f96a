/*
 * Holds the three views of one hourly detail row, given by the caller, and exposes the row's
 * LinearLayout as root for ItemBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import app.binding.ItemBinding;

/**
 * Binding of one hourly detail row (item_hour_weather_detail_list): type icon, name and value.
 */
public final class HourDetailBinding implements ItemBinding {
    public final LinearLayout root;
    public final ImageView typeIcon;
    /**
     * Name and value share the MyMarqueeText type, while the type icon is a plain ImageView.
     */
    public final MyMarqueeText nameText;
    public final MyMarqueeText valueText;

    public HourDetailBinding(LinearLayout root, ImageView typeIcon, MyMarqueeText nameText, MyMarqueeText valueText) {
        this.root = root;
        this.typeIcon = typeIcon;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
