/*
 * Hosts the volcano and earthquake page. It inflates the page layout as the binding and starts a
 * feed load whose PageDataCallback builds the list. On destroy it cancels that loader and detaches
 * the list's adapter, views and scroll listeners.
 */
package app.volcano;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ColorRes;
import app.resources.LayoutRes;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import base.BaseFragment;

import ui.binding.VolcanoQuakeBinding;

import java.util.Objects;

import volcano.feed.VolcanoFeedLoader;

import cache.CacheTimestampStore;

public class VolcanoEarthQuakeFragment extends BaseFragment {
    @Override
    public ViewBinding createBinding() {
        // The layout's root must be a CpJpVolcanoEarthQuakeInfoPage, since it is cast to one for
        // the binding. No parent is given, so the view is not attached here.
        View rootView = getLayoutInflater().inflate(LayoutRes.base_cp_fragment_volcano_eq, null, false);
        Objects.requireNonNull(rootView, "rootView");
        return new VolcanoQuakeBinding((CpJpVolcanoEarthQuakeInfoPage) rootView);
    }

    @Override
    public void setupViews() {
        CpJpVolcanoEarthQuakeInfoPage page = ((VolcanoQuakeBinding) binding).page;
        Objects.requireNonNull(page);
        // Each call reuses page.dataLoader, the loader that onDestroy cancels.
        VolcanoFeedLoader loader = page.dataLoader;
        // A stored timestamp of 0 shows the tinted spinner until PageDataCallback hides it; any
        // other value hides the spinner at once.
        if (CacheTimestampStore.getTimestamp(page.getContext()) == 0L) {
            ((ContentLoadingProgressBar) page.binding.listProgressBar).getIndeterminateDrawable()
                    .setColorFilter(page.getResources().getColor(ColorRes.base_jp_report_list_main_text_color),
                            PorterDuff.Mode.MULTIPLY);
            ((ContentLoadingProgressBar) page.binding.listProgressBar).show();
        } else {
            ((ContentLoadingProgressBar) page.binding.listProgressBar).hide();
        }

        PageDataCallback callback = new PageDataCallback(page);
        loader.loadVolcanoes(page.getContext(), callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CpJpVolcanoEarthQuakeInfoPage page = ((VolcanoQuakeBinding) binding).page;
        // The loader is cancelled before the list is detached. Clearing scroll listeners also
        // removes every VolcanoScrollListener that PageDataCallback results added.
        page.dataLoader.cancel();
        ((RecyclerView) page.binding.volcanoList).setAdapter(null);
        ((RecyclerView) page.binding.volcanoList).removeAllViews();
        ((RecyclerView) page.binding.volcanoList).clearOnScrollListeners();
    }
}
