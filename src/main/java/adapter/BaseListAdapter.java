/*
 * Gives a RecyclerView list whose rows are view bindings: subclasses inflate a row binding in
 * createViewHolder and fill it in bindViewHolder, while this class wraps each binding in a
 * BaseViewHolder, counts rows from items and looks up each row's item for binding. A tap on any
 * row reports its current adapter position to itemClickListener, if one is set.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * A list adapter over items, one view binding per row; a row tap reports its position.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows' data, read by position. Null counts as an empty list in getItemCount.
     */
    public List items;
    /**
     * Optional; taps are dropped while it is null.
     */
    public AdapterItemClickListener itemClickListener;

    public interface AdapterItemClickListener {
        void onItemClick(int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can hand the same binding back to bindViewHolder.
         */
        public final ViewBinding binding;

        public BaseViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called once per new row holder; the returned binding's root becomes the row view.
     */
    public abstract ViewBinding createViewHolder(Context context, ViewGroup parent);

    public abstract void bindViewHolder(ViewBinding binding, int position, Object item);

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // With items null the list shows no rows, so getItem is never asked for a position.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(createViewHolder(parent.getContext(), parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so a row that has moved
                // since it was bound reports where it is now.
                int position = holder.getAdapterPosition();
                // NO_POSITION comes back for a row that is being removed or not yet laid out; such
                // taps are ignored.
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BaseViewHolder instances.
        bindViewHolder(((BaseViewHolder) holder).binding, position, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        onBindViewHolder(holder, position);
    }
}
