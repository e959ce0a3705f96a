/*
 * Shows a grid of life-index tiles for a city and fetches fresh index data when it is stale.
 * bindData gathers the tile views of both rows into indexItems and calls updateIndexItems.
 * updateIndexItems fills the tiles from the filtered index list and, when no request is in flight,
 * registers dataCallback and asks the item to update. dataCallback redraws on success; on both
 * success and failure it clears refreshPending and posts a LifeIndexRefreshTask that unregisters
 * it 100 ms later. reset posts the same task.
 */
package app.forecast.cards;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.WeatherData;
import app.ui.binding.LifeIndexHolderBinding;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import model.LifeIndex;
import utils.WeatherUtils;
import view.WeatherDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import weather.forecast.radar.channel.R;

public class LifeIndexViewHolder extends BaseCardViewHolder {
    /**
     * Wraps one tile view together with its icon, title and value children, which are found by id.
     */
    public static class LifeIndexItemHolder {
        public final AppCompatImageView iconView;
        public final AppCompatTextView titleView;
        public final AppCompatTextView valueView;
        public final View itemView;

        public LifeIndexItemHolder(View itemView, HealthLifeClickListener listener) {
            this.itemView = itemView;
            this.itemView.setBackgroundResource(R.drawable.item_ripple_white_selectable_item);

            iconView = itemView.findViewById(R.id.item_rv_life_index_iv_icon);
            titleView = itemView.findViewById(R.id.item_rv_life_index_tv_title);
            valueView = itemView.findViewById(R.id.item_rv_life_index_tv_value);
        }

        /**
         * A null index hides the tile as INVISIBLE, so it keeps its space in the row; maxLine is
         * the minimum number of title lines, which keeps tile heights the same.
         */
        public static void bindItem(LifeIndexItemHolder holder, LifeIndex index, int maxLine) {
            if (index == null) {
                holder.itemView.setVisibility(View.INVISIBLE);
                return;
            }

            holder.itemView.setVisibility(View.VISIBLE);

            holder.iconView.setImageResource(index.iconRes);
            holder.titleView.setText(index.title);
            holder.titleView.setMinLines(maxLine);
            holder.valueView.setText(index.value);
        }
    }

    public final ArrayList<LifeIndexItemHolder> indexItems = new ArrayList<>();
    /**
     * Starts as a new Object that is no LifeIndex, so the first full list always draws; it is
     * compared by reference to skip a redraw when the first index object has not changed.
     */
    public Object lastFirstItem = new Object();
    /**
     * True while an update requested by updateIndexItems has not yet reported back; while it is
     * set, no second request is made.
     */
    public boolean refreshPending = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the holder.
     */
    public Handler handler = new Handler();
    /**
     * 更新数据的回调监听器
     */
    public final WeatherData.UpdateCallback dataCallback = new WeatherData.UpdateCallback() {

        @Override
        public void onUpdateFailed(int failedFlag, boolean isForced) {
            // Bit 0x10 is 16, the same flag that updateIndexItems checks and requests.
            if ((failedFlag & 0x10) != 0) {

                handler.postDelayed(new LifeIndexRefreshTask(LifeIndexViewHolder.this), 100);
                refreshPending = false;
            }
        }

        @Override
        public void onUpdateSucceed(int succeedFlag) {
            if ((succeedFlag & 0x10) != 0) {
                try {
                    updateIndexItems();

                    handler.postDelayed(new LifeIndexRefreshTask(LifeIndexViewHolder.this), 100);
                    refreshPending = false;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public LifeIndexViewHolder(LifeIndexHolderBinding binding) {
        super(binding);
    }

    public void updateIndexItems() {
        List<LifeIndex> indexes = WeatherUtils.filterLifeIndexes(item.getLifeIndexes());

        // With fewer than six indexes the empty view is shown and every tile is hidden; clearing
        // lastFirstItem makes the next full list redraw, even when its first item is the same
        // object.
        if (indexes.isEmpty() || indexes.size() < 6) {
            lastFirstItem = null;
            ((LifeIndexHolderBinding) binding).emptyView.setVisibility(View.VISIBLE);
            for (int i = 0; i < indexItems.size(); i++) {
                LifeIndexItemHolder.bindItem(indexItems.get(i), null, 2);
            }
        } else {
            // Clearing the flag here lets the stale check below request another update whenever a
            // full list is present.
            refreshPending = false;

            LifeIndex firstItem = indexes.get(0);
            // Only the identity of the first element is checked, and it is taken before sorting,
            // so changes elsewhere in the list do not redraw while that element stays the same
            // instance.
            if (lastFirstItem != firstItem) {
                lastFirstItem = firstItem;
                ((LifeIndexHolderBinding) binding).emptyView.setVisibility(View.INVISIBLE);
                // Sorts the filtered list in place by title length, shortest first; titles of
                // length 8, 3 and 12 end up in the order 3, 8, 12.
                Collections.sort(indexes, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        LifeIndex s1 = (LifeIndex) o1;
                        LifeIndex s2 = (LifeIndex) o2;
                        return s1.title.length() - s2.title.length();
                    }
                });
                // Titles get two lines as soon as one of them is long
                int maxLine = 1;
                // With sorted title lengths 3, 8 and 12, the third reaches 10 and the loop stops
                // with maxLine 2.
                for (int i = 0; i < indexItems.size(); i++) {
                    if (indexes.get(i).title.length() >= 10) {
                        maxLine = 2;
                        break;
                    }
                }
                // Tiles past the number of indexes are hidden.
                for (int i = 0; i < indexItems.size(); i++) {
                    if (i < indexes.size()) {
                        LifeIndexItemHolder.bindItem(indexItems.get(i), indexes.get(i), maxLine);
                    } else {
                        LifeIndexItemHolder.bindItem(indexItems.get(i), null, maxLine);
                    }
                }
            }
        }

        // Skips a second request while one is still pending.
        if (refreshPending) {
            return;
        }

        int updateFlag;
        if ((updateFlag = item.getStaleFlags(16)) != 0) {

            refreshPending = true;
            // The callback is registered before the update is requested, so it is already in place
            // when the result arrives.
            WeatherDataManager.addUpdateCallback(item, dataCallback);

            item.doUpdate(true, 16);
        }
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        // The tile list is rebuilt on every bind and cleared first so no tile is added twice;
        // tiles of the first row come before those of the second.
        indexItems.clear();
        for (int i = 0; i < ((LifeIndexHolderBinding) binding).firstRow.getChildCount(); i++) {
            indexItems.add(new LifeIndexItemHolder(((LifeIndexHolderBinding) binding).firstRow.getChildAt(i), null));
        }
        for (int i = 0; i < ((LifeIndexHolderBinding) binding).secondRow.getChildCount(); i++) {
            indexItems.add(new LifeIndexItemHolder(((LifeIndexHolderBinding) binding).secondRow.getChildAt(i), null));
        }
        updateIndexItems();
    }

    @Override
    public void initViews(ViewBinding binding) {
        LifeIndexHolderBinding holderBinding = (LifeIndexHolderBinding) binding;

        ((MyMarqueeText) holderBinding.holderTitle.marquee).setText(R.string.w10_LifeIndex_title);
        ((ConstraintLayout) holderBinding.holderTitle.secondary).setOnClickListener(new HealthLifeClickListener(this));
    }

    @Override
    public void reset() {
        // With no item there is nothing registered to remove; otherwise the removal is posted 100
        // ms later, as in the callbacks.
        if (item != null) {
            handler.postDelayed(new LifeIndexRefreshTask(this), 100);
        }
    }
}
