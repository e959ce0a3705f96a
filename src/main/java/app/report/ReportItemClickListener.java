/*
 * Opens the tapped report in the page's detail view. It enables the page's back-press callback,
 * slides the detail layout in, hides the web view and starts loading the item's link. It then
 * shows a tinted progress spinner. The web view stays hidden until the load listener makes it
 * visible again.
 */
package app.report;

import android.graphics.PorterDuff;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import adapter.BaseListAdapter;
import app.resources.ColorRes;
import rss.RssItem;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

public class ReportItemClickListener implements BaseListAdapter.AdapterItemClickListener {
    public final ReportAdapter adapter;
    public final CpJpWeatherReportPage page;

    public ReportItemClickListener(CpJpWeatherReportPage page, ReportAdapter adapter)
    {
        super();
        this.page = page;
        this.adapter = adapter;
        return;
    }

    @Override
    public void onItemClick(int position)
    {
        this.page.backPressCallback.setEnabled(true);
        // slide the detail layout in from the right
        Animation animation = new TranslateAnimation(((float) this.page.binding.getRoot().getWidth()), 0.0F, 0.0F, 0.0F);
        // The slide lasts 300 ms on an accelerating curve, so the layout starts slowly at the
        // right edge and speeds up toward its final place.
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateInterpolator());
        ((ConstraintLayout) this.page.binding.detailLayout).startAnimation(animation);
        this.page.webView.setVisibility(8);
        ((ConstraintLayout) this.page.binding.detailLayout).setVisibility(0);
        ReportWebView webView = this.page.webView;
        String url = ((RssItem) this.adapter.getItem(position)).link;
        webView.loadUrl(url);
        // With the URL recorded, ReportWebViewClient sends navigation to any other URL to an
        // open-in-app dialog instead of loading it.
        webView.url = url;
        ((ContentLoadingProgressBar) this.page.binding.detailProgress).getIndeterminateDrawable().setColorFilter(this.page.getResources().getColor(ColorRes.base_jp_detail_loading_color), PorterDuff.Mode.MULTIPLY);
        ((ContentLoadingProgressBar) this.page.binding.detailProgress).setVisibility(0);
        return;
    }
}
