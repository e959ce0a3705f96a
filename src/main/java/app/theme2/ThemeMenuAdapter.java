/*
 * Supplies the rows of the theme popup menu straight from the fragment's menuItems list, so
 * changes to that list show after notifyDataSetChanged. Each row is a single text view showing the
 * action's title resource.
 */
package app.theme2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.IdRes;
import app.weather.res.LayoutIds;

// 弹出列表适配器
public class ThemeMenuAdapter extends BaseAdapter {

    public final ThemeWidgetFragment fragment;

    public ThemeMenuAdapter(ThemeWidgetFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The MenuAction id becomes the item id that MenuItemClickListener switches on.
        return fragment.menuItems.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is passed in; a recycled row just gets its text
            // replaced.
            convertView = LayoutInflater.from(fragment.getContext()).inflate(LayoutIds.wrv_fragment_widget_theme_menu_item, parent, false);
        }
        // 不用ViewHolder
        AppCompatTextView tvText = (AppCompatTextView) convertView.findViewById(IdRes.wrv_fragment_theme_menu_item_tv_text);
        tvText.setText(fragment.menuItems.get(position).titleRes);
        return convertView;
    }
}
