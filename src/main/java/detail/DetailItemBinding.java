package detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.common.component.widgets.CustomTwoSelectSwitchButton;

import weather.forecast.radar.channel.R;

/**
 * Views of a row with an icon and a title: a detail row that shows a value (bind), or a quick
 * setting row whose third view is a two-choice switch.
 */
public final class DetailItemBinding implements ViewBinding {
    public final ViewGroup root;
    public final AppCompatImageView icon;
    public final TextView title;
    /** The value text of a detail row; null in a switch row. */
    public final TextView value;
    /** The switch of a quick setting row; null in a detail row. */
    public final CustomTwoSelectSwitchButton switchButton;
    /** 3 for the quick setting row, 0 for a detail row. */
    public final int variant;

    public DetailItemBinding(LinearLayout root, AppCompatImageView icon, CustomTwoSelectSwitchButton switchButton, TextView title, int variant) {
        this.root = root;
        this.icon = icon;
        this.switchButton = switchButton;
        this.title = title;
        this.value = null;
        this.variant = variant;
    }

    private DetailItemBinding(ViewGroup root, AppCompatImageView icon, TextView title, TextView value) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.switchButton = null;
        this.variant = 0;
    }

    /** Binds a detail row layout; throws naming the first child id it lacks. */
    public static DetailItemBinding bind(View rootView) {
        int id = R.id.detail_item_iv_icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.detail_item_tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.detail_item_tv_value;
                TextView value = ViewBindings.findChildViewById(rootView, id);
                if (value != null) {
                    return new DetailItemBinding((ViewGroup) rootView, icon, title, value);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
