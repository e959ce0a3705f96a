/*
 * Holds the already-found views of one condition row so an adapter can set the icon and the two
 * marquee texts without looking them up again.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import app.binding.ItemBinding;

/**
 * Binding of one weather-condition row: icon, name and value.
 */
public final class ConditionItemBinding implements ItemBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final MyMarqueeText name;
    public final MyMarqueeText value;

    public ConditionItemBinding(LinearLayout root, ImageView icon, MyMarqueeText name, MyMarqueeText value) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.value = value;
    }

    @Override
    public View getRoot() {
        // The row's LinearLayout is what a list adds and recycles.
        return root;
    }
}
