/*
 * Renders volcano feed entries as numbered list rows. createViewHolder inflates a row and binds
 * its five required child views. bindViewHolder fills in the number, title and content, and shows
 * a Japanese-formatted date only where it differs from the previous row's. Dates are parsed with
 * an ISO pattern and printed in GMT+09:00.
 */
package app.volcano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import util.Logger;

import app.resources.IdRes;
import app.resources.LayoutRes;

import adapter.BaseListAdapter;

import ui.binding.SixRowsBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import volcano.feed.VolcanoEntry;

public class VolcanoQuakeAdapter extends BaseListAdapter {

    /**
     * Parses timestamps whose offset follows a space, as produced by the Z replacement in
     * bindViewHolder. Because the offset is explicit, the device time zone does not affect the
     * result.
     */
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss Z",
            Locale.US
    );

    public VolcanoQuakeAdapter() {
        // Field initializers run before this body, so dateFormatJp already exists here even though
        // it is declared below. Output is shifted to GMT+09:00, so a 15:00 UTC time prints as hour
        // 00 of the following day.
        dateFormatJp.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
    }

    public SimpleDateFormat dateFormatJp = new SimpleDateFormat("y年 MM月dd日 HH時", Locale.JAPAN);

    @Override
    public ViewBinding createViewHolder(Context context, ViewGroup viewGroup) {

        View itemView = LayoutInflater.from(context).inflate(LayoutRes.base_cp_item_weather_volcano_eq_list, viewGroup, false);

        // viewId holds the id last looked up, so when a lookup returns null the exception below
        // names that view. A missing tv_num, for instance, is reported by its resource name.
        int viewId = IdRes.div_ad;
        LinearLayout topRow = (LinearLayout) Logger.findChildViewById(itemView, viewId);
        if (topRow != null) {
            viewId = IdRes.tv_description;
            TextView leftLabel = (TextView) Logger.findChildViewById(itemView, viewId);
            if (leftLabel != null) {
                viewId = IdRes.tv_num;
                TextView midLabel = (TextView) Logger.findChildViewById(itemView, viewId);
                if (midLabel != null) {
                    viewId = IdRes.tv_time;
                    TextView rightLabel = (TextView) Logger.findChildViewById(itemView, viewId);
                    if (rightLabel != null) {
                        viewId = IdRes.tv_title;
                        TextView topRightLabel = (TextView) Logger.findChildViewById(itemView, viewId);
                        if (topRightLabel != null) {
                            return new SixRowsBinding(
                                    (LinearLayout) itemView,
                                    topRow,
                                    leftLabel,
                                    midLabel,
                                    rightLabel,
                                    topRightLabel
                            );
                        }
                    }
                }
            }
        }

        String missingId = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void bindViewHolder(ViewBinding binding, int position, Object dataObj) {

        SixRowsBinding holder = (SixRowsBinding) binding;

        VolcanoEntry entry = (VolcanoEntry) dataObj;
        ((TextView) holder.label2).setText(String.valueOf(position + 1) + ".");
        holder.label4.setText(entry.title);
        holder.label1.setText(entry.content);

        try {
            boolean showDate = true;
            // Row 0 always shows its date. Later rows show it only when updated differs from the
            // previous entry, so updated values A, A, B give show, hide, show.
            if (position > 0) {
                showDate = false;
                VolcanoEntry prevEntry = (VolcanoEntry) getItem(position - 1);
                if (!entry.updated.equals(prevEntry.updated)) {
                    showDate = true;
                }
            }
            if (!showDate) {
                holder.label3.setVisibility(View.GONE);
            } else {
                holder.label3.setVisibility(View.VISIBLE);
                // Turn a trailing UTC "Z" into an offset the pattern can parse
                String dateStr = entry.updated.replace("Z", " +0000");
                // A parse failure throws into the catch, which shows the raw updated text; a null
                // parse result also shows the raw text.
                Date parsedDate = isoDateFormat.parse(dateStr);
                if (parsedDate != null) {
                    holder.label3.setText(dateFormatJp.format(parsedDate));
                } else {
                    holder.label3.setText(entry.updated);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable means any failure in this block leaves the raw updated string in
            // the date label.
            e.printStackTrace();
            holder.label3.setText(entry.updated);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseListAdapter.BaseViewHolder holder = (BaseListAdapter.BaseViewHolder) viewHolder;
        super.onBindViewHolder(holder, position, payloads);
        if (payloads != null && payloads.size() > 0) {
            SixRowsBinding binding = (SixRowsBinding) holder.binding;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseListAdapter.BaseViewHolder holder = (BaseListAdapter.BaseViewHolder) viewHolder;
        super.onViewRecycled(holder);
        ViewBinding binding = holder.binding;
        if (binding != null && ((SixRowsBinding) binding).bottomRow.getChildCount() > 0) {
            ((SixRowsBinding) holder.binding).bottomRow.getChildAt(0);
        }
    }
}
