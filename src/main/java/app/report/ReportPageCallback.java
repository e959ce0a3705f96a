/*
 * Fills the full report page once the RSS loader delivers items. It builds a new ReportAdapter for
 * all the items and sets up the list with a layout manager and a ReportScrollListener. It adds the
 * detail web view on the first load and wires row taps to ReportItemClickListener. A failed load
 * changes nothing, so the list spinner keeps showing.
 */
package app.report;

import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rss.RssItem;
import rss.WeatherRssLoader;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

import java.util.List;

public class ReportPageCallback implements WeatherRssLoader.RefreshListener {
    public final CpJpWeatherReportPage page;
    private ReportScrollListener scrollListener;

    public ReportPageCallback(CpJpWeatherReportPage page)
    {
        super();
        this.page = page;
        return;
    }

    @Override
    public void onLoadFailed(String message)
    {
        return;
    }

    @Override
    public void onItemsLoaded(List<RssItem> items)
    {
        ((ContentLoadingProgressBar) this.page.binding.listProgress).hide();
        ReportAdapter adapter = new ReportAdapter();
        // The whole list is shown here, unlike the card, which keeps only three items.
        adapter.items = items;
        // Up to 100 rows stay bound off screen. Every call replaces the scroll listener added
        // by the previous call.
        LinearLayoutManager manager = new LinearLayoutManager(this.page.getContext());
        ((RecyclerView) this.page.binding.recyclerView).setItemViewCacheSize(100);
        ((RecyclerView) this.page.binding.recyclerView).setLayoutManager(manager);
        if (this.scrollListener != null) {
            ((RecyclerView) this.page.binding.recyclerView).removeOnScrollListener(this.scrollListener);
        }
        this.scrollListener = new ReportScrollListener(this.page, adapter, manager);
        ((RecyclerView) this.page.binding.recyclerView).addOnScrollListener(this.scrollListener);
        ((RecyclerView) this.page.binding.recyclerView).setAdapter(adapter);
        // the web view is created only once per page
        if (((FrameLayout) this.page.binding.webContainer).getChildCount() == 0) {
            ReportWebView webView = new ReportWebView(this.page.getContext());
            this.page.webView = webView;
            ((FrameLayout) this.page.binding.webContainer).addView(this.page.webView, -1, -1);
            // The load listener ties this web view's results to the page's spinner and web view
            // visibility. The -1, -1 arguments above are MATCH_PARENT, so the web view fills the
            // container.
            this.page.webView.setIOnLoadResultListener(new ReportLoadListener(this.page));
        }
        adapter.itemClickListener = new ReportItemClickListener(this.page, adapter);
        return;
    }
}
