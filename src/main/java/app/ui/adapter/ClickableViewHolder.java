/*
 * Holds a row view, forwards its clicks and long clicks with the holder's position to replaceable
 * callbacks, and caches child lookups by id. The owning adapter sets the callbacks and attaches
 * clickListener and longClickListener to the item view, which read the callbacks at event time.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ClickableViewHolder extends RecyclerView.ViewHolder {
    public ClickCallback clickCallback;
    public LongClickCallback longClickCallback;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A negative position means the holder is not currently tied to an adapter item, so
            // the tap is dropped.
            if (clickCallback == null || getAdapterPosition() < 0) {
                return;
            }
            clickCallback.onItemClicked(ClickableViewHolder.this, getAdapterPosition());
        }
    };
    public final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (longClickCallback == null || getAdapterPosition() < 0) {
                // Returning false leaves the long press unconsumed when nothing handles it.
                return false;
            }
            longClickCallback.onItemLongClicked(ClickableViewHolder.this, getBindingAdapterPosition());
            return true;
        }
    };
    public SparseArray<View> viewCache = new SparseArray<>();

    public interface ClickCallback {
        void onItemClicked(ClickableViewHolder holder, int position);
    }

    public interface LongClickCallback {
        void onItemLongClicked(ClickableViewHolder holder, int position);
    }

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    // Looks up a child view once and caches it by id.
    public <T extends View> T findView(int id) {
        // Only found views are cached, so a missing id is searched again on every call; the
        // unchecked cast means a wrong type fails at the caller.
        View view = viewCache.get(id);
        if (view != null) {
            return (T) view;
        } else {
            view = itemView.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
            return (T) view;
        }
    }
}
