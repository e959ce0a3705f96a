/*
 * Takes the RSS loader's results for the summary card. It stops the card's progress indicator,
 * stores the cache timestamp (or -1 when there are no items) and shows the first few items in the
 * card's list through a fresh ReportAdapter.
 */
package app.report;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cache.CacheTimestampStore;
import rss.RssItem;
import rss.WeatherRssLoader;

import com.fenvaro.jpweatherinfo.japan.report.ReportItemClickListener;
import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportCard;

import java.util.List;

public class ReportCardCallback implements WeatherRssLoader.RefreshListener {
    public final CpJpWeatherReportCard card;

    public ReportCardCallback(CpJpWeatherReportCard card)
    {
        super();
        this.card = card;
        return;
    }

    @Override
    public void onLoadFailed(String message)
    {
        // Only the timestamp is reset on failure; the progress indicator is hidden only in
        // onItemsLoaded.
        this.card.lastDataTime = -1L;
        return;
    }

    @Override
    public void onItemsLoaded(List<RssItem> items)
    {
        this.card.binding.progress.hide();
        if (items == null) {
            this.card.lastDataTime = -1L;
        } else {
            this.card.lastDataTime = CacheTimestampStore.getTimestamp(this.card.getContext());
            ReportAdapter adapter = new ReportAdapter();
            // the card shows at most three entries
            List<RssItem> shown = items;
            if (items.size() > 3) {
                // subList gives a view of the loaded list, not a copy. Five items show the first
                // three, and two items are shown as they are.
                shown = items.subList(0, 3);
            }
            adapter.items = shown;
            this.card.binding.list.setLayoutManager(new LinearLayoutManager(this.card.getContext()));
            this.card.binding.list.setAdapter(adapter);
            adapter.itemClickListener = new ReportItemClickListener(this.card, adapter);
        }
        return;
    }
}
