/*
 * Hosts a notification style picker: it builds a binding with a fragment container and an included
 * toolbar, wires the toolbar's back button and title, and places a ThemePickerConfig fragment into
 * the container.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;

import app.ui.click.DebouncedClickListener;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import util.Logger;

import databinding.ActivityNotificationStyleBinding;

import weather.ui.fragment.ThemePickerConfig;

import app.lottie.point.AdContainer;

import weather.forecast.radar.channel.R;

public class NotificationStyleActivity extends BaseBindingActivity {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_notification_style, null, false);
        // id follows the view being checked, so the exception names whichever of the container or
        // toolbar is missing; the toolbar is wrapped by AdContainer.bind, and initView uses its
        // back button and title.
        int id = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) Logger.findChildViewById(view, R.id.fragment_layout);
        if (fragmentLayout != null) {
            id = R.id.include_toolbar;
            View includeToolbar = Logger.findChildViewById(view, R.id.include_toolbar);
            if (includeToolbar != null) {
                AdContainer toolbarBinding = AdContainer.bind(includeToolbar);
                return new ActivityNotificationStyleBinding((LinearLayout) view, fragmentLayout, toolbarBinding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ((AppCompatImageView) ((ActivityNotificationStyleBinding) binding).adLayout.backButton)
                .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        ((MyMarqueeText) ((ActivityNotificationStyleBinding) binding).adLayout.titleText)
                .setText(R.string.w10_Settings_notification_weather);
        // The window background is set before the fragment is placed in the container.
        setWindowBackground();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // replace rather than add removes anything already in fragment_layout, so the container
        // holds a single ThemePickerConfig; commit schedules the change instead of running it at
        // once.
        ft.replace(R.id.fragment_layout, new ThemePickerConfig());
        ft.commit();
    }
}
