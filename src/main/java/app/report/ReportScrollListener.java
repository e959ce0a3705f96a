package app.report;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

/**
 * Refreshes selected rows with a partial update once the list comes to rest.
 */
public class ReportScrollListener extends RecyclerView.OnScrollListener {
    public final ReportAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public ReportScrollListener(CpJpWeatherReportPage page, ReportAdapter adapter, LinearLayoutManager layoutManager)
    {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        return;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (newState == 0) {
            int position = this.layoutManager.findFirstVisibleItemPosition();
            int lastPosition = this.layoutManager.findLastVisibleItemPosition();
            // once scrolling stops, refresh the visible rows whose position ends in 3
            while (position <= lastPosition) {
                // The bound includes lastPosition, so the last visible row is refreshed too. An
                // empty list gives -1 for both, and the single pass refreshes nothing.
                if ((position % 10) == 3) {
                    // Payload 1 sends the row through the payload path of onBindViewHolder.
                    this.adapter.notifyItemChanged(position, Integer.valueOf(1));
                }
                position++;
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
        return;
    }
}
