/*
 * Caches child views found by id for a RecyclerView holder.
 */
package app.settings;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }


    /**
     * The cast is unchecked, so asking for the wrong type fails at the caller. A missing id
     * returns null, is not cached and is searched again on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view != null) {
            return (T) view;
        }

        view = itemView.findViewById(viewId);
        if (view != null) {
            views.put(viewId, view);
        }
        return (T) view;
    }

    public String getString(int id) {
        return itemView.getResources().getString(id);
    }
}
