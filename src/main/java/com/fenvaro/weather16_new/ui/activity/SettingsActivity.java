/*
 * Settings screen that shows a scrolling list of options from SettingsAdapter, with a toolbar and
 * a banner ad. initView sets up the view styling, the adapter, the result launcher used for the
 * overlay permission page and other screens, and two LiveEventBus observers that react to theme
 * and unit changes. requestPermission stores a callback in pendingAction and then starts the
 * overlay permission page through the launcher. isPermissionGranted lets callers check the overlay
 * permission first.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Logger;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.ui.adapter.SettingsAdapter;
import app.ui.binding.ListBinding;
import app.ui.callbacks.AdapterRefreshObserver;
import app.ui.callbacks.BackgroundObserver;
import app.ui.callbacks.SettingsResultCallback;
import app.ui.click.DebouncedClickListener;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.lottie.point.AdContainer;

import weather.forecast.radar.channel.R;

public class SettingsActivity extends BaseBindingActivity {

    public SettingsAdapter adapter;

    public ActivityResultLauncher<Intent> overlayPermissionLauncher;
    /**
     * Set just before a screen is launched through overlayPermissionLauncher (the overlay
     * permission page, the notification style and always-ready screens); it runs when that screen
     * returns. A later request replaces an earlier one.
     */
    public Runnable pendingAction;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        int id = R.id.ac_settings_rv;
        // Each required view is looked up in turn, and id records which one is being sought. The
        // toolbar include is bound through AdContainer.
        RecyclerView settingsList = (RecyclerView) Logger.findChildViewById(view, R.id.ac_settings_rv);
        if (settingsList != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.ad_banner_layout;
            SmallHorizonBannerAdView bannerView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
            if (bannerView != null) {
                id = R.id.include_toolbar;
                View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
                if (toolbarView != null) {
                    AdContainer toolbarBinding = AdContainer.bind(toolbarView);
                    // rootLayout goes into ListBinding twice: as the root and as a second field.
                    return new ListBinding(rootLayout, settingsList, rootLayout, bannerView, toolbarBinding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        // The same settings-item colour is used for both the status bar and the toolbar
        // background, so the two blend together.
        int backgroundColor = getResources().getColor(R.color.bg_color_settings_item);
        getWindow().setStatusBarColor(backgroundColor);
        ((ListBinding) binding).adLayout.getRoot().setBackgroundColor(backgroundColor);
        setWindowBackground();
        ((AppCompatImageView) ((ListBinding) binding).adLayout.ivBack).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        // 初始化 title
        ((MyMarqueeText) ((ListBinding) binding).adLayout.tvTitle).setText(R.string.w10_Settings_title);
        // The adapter gets this activity, and the recycler is given a vertical LinearLayoutManager
        // before the adapter is attached.
        adapter = new SettingsAdapter(this);
        ((ListBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(this));
        ((ListBinding) binding).recycler.setAdapter(adapter);

        // registerForActivityResult must run before the activity reaches STARTED, so initView has
        // to run no later than that. Otherwise registration fails and requestPermission has no
        // launcher to use.
        overlayPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SettingsResultCallback(this)
        );

        // Both observers are bound to this activity as lifecycle owner, so they only receive
        // events while the activity's lifecycle allows.
        LiveEventBus.get("background_theme_change", String.class).observe(this, new BackgroundObserver(this));
        // 切换单位刷新
        LiveEventBus.get("settings_unit_change", String.class).observe(this, new AdapterRefreshObserver(this));
    }

    @Override
    public void initData() {

    }

    /**
     * Rebinds every settings row, for example after a recreate-type event. It relies on initView
     * having already attached the adapter, since getAdapter would otherwise return null.
     */
    @Override
    public void observeRecreate() {
        ((ListBinding) binding).recycler.getAdapter().notifyDataSetChanged();
    }

    public void requestPermission(BaseBindingActivity context, Runnable action) {
        // The package URI comes from the context argument, not from this activity, so the
        // permission page opens for whatever package that context reports.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // pendingAction must be set before launch, because the result callback can only use the
        // value stored at that point.
        pendingAction = action;
        overlayPermissionLauncher.launch(intent, null);
    }

    public boolean isPermissionGranted() {
        // Below API 23 there is no runtime overlay check, so the permission is reported as
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }
}
