/*
 * Opens the detail panel of a volcano page when a list row is tapped. It enables the page's
 * back-press callback, slides the panel in and shows a tinted spinner over a cleared title and
 * text. It then queues a VolcanoDetailFetcher on the page loader's executor with the tapped
 * entry's link, level and title, plus a VolcanoPageRef for the result.
 */
package app.volcano;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.resources.ColorRes;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import java.util.Objects;

import adapter.BaseListAdapter;

import volcano.feed.VolcanoDetailFetcher;
import volcano.feed.VolcanoEntry;
import volcano.feed.VolcanoFeedLoader;

public class ItemClickListener implements BaseListAdapter.AdapterItemClickListener {
    public final CpJpVolcanoEarthQuakeInfoPage page;
    public final VolcanoQuakeAdapter adapter;

    public ItemClickListener(CpJpVolcanoEarthQuakeInfoPage page, VolcanoQuakeAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        CpJpVolcanoEarthQuakeInfoPage p = page;
        p.backPressCallback.setEnabled(true);
        VolcanoEntry item = (VolcanoEntry) adapter.getItem(position);

        Objects.requireNonNull(p);

        // The panel starts one root width to the right and slides to 0. With a 1080-pixel root it
        // travels 1080 pixels over 300 ms, speeding up as it goes.
        Animation slide = new TranslateAnimation(
                p.binding.getRoot().getWidth(), 0.0f, 0.0f, 0.0f);
        slide.setDuration(300L);
        slide.setInterpolator(new AccelerateInterpolator());

        ((ConstraintLayout) p.binding.detailPanel).startAnimation(slide);
        ((ConstraintLayout) p.binding.detailPanel).setVisibility(View.VISIBLE);
        ((ContentLoadingProgressBar) p.binding.detailProgressBar).getIndeterminateDrawable()
                .setColorFilter(
                        p.getResources().getColor(ColorRes.base_jp_detail_loading_color),
                        PorterDuff.Mode.MULTIPLY
                );
        ((ContentLoadingProgressBar) p.binding.detailProgressBar).setVisibility(View.VISIBLE);
        ((TextView) p.binding.detailTitle).setText(null);
        ((AppCompatTextView) p.binding.detailText).setText(null);

        VolcanoFeedLoader loader = p.dataLoader;
        int level = item.level;
        String link = item.link;
        String title = item.title;
        VolcanoPageRef pageRef = new VolcanoPageRef(p);

        // lastUrl is updated before the fetch is queued, so it names the most recently tapped link
        // even when no fetch is submitted.
        loader.lastUrl = link;
        // Once the executor is shut down no fetch is queued, and the panel stays open with its
        // spinner.
        if (!loader.executor.isShutdown()) {
            loader.executor.execute(new VolcanoDetailFetcher(loader, link, level, title, pageRef));
        }
    }
}
