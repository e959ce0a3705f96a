/*
 * Shows one ad card in the forecast list and keeps it collapsed until an ad arrives. bindData
 * hides the card and, unless helper.itemTypes already holds the position, posts an AdLoadTask that
 * asks AdsHelper to fill frameContainer. AdLoadListener then either shows the card or records the
 * position as ad-less. reset destroys the ad so that the next bind loads again.
 */
package app.forecast.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adholder.AdHolder;
import app.callback.ListCallback;
import app.res.WeatherData;
import app.ui.binding.ToolbarSectionBinding;
import util.Logger;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.application.BaseApplication;

import weather.forecast.radar.channel.R;

public class LargeAdViewHolder extends BaseCardViewHolder<ToolbarSectionBinding> {

    /**
     * Set by onLoaded and cleared by reset. While it is non-null, bindData returns at once and
     * leaves the shown ad in place.
     */
    public AdHolder ad;

    public LargeAdViewHolder(ToolbarSectionBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void initViews(ToolbarSectionBinding viewBinding) {
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        if (ad != null) {
            return;
        }

        setTopMargin(1);
        binding.contentLayout.setVisibility(View.GONE);
        // A position recorded by onRefresh stays collapsed and is not loaded again here.
        if (helper != null && helper.itemTypes.contains(position)) {
            return;
        }

        // post runs the load from the view's message queue after bindData returns, not during the
        // bind.
        binding.contentLayout.post(new AdLoadTask(this, position));
    }

    public final void setTopMargin(int value) {
        // The cast needs contentLayout to carry RecyclerView.LayoutParams; any other params type
        // throws ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.contentLayout.getLayoutParams();
        params.setMargins(0, value, 0, 0);
        binding.contentLayout.setLayoutParams(params);
    }

    @Override
    public void reset() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }

        AdsHelper.getInstance(BaseApplication.instance).releaseAdView(202, binding.frameContainer);
        binding.frameContainer.removeAllViews();
    }

    public static class AdLoadTask implements Runnable {

        public final LargeAdViewHolder holder;
        public final int position;

        public AdLoadTask(LargeAdViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        /**
         * position is the one captured at bind time, so the callbacks use it even if the holder
         * was rebound in the meantime.
         */
        @Override
        public void run() {
            AdsHelper.getInstance(BaseApplication.instance)
                    .loadAd(holder.itemView.getContext(),
                            holder.binding.frameContainer,
                            "", 0,
                            true,
                            new AdLoadListener(this));
        }

        public static class AdLoadListener implements ListCallback {

            public final AdLoadTask task;

            public AdLoadListener(AdLoadTask task) {
                this.task = task;
            }

            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            public void onRefresh() {
                // remember this position as ad-less and collapse the card
                if (task.holder.helper != null) {
                    task.holder.helper.itemTypes.add(task.position);
                }
                task.holder.setTopMargin(1);
                task.holder.binding.contentLayout.setVisibility(View.GONE);

                // The rebind this triggers stops at bindData's itemTypes check, so the slot is not
                // retried.
                if (task.holder.helper != null) {
                    task.holder.helper.notifyItemChanged(task.position);
                }
            }

            @Override
            public void onLoaded(AdHolder ad) {
                AdHolder adHolder = (AdHolder) ad;
                task.holder.ad = adHolder;
                // getDimension gives pixels as a float and the cast truncates them, e.g. 42.5
                // becomes 42.
                int margin = (int) BaseApplication.instance
                        .getResources().getDimension(R.dimen.dp_16);
                task.holder.setTopMargin(margin);
                task.holder.binding.contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(String msg) {
                // A failure only logs. The card stays collapsed and the position is not recorded,
                // so a later bind tries again.
                Logger.warn("LargeAdViewHolder", "ads fail :" + msg);
            }
        }
    }

    public static final int DEFAULT_INDEX = 0;
}
