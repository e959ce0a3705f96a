/*
 * Re-notifies certain visible rows of the volcano list with an Integer payload each time scrolling
 * comes to rest, so VolcanoQuakeAdapter's payload bind runs for them.
 */
package app.volcano;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import java.util.Objects;

public class VolcanoScrollListener extends RecyclerView.OnScrollListener {
    public final VolcanoQuakeAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public VolcanoScrollListener(CpJpVolcanoEarthQuakeInfoPage page, VolcanoQuakeAdapter volcanoQuakeAdapter, LinearLayoutManager linearLayoutManager) {
        super();
        adapter = volcanoQuakeAdapter;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 2 is RecyclerView's settling state and 0 is its idle state.
        if (2 == newState) {
            Objects.requireNonNull(adapter);
        } else {
            Objects.requireNonNull(adapter);
        }
        if (newState == 0) {
            // Once scrolling stops, notify the visible rows at positions 2, 9, 16, ... with a payload
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // The last visible position is not tested. With rows 0 to 10 visible, positions 0
            // through 9 are checked and rows 2 and 9 are notified. With an empty list both
            // positions are -1, so the loop does not run.
            for (; firstVisibleItemPosition < lastVisibleItemPosition; firstVisibleItemPosition++) {
                if (firstVisibleItemPosition % 7 == 2) {
                    adapter.notifyItemChanged(firstVisibleItemPosition, Integer.valueOf(1));
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
