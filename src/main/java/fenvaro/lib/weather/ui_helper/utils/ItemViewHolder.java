/*
 * RecyclerView holder that caches child views by id and forwards item clicks to an
 * ItemClickListener. The constructor can pre-fill the cache from the given ids, and findView fills
 * it lazily. setItemClickListener puts the shared click handler on the item view; that handler
 * ignores clicks once the holder has no adapter position.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();
    public ItemClickListener listener;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null)
                return;
            //忽略已不再绑定到adapter位置的holder的点击
            if (getAdapterPosition() >= 0) {
                listener.onItemClick(ItemViewHolder.this);
            }
        }
    };
    public Object tag = null;

    public interface ItemClickListener {
        void onItemClick(ItemViewHolder ivh);
    }

    public ItemViewHolder(View view, int... viewIds) {
        super(view);
        for (int viewId : viewIds)
            findView(viewId);
    }

    /**
     * get view from cache, else use the original way
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            //not cache yet
            view = itemView.findViewById(viewId);
            // Only found views are cached, so a missing id is searched again on every call and
            // keeps returning null.
            if (view != null) {
                //cache
                views.put(viewId, view);
            }
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public void setItemClickListener(ItemClickListener l) {
        this.listener = l;
        if (l == null) {
            itemView.setOnClickListener(null);
        } else {
            itemView.setOnClickListener(clickListener);
        }
    }
}
