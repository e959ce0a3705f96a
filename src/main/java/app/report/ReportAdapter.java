/*
 * Binds RSS items into the rows of a RecyclerView list. createViewHolder inflates the row layout
 * and gathers four required child views into an InfoRowsBinding. bindViewHolder then fills a row
 * with a one-based number, the item title and its publish date. The date is parsed with an RFC
 * 1123 style pattern and shown again as year, month, day and hour, fixed to GMT+09:00. Each
 * adapter keeps its own two SimpleDateFormat objects.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import adapter.BaseListAdapter;
import app.resources.IdRes;
import app.resources.LayoutRes;
import rss.RssItem;
import ui.binding.InfoRowsBinding;
import util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ReportAdapter extends BaseListAdapter {
    public SimpleDateFormat japaneseDateFormat;
    public SimpleDateFormat rfc1123DateFormat;

    public ReportAdapter()
    {
        super();
        // Locale.US lets English day and month names such as Tue and Mar parse whatever the device
        // language is.
        this.rfc1123DateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        this.japaneseDateFormat = new SimpleDateFormat("y\u5e74 MM\u6708dd\u65e5 HH\u6642", Locale.JAPANESE);
        // Without this zone the output would follow the device's default zone; with it, a time of
        // 10:00:00 +0000 is shown with hour 19.
        this.japaneseDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
        return;
    }

    @Override
    public void bindViewHolder(ViewBinding viewBinding, int position, Object item)
    {
        InfoRowsBinding binding = ((InfoRowsBinding) viewBinding);
        RssItem rssItem = ((RssItem) item);
        // Positions start at zero, so the first row reads "1." and the fourth row reads "4.".
        binding.label1.setText(String.valueOf(position + 1).concat("."));
        binding.value.setText(rssItem.title);
        try {
            // show the feed's date in Japan time, or the raw text if it cannot be parsed
            Date date = this.rfc1123DateFormat.parse(rssItem.pubDate);
            if (date != null) {
                binding.label2.setText(this.japaneseDateFormat.format(date));
            } else {
                binding.label2.setText(rssItem.pubDate);
            }
        }
        catch (Throwable e) {
            // Throwable is caught, so errors other than parse failures also end in the raw text
            // and do not stop the bind.
            e.printStackTrace();
            binding.label2.setText(rssItem.pubDate);
        }
        return;
    }

    @Override
    public ViewBinding createViewHolder(Context context, ViewGroup parent)
    {
        // attachToRoot is false, so inflate does not add the row to the parent. The root is cast
        // to LinearLayout below, so the layout's root must be a LinearLayout.
        View root = LayoutInflater.from(context).inflate(LayoutRes.base_cp_item_weather_release_list, parent, false);
        // id is reassigned before each lookup. When a lookup fails, id still holds that view's ID,
        // so the exception names the first missing view. For example, a missing tv_time view gives
        // tv_time's resource name.
        int id = IdRes.div_ad;
        LinearLayout adContainer = (LinearLayout) ViewUtils.findChildViewById(root, id);
        if (adContainer != null) {
            id = IdRes.tv_num;
            TextView numberView = (TextView) ViewUtils.findChildViewById(root, id);
            if (numberView != null) {
                id = IdRes.tv_time;
                TextView timeView = (TextView) ViewUtils.findChildViewById(root, id);
                if (timeView != null) {
                    id = IdRes.tv_title;
                    TextView titleView = (TextView) ViewUtils.findChildViewById(root, id);
                    if (titleView != null) {
                        return new InfoRowsBinding(((LinearLayout) root), adContainer, numberView, timeView, titleView);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        BaseListAdapter.BaseViewHolder bindingHolder = (BaseListAdapter.BaseViewHolder) holder;
        super.onBindViewHolder(bindingHolder, position, payloads);
        if (payloads != null && payloads.size() > 0) {
            InfoRowsBinding binding = (InfoRowsBinding) bindingHolder.binding;
        }
        return;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        BaseListAdapter.BaseViewHolder bindingHolder = (BaseListAdapter.BaseViewHolder) holder;
        super.onViewRecycled(bindingHolder);
        ViewBinding binding = bindingHolder.binding;
        if (binding != null) {
            ((InfoRowsBinding) binding).bottomRow.getChildCount();
        }
        return;
    }
}
