/*
 * Shows the filtered life indexes in a three-column grid, with a progress bar while nothing is
 * available, and drives the detail animation on tap. The constructor wires up the grid, adapter
 * and click listener, registers listener with WeatherDataManager, then calls refresh. refresh asks
 * the data source for an update when its stale flag for bit 16 is set and rebinds from the current
 * life indexes. listener calls refresh again when an update succeeds with bit 0x10 set. On a tap,
 * the panel fills the activity's DetailViewHolder and computes the offset and scale from the
 * detail icon to the tapped card. It starts the activity's animator only if the detail is not
 * already shown. The panel assumes its Activity is a HealthLifeActivity.
 */
package app.ui.detail;

import app.ui.adapter.BaseItemAdapter;
import app.ui.adapter.MultiTypeItemAdapter;
import app.ui.binding.CardBinding;
import app.res.WeatherData;

import utils.WeatherUtils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.activity.HealthLifeActivity;

import model.LifeIndex;

import java.util.List;

import view.WeatherDataManager;

import weather.forecast.radar.channel.R;

/**
 * 健康指数详情面板列表（为了做动画效果用）
 *
 */
public abstract class HealthDetailPanel {
    /** 数据提供方，用来加载数据 */
    public final WeatherData dataSource;
    /**
     * The root view passed in; the progress bar and grid are looked up inside it.
     */
    public final View contentView;

    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MultiTypeItemAdapter adapter;

    public final WeatherData.UpdateCallback listener = new WeatherData.UpdateCallback() {
        @Override
        public void onUpdateSucceed(int dataMask) {
            // 0x10 is the same bit as the 16 that refresh requests, so updates of other data do
            // not rebind the grid.
            if ((dataMask & 0x10) != 0) {
                refresh();
            }
        }

        @Override
        public void onUpdateFailed(int dataMask, boolean firstLoad) {
        }
    };

    public HealthDetailPanel( Activity activity, WeatherData dataSource,  View rootView) {
        this.dataSource = dataSource;
        this.contentView = rootView;

        progressBar = rootView.findViewById(R.id.index_ProgressBar);
        recyclerView = rootView.findViewById(R.id.index_RecyclerView);

        // Three cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3)
        );

        adapter = new MultiTypeItemAdapter(1);
        // This unfiltered list is replaced almost at once by the refresh at the end of the
        // constructor.
        adapter.items = (List) dataSource.getLifeIndexes();
        adapter.itemClickListener = new BaseItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The holder is null when the tapped position is not currently laid out, and the
                // tap is then ignored.
                BaseItemAdapter.ItemViewHolder holder = (BaseItemAdapter.ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    LifeIndex data = (LifeIndex) adapter.getItem(position);
                    View anchorView = ((CardBinding) holder.binding).cardView;
                    // Any other Activity type fails here with a ClassCastException.
                    HealthLifeActivity healthActivity = (HealthLifeActivity) activity;
                    DetailViewHolder detailHolder = healthActivity.iconAnimator;
                    // Stored so that resetViews can make this card visible again after the
                    // animation.
                    detailHolder.sourceIconView = anchorView;
                    detailHolder.iconView.setImageResource(data.iconRes);
                    detailHolder.keyTextView.setText(data.name);
                    detailHolder.valueTextView.setText(data.value);
                    detailHolder.descTextView.setText(data.description);
                    // 计算图标移动到锚点View位置所需的位移和缩放
                    int[] iconLocation = new int[2];
                    int[] anchorLocation = new int[2];
                    detailHolder.iconView.getLocationOnScreen(iconLocation);
                    anchorView.getLocationOnScreen(anchorLocation);
                    float anchorWidth = anchorView.getWidth();
                    float anchorHeight = anchorView.getHeight();
                    float anchorCenterX = anchorWidth / 2.0F + anchorLocation[0];
                    float anchorCenterY = anchorHeight / 2.0F + anchorLocation[1];
                    float iconWidth = detailHolder.iconView.getWidth();
                    float iconHeight = detailHolder.iconView.getHeight();
                    // Offsets are measured between centers on screen. Example: card at (100,400),
                    // 300×300, has center (250,550); icon at (0,0), 150×150, has center (75,75);
                    // so offsetX=175 and offsetY=475.
                    detailHolder.offsetX = anchorCenterX - (iconWidth / 2.0F + iconLocation[0]);
                    detailHolder.offsetY = anchorCenterY - (iconHeight / 2.0F + iconLocation[1]);
                    // The delta equals anchor size divided by icon size, minus 1, so 1 + delta is
                    // the scale factor. In the example, (300−150)/150 = 1 gives a factor of 2.
                    detailHolder.scaleXDelta = (anchorWidth - iconWidth) / iconWidth;
                    detailHolder.scaleYDelta = (anchorHeight - iconHeight) / iconHeight;
                    // If the detail is already open, the texts and geometry are still updated, but
                    // the title and animation are not restarted.
                    if (!healthActivity.isDetailShown) {
                        ((AppCompatTextView) healthActivity.findViewById(R.id.toolbar_normal_tv_title)).setText(data.name);
                        healthActivity.animator.start();
                        healthActivity.isDetailShown = true;
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Registered after the adapter is attached, so a callback that arrives early finds a
        // working adapter.
        WeatherDataManager.addUpdateCallback(dataSource, listener);
        refresh();
    }

    public final void refresh() {
        // The update runs asynchronously; its success comes back through listener, which calls
        // refresh again with the new data.
        if (dataSource.getStaleFlags(16) != 0) {
            dataSource.doUpdate(true, 16);
        }

        // The list is filtered from whatever data is current, so older indexes stay visible while
        // an update is pending.
        List<LifeIndex> temp = WeatherUtils.filterLifeIndexes(dataSource.getLifeIndexes());

        // An empty result shows the spinner and clears the adapter's items instead of showing an
        // empty grid.
        if (temp.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            adapter.items = null;
        } else {
            progressBar.setVisibility(View.GONE);
            adapter.items = (List) temp;
        }
        // The whole grid is rebound, since the list may have been replaced entirely.
        adapter.notifyDataSetChanged();

    }

}
