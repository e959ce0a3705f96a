/*
 * Builds the full volcano list on a page when VolcanoFeedLoader delivers entries. It creates a new
 * VolcanoQuakeAdapter holding every entry, a vertical LinearLayoutManager, a VolcanoScrollListener
 * that shares that manager, and an ItemClickListener that opens row details. Both the result path
 * and the error path hide the list spinner first.
 */
package app.volcano;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import java.util.List;
import java.util.Objects;

import volcano.feed.VolcanoEntry;
import volcano.feed.VolcanoFeedLoader;

public class PageDataCallback implements VolcanoFeedLoader.LoadCallback {
    public final CpJpVolcanoEarthQuakeInfoPage page;

    public PageDataCallback(CpJpVolcanoEarthQuakeInfoPage page) {
        this.page = page;
    }

    @Override
    public void onResult(List<VolcanoEntry> entries, boolean fromCache) {
        ((ContentLoadingProgressBar) page.binding.listProgressBar).hide();

        CpJpVolcanoEarthQuakeInfoPage p = page;
        Objects.requireNonNull(p);

        // Unlike the card, nothing is trimmed here; the adapter takes the list as delivered.
        VolcanoQuakeAdapter adapter = new VolcanoQuakeAdapter();
        adapter.items = entries;

        LinearLayoutManager layoutManager = new LinearLayoutManager(p.getContext());
        ((RecyclerView) p.binding.volcanoList).setLayoutManager(layoutManager);
        ((RecyclerView) p.binding.volcanoList).setItemViewCacheSize(100);
        ((RecyclerView) p.binding.volcanoList).setAdapter(adapter);
        ((RecyclerView) p.binding.volcanoList).addOnScrollListener(
                new VolcanoScrollListener(p, adapter, layoutManager)
        );
        adapter.itemClickListener = new ItemClickListener(p, adapter);
    }

    /**
     * On an error the list progress bar is hidden so the page does not keep loading forever.
     */
    @Override
    public void onError(String message) {
        ((ContentLoadingProgressBar) page.binding.listProgressBar).hide();
    }
}
