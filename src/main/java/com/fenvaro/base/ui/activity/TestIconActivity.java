/*
 * Debug screen that lists weather icon names in a RecyclerView and lets the user switch their
 * animation on or off. createBinding inflates the layout and checks that the required views exist.
 * initData fills the adapter with fixed icon keys and attaches it. initView wires the toolbar and
 * the toggle button. The animationEnabled field is the activity's working copy of the flag: the
 * button flips it and pushes it into the adapter.
 */
package com.fenvaro.base.ui.activity;

import util.Logger;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.ui.binding.ActivityTestIconBinding;
import app.lottie.point.AdContainer;
import app.ui.click.DebouncedClickListener;
import app.weather.icon.WeatherIconAdapter;
import app.weather.ui.WeatherSettings;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import java.util.ArrayList;

import weather.forecast.radar.channel.R;

public class TestIconActivity extends BaseBindingActivity {

    public WeatherIconAdapter adapter = new WeatherIconAdapter();
    /**
     * Read once from WeatherSettings when the activity is constructed. Toggling below changes only
     * this copy and the adapter's, not the stored setting.
     */
    public boolean animationEnabled = WeatherSettings.isAnimationEnabled();

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_test_icon, null, false);
        // id tracks the view currently being looked up, so that if a lookup returns null the
        // exception names that view. The checks run btn_change, then include_toolbar, then
        // rv_list, and stop at the first one that is missing.
        int id = R.id.btn_change;
        Button button = (Button) Logger.findChildViewById(view, R.id.btn_change);
        if (button != null) {
            id = R.id.include_toolbar;
            View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
            if (toolbarView != null) {
                AdContainer toolbarBinding = AdContainer.bind(toolbarView);
                RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(view, R.id.rv_list);
                if (recyclerView != null) {
                    // Reached only when all three views were found; the inflated root itself is
                    // cast to ConstraintLayout.
                    return new ActivityTestIconBinding((ConstraintLayout) view, button, toolbarBinding, recyclerView);
                }
                id = R.id.rv_list;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        adapter.animationEnabled = animationEnabled;
        ArrayList<String> list = new ArrayList<>();
        // Fifteen fixed icon keys, shown in this order.
        list.add("unknown");
        list.add("sunny_day");
        list.add("sunny_night");
        list.add("partly_cloudy_day");
        list.add("partly_cloudy_night");
        list.add("overcast");
        list.add("rainy");
        list.add("thundery_rainy");
        list.add("snowy");
        list.add("thundery_snowy");
        list.add("haily");
        list.add("foggy");
        list.add("hot");
        list.add("cold");
        list.add("windy");
        adapter.items = list;
        ((ActivityTestIconBinding) binding).rvList.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityTestIconBinding) binding).rvList.setAdapter(adapter);
    }

    @Override
    public void initView() {
        ((MyMarqueeText) ((ActivityTestIconBinding) binding).includeToolbar.tvTitle).setText(R.string.w10_debug_test_icon);
        ((AppCompatImageView) ((ActivityTestIconBinding) binding).includeToolbar.ivBack).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onBackPressed();
            }
        });
        ((ActivityTestIconBinding) binding).btnChange.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Flip the flag, copy it into the adapter, then call notifyDataSetChanged so every
                // bound row redraws with the new flag; the item list itself does not change.
                animationEnabled = !animationEnabled;
                adapter.animationEnabled = animationEnabled;
                adapter.notifyDataSetChanged();
            }
        });
        setWindowBackground();
    }
}
