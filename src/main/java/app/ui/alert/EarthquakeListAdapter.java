/*
 * Shows a list of DailyForecast2 earthquake events, one row each with magnitude, title and
 * formatted time, and expands a detail section only on the row that equals selectedItem. The
 * colour, size, textScale and darkMode fields are applied only when a row view is created, so they
 * take effect on rows built after they are set. The owning card copies items into oldItems,
 * refills items, then runs diffCallback through DiffUtil. A row click is cast to
 * EarthquakeSceneAdapter and sent to EarthquakeSceneCard.selectItem, which keeps selectedItem and
 * selectedPosition and calls notifyItemIfChanged to redraw the affected rows.
 */
package app.ui.alert;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;

import model.DailyForecast2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class EarthquakeListAdapter extends RecyclerView.Adapter {

    /**
     * The list the rows show. getItemCount and onBindViewHolder read it, and the owner replaces
     * its contents wholesale.
     */
    public final ArrayList<DailyForecast2> items = new ArrayList<>();
    /**
     * Snapshot of the previous items, read only by diffCallback. It must be filled before items
     * changes, or the diff compares the new list with itself.
     */
    public final ArrayList<DailyForecast2> oldItems = new ArrayList<>();
    public final SimpleDateFormat timeFormat;
    public DailyForecast2 selectedItem;
    /**
     * Both checks use equals, so any pair matched as the same item also counts as unchanged, and
     * the diff does not rebind it.
     */
    public final DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return items.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(items.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(items.get(newItemPosition));
        }
    };
    /**
     * The styling fields below are read only in onCreateViewHolder. Changing them later does not
     * restyle rows that already exist.
     */
    public int titleColor;
    public float titleSize;
    public int timeColor;
    public float magSize;
    /**
     * Multiplier on the px sizes. For example, magSize 24px times 1.5 gives 36px text.
     */
    public float textScale = 1;
    public boolean darkMode;
    /**
     * Index hint for selectedItem. It can be stale after the list changes, so notifyItemIfChanged
     * checks it before use.
     */
    public int selectedPosition;
    /**
     * holder.tag is set in onBindViewHolder. getAdapterPosition can return -1 (NO_POSITION), which
     * notifyItemIfChanged treats as out of range and answers with a search.
     */
    public final ItemViewHolder.ItemClickListener clickListener = new ItemViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(ItemViewHolder holder) {
            EarthquakeListAdapter adapter = EarthquakeListAdapter.this;
            DailyForecast2 item = (DailyForecast2) holder.tag;
            int position = holder.getAdapterPosition();
            // Only the scene card's adapter is created, so the click goes to that card
            EarthquakeSceneCard.selectItem(((EarthquakeSceneCard.EarthquakeSceneAdapter) adapter).card, item, position);
        }
    };

    /**
     * The pattern is the user's date pattern plus "HH:mm:ss(z)" or "h:mm:ss a(z)". Locale.US fixes
     * the AM/PM text, and the zone is the device default at construction. Sizes are converted from
     * dp to px, so 12dp at density 2.0 becomes 24px.
     */
    public EarthquakeListAdapter(Context context) {
        timeFormat = new SimpleDateFormat(WeatherUiApi.preferenceManager.getDatePattern() + " "
                + (WeatherUiApi.preferenceManager.is24HourFormat() ? "HH:mm:ss" : "h:mm:ss a") + "(z)", Locale.US);
        timeFormat.setTimeZone(TimeZone.getDefault());
        magSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        titleSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
    }

    /**
     * Linear scan by equals. It returns the first match, or -1 when the item is absent.
     */
    public int indexOf(DailyForecast2 e) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(e)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The position is trusted only if it is in range and the row there still equals the item.
     * Otherwise the first equal row is notified, and nothing is notified if none matches. For
     * example, with hint 3 and a list of 2, the method scans.
     */
    public final void notifyItemIfChanged(DailyForecast2 item, int position) {
        if (position < 0 || position >= items.size() || !items.get(position).equals(item)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(item)) {
                    notifyItemChanged(i);
                    return;
                }
            }
        } else {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sizes are set in px because the constructor already converted them. Titles and key labels
     * use titleSize, and every other text uses magSize.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_earthquake_scene_item, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        AppCompatTextView tvMag = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_mag);
        AppCompatTextView tvTitle = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_title);
        AppCompatTextView tvTime = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_time);
        tvTitle.setTextColor(titleColor);
        tvTime.setTextColor(timeColor);
        tvMag.setTextSize(TypedValue.COMPLEX_UNIT_PX, magSize * textScale);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize * textScale);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, magSize * textScale);

        ImageView icLocation = (AppCompatImageView) itemViewHolder.findView(ViewIds.base_earthquake_iv_location);
        AppCompatTextView tvLocationKey = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_location_key);
        AppCompatTextView tvLocationValue = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_location_value);
        ImageView icDepth = (AppCompatImageView) itemViewHolder.findView(ViewIds.base_earthquake_iv_depth);
        AppCompatTextView tvDepthKey = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_depth_key);
        AppCompatTextView tvDepthValue = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_depth_value);
        AppCompatTextView tvDetail = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_detail);
        tvLocationKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize * textScale);
        tvLocationValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, magSize * textScale);
        tvDepthKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize * textScale);
        tvDepthValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, magSize * textScale);
        tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, magSize * textScale);
        tvLocationKey.setTextColor(titleColor);
        tvLocationValue.setTextColor(timeColor);
        tvDepthKey.setTextColor(titleColor);
        tvDepthValue.setTextColor(timeColor);
        tvDetail.setTextColor(timeColor);
        View line1 = itemViewHolder.findView(ViewIds.base_earthquake_line_1);
        View line2 = itemViewHolder.findView(ViewIds.base_earthquake_line_2);

        // Dark mode tints the icons grey and draws half-transparent black dividers. Light mode
        // uses white icons and half-transparent white dividers.
        if (darkMode) {
            icLocation.setColorFilter(0xFF666666);
            icDepth.setColorFilter(0xFF666666);
            line1.setBackgroundColor(0x7F000000);
            line2.setBackgroundColor(0x7F000000);
        } else {
            icLocation.setColorFilter(0xFFFFFFFF);
            icDepth.setColorFilter(0xFFFFFFFF);
            line1.setBackgroundColor(0x7FFFFFFF);
            line2.setBackgroundColor(0x7FFFFFFF);
        }

        itemViewHolder.setItemClickListener(clickListener);

        return itemViewHolder;
    }

    /**
     * The tag is set here so a click can recover the bound event. Magnitude shows two decimals, so
     * 4.567 becomes "4.57".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        DailyForecast2 item = items.get(position);
        itemViewHolder.tag = item;
        AppCompatTextView tvMag = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_mag);
        AppCompatTextView tvTitle = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_title);
        AppCompatTextView tvTime = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_time);
        tvMag.setText(String.format(Locale.US, "%.2f", item.magnitude));
        tvTitle.setText(item.title);
        tvTime.setText(timeFormat.format(new Date(item.time)));
        View icDetail = itemViewHolder.findView(ViewIds.base_earthquake_div_details);
        // Details are only expanded for the selected event
        if (item.equals(selectedItem)) {
            icDetail.setVisibility(View.VISIBLE);
            AppCompatTextView tvLocationValue = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_location_value);
            AppCompatTextView tvDepthValue = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_depth_value);
            AppCompatTextView tvDetail = (AppCompatTextView) itemViewHolder.findView(ViewIds.base_earthquake_tv_detail);
            // The hemisphere letter comes from the sign, then every "-" is stripped. For example,
            // -33.4567 and 151.2 give "33.457°S,151.200°E". A value of exactly 0 is labelled S or
            // W.
            tvLocationValue.setText(String.format(Locale.US, "%.3f°%s,%.3f°%s", item.latitude, item.latitude > 0 ? "N" : "S", item.longitude, (item.longitude > 0 ? "E" : "W")).replace("-", ""));
            // One decimal place, so a depth of 35.27 shows "35.3km".
            tvDepthValue.setText(String.format(Locale.US, "%.1fkm", item.depth));
            tvDetail.setText(item.detail);
        } else {
            // Recycled holders can come from the selected row, so the detail section is hidden
            // explicitly.
            icDetail.setVisibility(View.GONE);
        }
    }
}
