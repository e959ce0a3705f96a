/*
 * Abstract adapter for a two-column grid of themes with section headers. Each ThemeListItem whose
 * theme is null is a header of view type 1 spanning both columns; any other item is a one-column
 * theme cell of type 2. Attaching installs the grid layout and keeps the RecyclerView, which
 * detaching clears, and clicks map a view back to its position through it. Theme cells load their
 * icon with Glide and hand the rest to the fragment's ThemeItemBinder. Both click handlers share a
 * single 250 ms debounce.
 */
package app.theme2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.weather.res.AlertConfig;
import app.resources.IdRes;
import app.weather.res.LayoutIds;

import java.util.ArrayList;

public abstract class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    public final ArrayList<ThemeListItem> items = new ArrayList<>();
    /**
     * Time in ms of the last click or long click, written by isRapidClick on every call.
     */
    public long lastClickTime;
    public RecyclerView recyclerView;
    public final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // 标题占满两列，主题项占一列
            return items.get(position).theme == null ? 2 : 1;
        }
    };

    /**
     * A click counts as rapid when it comes 1 to 249 ms after the previous one, and the time is
     * recorded either way. Clicks at 1000, 1200 and 1500 ms are therefore accepted, rejected and
     * accepted, since each is measured against the last click, rejected or not. Equal or earlier
     * times never count as rapid.
     */
    public final boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 250 && currentTime - lastClickTime > 0) {
            lastClickTime = currentTime;
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * Returns the first theme entry whose name equals id, skipping headers, or -1 if none matches;
     * theme names must be non-null because equals is called on them.
     */
    public int findPositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            AlertConfig theme = items.get(i).theme;
            if (theme != null && (theme.name.equals(id))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when the adapter is detached or when no holder is laid out at that position.
     */
    public RecyclerView.ViewHolder getViewHolder(int position) {
        return recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
    }

    public AlertConfig getItem(int position) {
        return items.get(position).theme;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).theme == null ? 1 : 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Any layout manager set earlier is replaced on each attach.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeListItem item = items.get(position);
        final AlertConfig theme = item.theme;
        if (theme == null) {
            ((AppCompatTextView) ThemeItemBinder.ThemeViewHolder.findChildView((ThemeItemBinder.ThemeViewHolder) holder,
                    IdRes.wrv_fg_theme_item_title)).setText(item.title);
        } else {
            // These casts require this adapter to be a ThemeWidgetFragment.ThemeAdapter whose
            // fragment presenter is a ThemeItemBinder.
            ThemeItemBinder presenter = (ThemeItemBinder) ((ThemeWidgetFragment.ThemeAdapter) this).fragment.presenter;
            AppCompatImageView icon = (AppCompatImageView) ThemeItemBinder.ThemeViewHolder.findChildView(
                    (ThemeItemBinder.ThemeViewHolder) holder, IdRes.wrv_fg_theme_item_icon);
            // An empty or null iconUrl loads the bundled iconRes; a URL loads with iconRes as both
            // placeholder and error image. Glide.with ties the request to the owner fragment's
            // lifecycle.
            if (TextUtils.isEmpty(theme.iconUrl)) {
                Fragment fragment = presenter.owner;
                Glide.with(fragment).load(theme.iconRes).into(icon);
            } else {
                Fragment fragment = presenter.owner;
                Glide.with(fragment)
                        .load(theme.iconUrl).placeholder(theme.iconRes).error(theme.iconRes).into(icon);
            }
            presenter.bindItem(holder, theme);
        }
    }

    @Override
    public void onClick(View v) {
        // A rejected click still moves lastClickTime forward.
        if (isRapidClick()) return;
        if (recyclerView == null) return;
        final int position = recyclerView.getChildAdapterPosition(v);
        // Guards against NO_POSITION (-1) and against positions beyond a list that has changed
        // since layout.
        if (position < 0 || position >= getItemCount()) return;
        AlertConfig theme = items.get(position).theme;
        if (theme != null) {
            // A theme with download info whose status is not 2 goes to onItemClick; with no info,
            // or with status 2, the theme is selected straight away.
            if (theme.info != null && theme.info.status != 2) {
                onItemClick(v, position, theme);
            } else {
                ((ThemeWidgetFragment.ThemeAdapter) this).fragment.onThemeSelected(theme);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new ThemeItemBinder.ThemeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.wrv_fragment_widget_theme_rv_title, parent, false));
                break;
            case 2:
                holder = new ThemeItemBinder.ThemeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.wrv_fragment_widget_theme_rv_item, parent, false));
                // Only theme cells get listeners, so headers ignore taps.
                holder.itemView.setOnClickListener(this);
                holder.itemView.setOnLongClickListener(this);
                break;
            default:
                throw new IllegalStateException("viewType 是未知的类型：" + viewType);
        }

        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The field is cleared only when it points to the RecyclerView being detached.
        if (this.recyclerView == recyclerView) this.recyclerView = null;
    }

    @Override
    public boolean onLongClick(View v) {
        // A rapid long press returns false and is not consumed, unlike the out-of-range case
        // below.
        if (isRapidClick()) return false;
        if (recyclerView == null) return false;
        final int position = recyclerView.getChildAdapterPosition(v);
        if (position < 0 || position >= getItemCount()) return true;
        AlertConfig theme = items.get(position).theme;
        if (theme != null) {
            // A long press sends any theme cell to onItemClick, whatever its download state.
            onItemClick(v, position, theme);
        }
        return true;
    }

    public abstract void onItemClick(View v, int position, AlertConfig theme);

    public static class ThemeListItem {
        public final String title;
        public final AlertConfig theme;

        public ThemeListItem(String title, AlertConfig theme) {
            this.title = title;
            this.theme = theme;
        }

        /**
         * Creates a header row with no theme.
         */
        public ThemeListItem(String title) {
            this.title = title;
            this.theme = null;
        }
    }
}
