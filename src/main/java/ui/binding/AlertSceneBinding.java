/*
 * Inflates the alert page layout and fetches each view the page uses. If one is absent it throws
 * at once, naming the missing resource. The constructor is private, so inflate is the only way in.
 * The root must be a _HelperRootView, because the constructor casts it. The detail fields come in
 * label and value pairs (subtitle, start, end, text1 to text3), which callers fill side by side.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.weatherui.LayoutIds;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import weather.forecast.radar.channel.R;

/**
 * Views of the alert page (_base_view_alert_page): the list of alerts and quakes with its empty
 * text, and the panel that slides over it with either the quake summary or an alert's details.
 */
public final class AlertSceneBinding implements ViewBinding {
    public final _HelperRootView rootView;
    public final RecyclerView alertList;
    public final AppCompatTextView emptyText;
    /** The sliding panel holding summaryContainer and detailScroll. */
    public final FrameLayout listContainer;
    public final FrameLayout summaryContainer;
    public final NestedScrollView detailScroll;
    public final View detailContainer;
    public final AppCompatTextView detailTitle;
    public final AppCompatTextView subtitleLabel;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView startLabel;
    public final AppCompatTextView startText;
    public final AppCompatTextView endLabel;
    public final AppCompatTextView endText;
    public final AppCompatTextView text1Label;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2Label;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3Label;
    public final AppCompatTextView text3;

    private AlertSceneBinding(View root) {
        // A root of any other type fails here with a ClassCastException.
        rootView = (_HelperRootView) root;
        alertList = find(root, R.id.base_alert_page_rv);
        emptyText = find(root, R.id.base_alert_page_tv_empty);
        listContainer = find(root, R.id.base_alert_page_div_panel);
        summaryContainer = find(root, R.id.base_alert_page_div_summary);
        detailScroll = find(root, R.id.base_alert_page_scroll_detail);
        detailContainer = find(root, R.id.base_alert_page_div_detail);
        detailTitle = find(root, R.id.base_alert_page_tv_title);
        subtitleLabel = find(root, R.id.base_alert_page_tv_subtitle_key);
        subtitleText = find(root, R.id.base_alert_page_tv_subtitle);
        startLabel = find(root, R.id.base_alert_page_tv_start_key);
        startText = find(root, R.id.base_alert_page_tv_start);
        endLabel = find(root, R.id.base_alert_page_tv_end_key);
        endText = find(root, R.id.base_alert_page_tv_end);
        text1Label = find(root, R.id.base_alert_page_tv_text1_key);
        text1 = find(root, R.id.base_alert_page_tv_text1);
        text2Label = find(root, R.id.base_alert_page_tv_text2_key);
        text2 = find(root, R.id.base_alert_page_tv_text2);
        text3Label = find(root, R.id.base_alert_page_tv_text3_key);
        text3 = find(root, R.id.base_alert_page_tv_text3);
    }

    /**
     * The result type is taken from the field being assigned, so no cast is written. A view of the
     * wrong class fails with a ClassCastException at that assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into its name, so the message shows which view is
            // missing.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static AlertSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching still builds layout params from parent. The
        // view is added only on request, and then parent must not be null.
        View root = inflater.inflate(LayoutIds._base_view_alert_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AlertSceneBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
