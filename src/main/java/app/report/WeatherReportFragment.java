/*
 * Fragment that hosts the weather report page. createBinding inflates and wraps the page.
 * setupViews shows or hides the list progress bar depending on the cache timestamp, then starts a
 * loader refresh with a callback bound to the page. onDestroy releases the banner ad, the list
 * adapter, the scroll listeners and the loader listener.
 */
package app.report;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

import base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import app.resources.ColorRes;
import app.resources.LayoutRes;
import ui.binding.WeatherReportBinding;
import app.cache.CacheTimestampStore;

import java.util.Objects;

public class WeatherReportFragment extends BaseFragment {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(LayoutRes.base_cp_fragment_report, null, false);
        // Inflated without a parent, so the root is the page itself; the cast relies on the
        // layout's root being a CpJpWeatherReportPage.
        Objects.requireNonNull(view, "rootView");
        return new WeatherReportBinding((CpJpWeatherReportPage) view);
    }

    @Override
    public void setupViews() {
        CpJpWeatherReportPage page = ((WeatherReportBinding) binding).page;
        // show the progress bar only when nothing has been cached yet
        if (CacheTimestampStore.getTimestamp(page.getContext()) == 0L) {
            ((ContentLoadingProgressBar) page.binding.listProgress).getIndeterminateDrawable()
                    .setColorFilter(page.getResources().getColor(ColorRes.base_jp_report_list_main_text_color),
                    PorterDuff.Mode.MULTIPLY);
            ((ContentLoadingProgressBar) page.binding.listProgress).show();
        } else {
            ((ContentLoadingProgressBar) page.binding.listProgress).hide();
        }
        // The refresh runs after the progress state is set, so an empty cache shows the spinner
        // while loading.
        page.loader.refresh(page.getContext(), new ReportPageCallback(page));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CpJpWeatherReportPage page = ((WeatherReportBinding) binding).page;
        if (page.bannerAd != null) {
            ((FrameLayout) page.binding.adContainer).removeAllViews();
            page.bannerAd.destroy();
            page.bannerAd = null;
        }
        ((RecyclerView) page.binding.recyclerView).setAdapter(null);
        ((RecyclerView) page.binding.recyclerView).removeAllViews();
        ((RecyclerView) page.binding.recyclerView).clearOnScrollListeners();
        // Clearing the listener detaches the loader from this destroyed page.
        page.loader.listener = null;
    }

}
