/*
 * Hosts the widget setup screen: a toolbar with a fixed title and a back button, plus a frame into
 * which initData places a fresh WidgetSetupFragment. createBinding needs both the frame and the
 * toolbar, and throws with the first absent id when either is missing.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseBindingActivity;
import app.ui.binding.LinearAdBinding;
import app.ui.click.DebouncedClickListener;
import app.lottie.point.AdContainer;
import androidx.viewbinding.ViewBinding;
import util.Logger;
import widgetsetup.WidgetSetupFragment;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import weather.forecast.radar.channel.R;

public class AppWidgetActivity extends BaseBindingActivity {

    /**
     * The root view is cast to LinearLayout, so the layout's top element must be one. missingId
     * follows the next lookup so the exception names the view that was not found.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_widget, null, false);
        int missingId = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) Logger.findChildViewById(view, R.id.fragment_layout);
        if (fragmentLayout != null) {
            missingId = R.id.toolbar;
            View toolbarView = Logger.findChildViewById(view, R.id.toolbar);
            if (toolbarView != null) {
                AdContainer toolbar = AdContainer.bind(toolbarView);
                return new LinearAdBinding((LinearLayout) view, fragmentLayout, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((MyMarqueeText) ((LinearAdBinding) this.binding).adContainer.title).setText(R.string.Wech_widget_setup_title);
        ((AppCompatImageView) ((LinearAdBinding) this.binding).adContainer.backButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AppWidgetActivity.this.onBackPressed();
            }
        });
        setWindowBackground();
    }

    /**
     * replace removes any fragment already in fragment_layout before adding the new one. commit
     * schedules the transaction instead of running it immediately.
     */
    @Override
    public void initData() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_layout, new WidgetSetupFragment());
        transaction.commit();
    }
}
