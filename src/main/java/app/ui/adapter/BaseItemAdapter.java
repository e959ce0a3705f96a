/*
 * Adapts a list of items to RecyclerView rows whose views come from an ItemBinding that the
 * subclass builds. onCreateViewHolder asks createItemView for a binding and wraps it in an
 * ItemViewHolder. onBindViewHolder attaches the click listener and then hands the binding,
 * position and item to bindItem. The items list and itemClickListener are public and are read on
 * each bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<V extends ItemBinding, T> extends RecyclerView.Adapter {

    public Context context;
    /**
     * May be replaced or set to null; getItemCount and getItem both treat null as an empty list.
     */
    public List<T> items = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public static class ItemViewHolder<V2 extends ItemBinding> extends RecyclerView.ViewHolder {
        public V2 binding;

        public ItemViewHolder(V2 binding) {
            super(binding.root());
            this.binding = binding;
        }
    }

    /**
     * Returns null for a null list or a position outside 0..size-1, so callers need not
     * range-check.
     */
    public T getItem(int position) {
        if (items == null) {
            return null;
        }
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        V binding = createItemView(parent.getContext(), parent);
        ItemViewHolder<V> viewHolder = new ItemViewHolder<>(binding);
        return viewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder<V> holder = (ItemViewHolder<V>) viewHolder;
        if (itemClickListener != null) {
            // The lambda keeps the position given at bind time, and the listener is set only if
            // itemClickListener is non-null at that moment.
            holder.binding.root().setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
        if (items != null && items.size() > 0) {
            bindItem(holder.binding, position, items.get(position));
        } else {
            bindItem(holder.binding, position, null);
        }
    }

    public abstract V createItemView(Context context, ViewGroup parent);

    /**
     * Fills one row; by default through bindViewHolder, which the row adapters override.
     */
    public void bindItem(V binding, int position, T item) {
        bindViewHolder(binding, position, item);
    }

    public void bindViewHolder(V binding, int position, T item) {
    }
}
