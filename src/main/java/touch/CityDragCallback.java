/*
 * Lets the user reorder the city list by long-press drag, but only while the adapter is in edit
 * mode; rows are swapped in adapter.items as the dragged row passes its neighbours.
 * getMovementFlags and onMove both consult fixed, so the located city in row 0 can't be picked up
 * and no other row can be dropped onto it. onSelectedChanged raises dragging when a drag starts.
 * clearView lowers it and hands a copy of the final order to WeatherDataManager.sortDatasources,
 * once per drag rather than once per step.
 */
package touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.res.WeatherData;
import app.ui.adapter.CityListAdapter;

/**
 * Reorders the managed cities by dragging in edit mode. A located city in the first row stays
 * there, as its move control is hidden; the new order is stored when the drag ends. dragging
 * tells the presenter not to refill the list meanwhile.
 */
public class CityDragCallback extends ItemTouchHelper.Callback {
    public boolean dragging;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Any other case gets 0 and can't be picked up: another adapter, edit mode off, a row
        // whose position is -1 while it changes, or the fixed row.
        if (adapter instanceof CityListAdapter && ((CityListAdapter) adapter).editMode
                && viewHolder.getBindingAdapterPosition() >= 0
                && !fixed((CityListAdapter) adapter, viewHolder.getBindingAdapterPosition())) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        CityListAdapter adapter = (CityListAdapter) recyclerView.getAdapter();
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Refusing -1 positions, out-of-range positions and the fixed row keeps the swap inside
        // items and keeps the located city at index 0.
        if (adapter == null || from < 0 || to < 0 || from >= adapter.items.size() || to >= adapter.items.size()
                || fixed(adapter, from) || fixed(adapter, to)) {
            return false;
        }
        // Each call swaps only the two rows involved, so a long drag is built from a run of such
        // swaps as the row passes its neighbours.
        Collections.swap(adapter.items, from, to);
        // notifyItemMoved moves the row on screen without rebinding it, keeping the list in step
        // with items.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /** A located city in the first row, which nothing moves or displaces. */
    private static boolean fixed(CityListAdapter adapter, int position) {
        return position == 0 && adapter.items.get(0).cityInfo.currentLocation;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragging = true;
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Only an interaction that onSelectedChanged marked as a drag leads to a sort call, and
        // the flag is cleared before it.
        if (dragging) {
            dragging = false;
            CityListAdapter adapter = (CityListAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                // A new ArrayList is passed, so the manager gets the order as it stands now, apart
                // from later changes to adapter.items.
                view.WeatherDataManager.sortDatasources(new ArrayList<WeatherData>(adapter.items));
            }
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
