/*
 * Fills a theme cell's name, download progress bar, check mark and VIP mark from an AlertConfig
 * and the owning fragment's current theme. Child views are fetched through
 * ThemeViewHolder.findChildView. That method caches each found view by id inside the holder, so
 * later binds of a recycled holder skip findViewById. The holder passed in must be a
 * ThemeViewHolder, because every lookup casts it.
 */
package app.theme2;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.res.AlertConfig;
import app.resources.IdRes;
import app.resources.StringRes;
import app.weather.res.ThemeConfig;

import format.FileSizeFormatter;

public class ThemeItemBinder extends BaseItemBinder {
    public final ThemeWidgetFragment owner;

    public ThemeItemBinder(ThemeWidgetFragment fg) {
        owner = fg;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(RecyclerView.ViewHolder holder, AlertConfig item) {
        // Only a null holder is tolerated; item is dereferenced without a check.
        if (holder == null) return;

        // 名称
        TextView tv_name = (AppCompatTextView) ThemeViewHolder.findChildView((ThemeViewHolder) holder, IdRes.wrv_fg_theme_item_name);
        final AlertConfig.DownloadInfo download = item.info;
        if (download != null) {
            // The status picks the label: 0 and 3 show the title with its formatted size, and 2
            // shows the bare title. -2 shows a low-storage message, -1 and -3 show a failure
            // message, 4 shows the downloading text, and 1 adds a percentage, so progress 45 gives
            // the downloading text followed by " 45%". Any other status leaves whatever text this
            // recycled view last had.
            switch (download.status) {
                case 0:
                case 3:
                    tv_name.setText(owner.getString(item.titleRes) + "(" + FileSizeFormatter.format(item.info.size) + ")");
                    break;
                case 2:
                    tv_name.setText(owner.getString(item.titleRes));
                    break;
                case -2:
                    tv_name.setText(owner.getString(StringRes.fenvaro_low_internal_storage));
                    break;
                case -1:
                case -3:
                    tv_name.setText(owner.getString(StringRes.fenvaro_download_failed));
                    break;
                case 4:
                    tv_name.setText(owner.getString(StringRes.co_downloading));
                    break;
                case 1:
                    tv_name.setText(owner.getString(StringRes.co_downloading) + " " + item.info.progress + "%");
                    break;
            }

            // 依据下载情况设置进度条
            View progressBarDiv = ThemeViewHolder.findChildView((ThemeViewHolder) holder, IdRes.wrv_fg_theme_item_div_progress_bar);
            // The bar row is shown only while the status is 1 or 4, and its visibility is written
            // only when it changes.
            final int visibility = (download.status == 1
                    || download.status == 4) ? View.VISIBLE : View.GONE;
            if (progressBarDiv.getVisibility() != visibility) {
                progressBarDiv.setVisibility(visibility);
            }
            ContentLoadingProgressBar pb = (ContentLoadingProgressBar) ThemeViewHolder.findChildView((ThemeViewHolder) holder, IdRes.wrv_fg_theme_item_ProgressBar);
            // Progress is updated even when the bar row is hidden.
            pb.setProgress(item.info.progress);
        } else {
            // Without download info, the plain title is shown and the bar row is hidden.
            tv_name.setText(owner.getString(item.titleRes));

            // 依据下载情况设置进度条
            View progressBarDiv = ThemeViewHolder.findChildView((ThemeViewHolder) holder, IdRes.wrv_fg_theme_item_div_progress_bar);
            if (progressBarDiv.getVisibility() != View.GONE) {
                progressBarDiv.setVisibility(View.GONE);
            }
        }

        final AlertConfig current = owner.getCurrentTheme();
        View iv_check_mark = ThemeViewHolder.findChildView((ThemeViewHolder) holder, IdRes.wrv_fg_theme_item_iv_check_mark);
        // Only the item equal to the owner's current theme shows the check mark; every other cell
        // hides it, which clears state left over from recycling.
        if (item.equals(current)) {
            iv_check_mark.setVisibility(View.VISIBLE);
        } else {
            iv_check_mark.setVisibility(View.GONE);
        }

        View vipFlagView = ThemeViewHolder.findChildView((ThemeViewHolder) holder, IdRes.wrv_fg_theme_item_iv_vip_mark);
        // The VIP mark ends up hidden for every item, after ensureInitialized has run.
        ThemeConfig.ensureInitialized();
        vipFlagView.setVisibility(View.GONE);
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final SparseArray<View> views = new SparseArray<>();

        public ThemeViewHolder(View itemView) {
            super(itemView);
        }

        public static View findChildView(ThemeViewHolder holder, int resp) {
            View child = holder.views.get(resp);
            // Views that are not found are not cached, so a missing id is searched for again on
            // each call and yields null.
            if (child == null) {
                child = holder.itemView.findViewById(resp);
                if (child != null) {
                    holder.views.put(resp, child);
                }
            }
            return child;
        }
    }
}
