/*
 * Fills a volcano summary card with at most two entries once VolcanoFeedLoader reports back. On
 * success it records the cache timestamp as the card's data version, and on null data or an error
 * it records -1.
 */
package app.volcano;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoItemClickRelay;

import java.util.List;

import volcano.feed.VolcanoEntry;
import volcano.feed.VolcanoFeedLoader;

import cache.CacheTimestampStore;

public class CardDataCallback implements VolcanoFeedLoader.LoadCallback {
    public final CpJpVolcanoEarthQuakeInfoCard volcanoCard;

    public CardDataCallback(CpJpVolcanoEarthQuakeInfoCard card) {
        volcanoCard = card;
    }

    @Override
    public void onResult(List<VolcanoEntry> entries, boolean fromCache) {
        volcanoCard.binding.progress.hide();
        if (entries == null) {
            volcanoCard.lastDataVersion = -1L;
            return;
        }
        volcanoCard.lastDataVersion = CacheTimestampStore.getTimestamp(volcanoCard.getContext());
        volcanoCard.adapter = new VolcanoQuakeAdapter();

        // Only the first two entries are shown: with five entries the list becomes entries 0 and
        // 1, and with one entry it is left as is. subList returns a view backed by the delivered
        // list.
        List<VolcanoEntry> trimmed = entries.size() > 2 ? entries.subList(0, 2) : entries;
        volcanoCard.adapter.items = trimmed;

        volcanoCard.binding.list.setLayoutManager(
                new LinearLayoutManager(volcanoCard.getContext())
        );
        volcanoCard.binding.list.setAdapter(volcanoCard.adapter);
        // The click relay is set after the adapter is attached, and it receives the card itself.
        volcanoCard.adapter.itemClickListener = new CpJpVolcanoItemClickRelay(volcanoCard);
    }

    @Override
    public void onError(String message) {
        // Errors hide the progress bar and reset the version.
        volcanoCard.binding.progress.hide();
        volcanoCard.lastDataVersion = -1L;
    }
}
