/*
 * Shows saved cities' weather as management rows and reports taps, long presses and delete taps to
 * a CityListCallback. Each CityViewHolder reports clicks through the adapter's holder callbacks,
 * which look up the WeatherData at the reported position. An edit mode toggles the move and delete
 * icons, and setEditMode posts refreshRunnable to the main thread to apply it. The constructor
 * attaches an ItemTouchHelper built on CityDragCallback to the RecyclerView it is given.
 */
package app.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.res.WeatherData;
import model.DailyForecast;
import model.HourlyForecast;
import touch.CityDragCallback;
import utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weather.forecast.radar.channel.R;

public class CityListAdapter extends RecyclerView.Adapter {
    /**
     * Used to find bound holders during edit refreshes and to attach the drag helper; may be null.
     */
    public final RecyclerView recyclerView;
    public final CityDragCallback touchCallback;
    /**
     * Filled by outside code; the positions reported to the callbacks index into this list.
     */
    public final ArrayList<WeatherData> items = new ArrayList<>();
    public CityListCallback callback;
    public final ClickableViewHolder.ClickCallback holderClickCallback = new ClickableViewHolder.ClickCallback() {
        @Override
        public void onItemClicked(ClickableViewHolder holder, int position) {
            if (callback != null) {
                // Drops a position past the end, for example after the list shrank, so getCity
                // cannot throw for it here.
                if (position >= 0 && position < getItemCount()) {
                    callback.onItemClick(getCity(position), position);
                }
            }
        }
    };
    public final ClickableViewHolder.LongClickCallback holderLongClickCallback = new ClickableViewHolder.LongClickCallback() {
        @Override
        public void onItemLongClicked(ClickableViewHolder holder, int position) {
            if (callback != null) {
                if (position >= 0 && position < getItemCount()) {
                    callback.onItemLongClick(getCity(position), position);
                }
            }
        }
    };
    /**
     * Installed on every holder by onCreateViewHolder and fired by the delete icon's click
     * listener.
     */
    public final CityViewHolder.DeleteCallback actionCallback = new CityViewHolder.DeleteCallback() {
        @Override
        public void onDeleteItemClicked(ClickableViewHolder holder, int position) {
            if (callback != null) {
                callback.onItemDeleteClick(getCity(position), position);
            }
        }
    };
    /**
     * Read by updateEditControls; change it through setEditMode so the rows are refreshed.
     */
    public boolean editMode = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Updates the edit controls of visible rows and rebinds the others.
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // In a right-to-left locale every row is rebound with notifyDataSetChanged instead of
            // being updated in place.
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
            if (rtl) {
                notifyDataSetChanged();
                return;
            }
            if (recyclerView == null) {
                notifyDataSetChanged();
            } else {
                // findViewHolderForAdapterPosition gives null for positions without an attached
                // holder; those are marked changed, so onBindViewHolder applies editMode when they
                // are bound.
                for (int i = 0, s = getItemCount(); i < s; i++) {
                    CityViewHolder holder = (CityViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        updateEditControls(holder, i);
                    } else {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    };

    public static class CityViewHolder extends ClickableViewHolder {
        public DeleteCallback deleteCallback;

        public interface DeleteCallback {
            void onDeleteItemClicked(ClickableViewHolder holder, int position);
        }

        public CityViewHolder(View itemView) {
            super(itemView);
            View deleteIv = findView(R.id.item_rv_management_city_iv_delete);
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps on a holder that has no adapter position, such as one that is
                    // being removed.
                    if (deleteCallback == null || getBindingAdapterPosition() < 0) {
                        return;
                    }
                    deleteCallback.onDeleteItemClicked(CityViewHolder.this, getAdapterPosition());
                }
            });
        }
    }

    public CityListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchCallback = new CityDragCallback();
        // Needs recyclerView to be assigned first, because the helper attaches to it.
        setItemTouchMoveCallback3();
    }

    public WeatherData getCity(int position) {
        return items.get(position);
    }

    public final void updateEditControls(CityViewHolder holder, int position) {
        boolean isCurrentCity = items.get(position).cityInfo.currentLocation;
        // The controls show in edit mode for every row except a current-location city at position
        // 0. For example, a current-location city at position 2 still shows them, while one at
        // position 0 hides both icons.
        if (editMode && (!isCurrentCity || (isCurrentCity && position > 0))) {
            holder.findView(R.id.item_rv_management_city_iv_move).setVisibility(View.VISIBLE);
            holder.findView(R.id.item_rv_management_city_iv_delete).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.item_rv_management_city_iv_move).setVisibility(View.GONE);
            holder.findView(R.id.item_rv_management_city_iv_delete).setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Removing any pending refresh first means quick successive toggles run the refresh once,
        // with the latest editMode.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CityViewHolder holder = (CityViewHolder) viewHolder;
        WeatherData data = items.get(position);
        AppCompatImageView iconIv = (AppCompatImageView) holder.findView(R.id.item_rv_management_city_icon);
        // The icon comes from the first hourly forecast derived from the daily forecasts, and
        // stays the sunny drawable when there is none.
        List<HourlyForecast> list = WeatherUtils.toHourlyForecasts(data.getDailyForecasts());
        int placeholderRes = R.drawable.ic_weather01_sunny;
        if (!list.isEmpty()) {
            HourlyForecast first = list.get(0);
            placeholderRes = WeatherUtils.getWeatherIconRes(first.weatherCode);
        }
        iconIv.setImageResource(placeholderRes);

        String cityName = data.cityInfo.name;
        AppCompatTextView namePlainTv = (AppCompatTextView) holder.findView(R.id.item_rv_management_city_tv_name);
        // Both name views get the same text; the visibility block below decides which one shows.
        namePlainTv.setText(cityName);
        AppCompatTextView nameLocationTv = (AppCompatTextView) holder.findView(R.id.item_rv_management_city_tv_name_location);
        nameLocationTv.setText(cityName);

        AppCompatTextView countryTv = (AppCompatTextView) holder.findView(R.id.item_rv_management_city_tv_country);
        countryTv.setText(data.cityInfo.country);

        AppCompatImageView locationIv = (AppCompatImageView) holder.findView(R.id.item_rv_management_city_iv_location);
        // A current-location city shows the location marker and the name view paired with it,
        // using INVISIBLE so the layout keeps its space.
        if (data.cityInfo.currentLocation) {
            locationIv.setVisibility(View.VISIBLE);
            nameLocationTv.setVisibility(View.VISIBLE);
            namePlainTv.setVisibility(View.INVISIBLE);
        } else {
            locationIv.setVisibility(View.INVISIBLE);
            nameLocationTv.setVisibility(View.INVISIBLE);
            namePlainTv.setVisibility(View.VISIBLE);
        }

        AppCompatTextView tempTv = (AppCompatTextView) holder.findView(R.id.item_rv_management_city_tv_temp);
        List<DailyForecast> dailyForecasts = WeatherUtils.dailyForecastsOf(data);
        // With no daily forecasts the temperature view is removed from layout with GONE rather
        // than left blank.
        if (dailyForecasts.isEmpty()) {
            tempTv.setVisibility(View.GONE);
        } else {
            DailyForecast dayTemp = dailyForecasts.get(0);
            String lowerTemp = WeatherUtils.formatLowTemp(dayTemp.minTemp);
            String highTemp = WeatherUtils.formatHighTemp(dayTemp.maxTemp);
            // Shows the first day's formatted minimum and maximum separated by a slash, low first.
            tempTv.setText(lowerTemp + "/" + highTemp);
            tempTv.setVisibility(View.VISIBLE);
        }

        // Applies the current edit mode so recycled holders do not keep icons from an earlier row.
        updateEditControls(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_management_city, parent, false);
        CityViewHolder holder = new CityViewHolder(view);
        // Wires the holder's click and long-click listeners to the adapter callbacks, and sets the
        // delete callback, once per created holder.
        holder.clickCallback = holderClickCallback;
        if (holderClickCallback == null) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(holder.clickListener);
        }
        holder.longClickCallback = holderLongClickCallback;
        if (holderLongClickCallback == null) {
            holder.itemView.setOnLongClickListener(null);
        } else {
            holder.itemView.setOnLongClickListener(holder.longClickListener);
        }
        holder.deleteCallback = actionCallback;
        return holder;
    }

    private void setItemTouchMoveCallback3() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Implemented by the screen that owns the list; each method receives the WeatherData and its
     * adapter position.
     */
    public interface CityListCallback {
        void onItemClick(WeatherData city, int position);

        void onItemLongClick(WeatherData city, int position);

        void onItemDeleteClick(WeatherData city, int position);
    }
}
