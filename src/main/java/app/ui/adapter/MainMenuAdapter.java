/*
 * Feeds a list-style menu from a fixed array of menu ids and maps each id to an icon and a title
 * string. getView inflates a row only when no recycled view is given, keeps a MenuViewHolder in
 * the view's tag, and rebinds that holder for the id at the requested position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import weather.forecast.radar.channel.R;

public class MainMenuAdapter extends BaseAdapter {

    /**
     * Ids 0 to 3 are the entries shown, in this order; getItem and getItemId return the id itself,
     * not the position.
     */
    public static final int[] MENU_IDS = new int[]{
            0,
            1,
            2,
            3,
    };
    public final int[] menuIds;

    public MainMenuAdapter() {
        // Holds a reference to the shared static array, not a copy, so changes to MENU_IDS show
        // here.
        this.menuIds = MENU_IDS;
    }

    @Override
    public int getCount() {
        return menuIds.length;
    }

    @Override
    public Object getItem(int position) {
        return menuIds[position];
    }

    @Override
    public long getItemId(int position) {
        return menuIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created and tagged only for a newly inflated row; a recycled row already
        // carries one, which the next line reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_menu_main_ac, parent, false);
            MenuViewHolder holder = new MenuViewHolder(convertView);
            convertView.setTag(holder);
        }
        MenuViewHolder holder = (MenuViewHolder) convertView.getTag();
        int menuId = menuIds[position];
        // Ids 0 to 3 give location, settings, share and rate entries; ids -4 to -1 give debug
        // strings with the rate icon.
        switch (menuId) {
            case 0:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_find_my_location, R.string.w10_Manager_find_my_location);
                break;
            case 1:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_settings, R.string.w10_Settings_title);
                break;
            case 2:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_share, R.string.w10_Settings_share);
                break;
            case 3:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_rate_for_us, R.string.co_rate_for_us);
                break;
            case -4:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_rate_for_us, R.string.debug_delete_location_city);
                break;
            case -3:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_rate_for_us, R.string.w10_debug_change_day_night);
                break;
            case -2:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_rate_for_us, R.string.w10_debug_test_icon);
                break;
            case -1:
                MenuViewHolder.bindMenuItem(holder, R.drawable.ic_main_menu_rate_for_us, R.string.w10_debug_change_bg);
                break;
        }
        return convertView;
    }

    public static class MenuViewHolder {

        public final AppCompatImageView icon;
        public final AppCompatTextView title;

        /**
         * Both child views are looked up once per row, so later binds reuse them without searching
         * again.
         */
        public MenuViewHolder(View itemView) {
            icon = itemView.findViewById(R.id.menu_iv_icon);
            title = itemView.findViewById(R.id.menu_tv_key);
        }

        public static void bindMenuItem(MenuViewHolder holder, int iconRes, int titleRes) {
            holder.icon.setImageResource(iconRes);
            holder.title.setText(titleRes);
        }

    }
}
