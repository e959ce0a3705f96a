/*
 * Manages the user's saved cities. The list supports tap to open, long press to enter edit mode
 * and per-item delete; the toolbar has back, locate and edit-mode controls, and there is an
 * add-city entry. City data comes from WeatherDataManager's datasource list, CityListPresenter
 * reloads the list, and the title shows the count against a limit of 10. Edit mode is entered only
 * with more than one city, and leaving it first asks the presenter to apply the current city. A
 * key built from the list in initData is compared on back to decide whether to post -1 to the main
 * screen through LiveEventBus.
 */
package com.fenvaro.weather16_new.ui.activity;

import app.ui.adapter.CityListAdapter;
import app.weather.res.WidgetInitializer;
import app.ui.binding.ChartListBinding;
import app.ui.binding.HolderTitleBinding;
import app.ui.callbacks.CityListAddListener;
import app.ui.callbacks.CityListBackListener;
import app.ui.callbacks.CityListCancelListener;
import app.ui.callbacks.CityListConfirmListener;
import app.ui.callbacks.CityListDisableListener;
import app.ui.callbacks.CityListDismissListener;
import app.ui.callbacks.CityListEnableListener;
import app.ui.callbacks.CityListLocateListener;
import app.ui.callbacks.LocationPermissionActivity;
import view.WeatherDataManager;
import utils.WeatherUtils;
import app.res.WeatherData;
import mvp.BasePresenter;
import app.presenter.CityListPresenter;
import app.util.CollectionUtils;
import androidx.viewbinding.ViewBinding;
import util.Logger;
import app.widget2.BaseWidget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.service.WeatherBaseService;
import com.fenvaro.weather16_new.services.MyWeatherService;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import weather.forecast.radar.channel.R;

public class CityListManagerActivity extends LocationPermissionActivity {

    public static final int DEFAULT_CITY_INDEX = 0;
    public CityListAdapter cityListAdapter;
    /**
     * Snapshot of the city set taken in initData. onBackPressed rebuilds the key and posts -1 when
     * it differs or when this is null.
     */
    public String lastCitiesKey = "";
    /**
     * Handles results of activities started through this launcher. It acts only on RESULT_OK (-1)
     * and only once the adapter exists: it reloads the list, calls BaseWidget.updateAll and may
     * restart the weather service.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == -1 && CityListManagerActivity.this.cityListAdapter != null) {
                        ((CityListPresenter) CityListManagerActivity.this.presenter).updateCityList();
                        int widgetState = WidgetInitializer.initState;
                        BaseWidget.updateAll();
                        // The service is restarted only when it is flagged as stopped and there is
                        // at least one city to update.
                        if (WeatherBaseService.stopped && !CollectionUtils.isEmpty(WeatherDataManager.getDatasources())) {
                            MyWeatherService.startService();
                        }
                    }
                }
            }
    );

    /**
     * Read and written by setEditMode, refreshTitleAndControls, the adapter callback and
     * onBackPressed. setEditMode keeps the adapter's own flag in step with it.
     */
    public boolean isEditMode = false;
    /**
     * Set to true when onBackPressed shows the dialog for an empty city list.
     */
    public boolean backDialogShown;
    /**
     * Cancelled in initView if it is non-null.
     */
    public ValueAnimator locationAnimator;
    /**
     * Adapter callbacks. A long press asks for edit mode, which setEditMode refuses while there is
     * one city or none. Delete removes the city from WeatherDataManager and then reloads the list
     * through the presenter.
     */
    public final CityListAdapter.CityListCallback adapterListener = new CityListAdapter.CityListCallback() {
        @Override
        public void onItemClick(WeatherData city, int position) {
            // Outside edit mode a tap shows that city's page on the main screen.
            if (!isEditMode) {
                LiveEventBus.get("notifi_main_viewpager_change_and_step_to_city").post(position);
                finish();
            }
        }

        @Override
        public void onItemLongClick(WeatherData city, int position) {
            setEditMode(true);
        }

        @Override
        public void onItemDeleteClick(WeatherData city, int position) {
            WeatherDataManager.removeDatasource(city);
            ((CityListPresenter) presenter).updateCityList();
        }
    };

    /**
     * Builds the binding in two levels: first the views directly under the root, then the controls
     * inside the included toolbar. Each level has its own missing-id variable, set just before
     * every lookup, so the exception names the first required view that is absent. For example, a
     * missing back icon reports toolbar_ac_manage_iv_back.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_city_list_manager, null, false);
        int missingId = R.id.ac_manage_div_search;
        LinearLayout searchLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ac_manage_div_search);
        if (searchLayout != null) {
            missingId = R.id.ac_manage_rv_city_list;
            RecyclerView cityList = (RecyclerView) Logger.findChildViewById(view, R.id.ac_manage_rv_city_list);
            if (cityList != null) {
                missingId = R.id.ac_manage_tv_search;
                AppCompatTextView searchText = (AppCompatTextView) Logger.findChildViewById(view, R.id.ac_manage_tv_search);
                if (searchText != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.ad_banner_layout;
                    SmallHorizonBannerAdView bannerAdView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
                    if (bannerAdView != null) {
                        missingId = R.id.appCompatImageView;
                        AppCompatImageView imageView = (AppCompatImageView) Logger.findChildViewById(view, R.id.appCompatImageView);
                        if (imageView != null) {
                            missingId = R.id.include_toolbar;
                            View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
                            if (toolbarView != null) {
                                // The toolbar views are looked up inside the included toolbar layout
                                int missingToolbarId = R.id.toolbar_ac_manage_div_locate;
                                ConstraintLayout locateLayout = (ConstraintLayout) Logger.findChildViewById(toolbarView,
                                        R.id.toolbar_ac_manage_div_locate);
                                if (locateLayout != null) {
                                    missingToolbarId = R.id.toolbar_ac_manage_iv_back;
                                    AppCompatImageView backButton = (AppCompatImageView) Logger.findChildViewById(toolbarView,
                                            R.id.toolbar_ac_manage_iv_back);
                                    if (backButton != null) {
                                        missingToolbarId = R.id.toolbar_ac_manage_iv_delete_locate;
                                        AppCompatImageView deleteLocateButton = (AppCompatImageView) Logger.findChildViewById(toolbarView,
                                                R.id.toolbar_ac_manage_iv_delete_locate);
                                        if (deleteLocateButton != null) {
                                            missingToolbarId = R.id.toolbar_ac_manage_iv_edit;
                                            AppCompatImageView editButton = (AppCompatImageView) Logger.findChildViewById(toolbarView,
                                                    R.id.toolbar_ac_manage_iv_edit);
                                            if (editButton != null) {
                                                missingToolbarId = R.id.toolbar_ac_manage_iv_edit_place;
                                                AppCompatImageView editPlaceButton = (AppCompatImageView) Logger.findChildViewById(toolbarView,
                                                        R.id.toolbar_ac_manage_iv_edit_place);
                                                if (editPlaceButton != null) {
                                                    missingToolbarId = R.id.toolbar_ac_manage_iv_locate;
                                                    AppCompatImageView locateButton = (AppCompatImageView) Logger.findChildViewById(toolbarView,
                                                            R.id.toolbar_ac_manage_iv_locate);
                                                    if (locateButton != null) {
                                                        missingToolbarId = R.id.toolbar_ac_manage_iv_locate_updating;
                                                        AppCompatImageView locateUpdatingButton = (AppCompatImageView) Logger.findChildViewById(toolbarView,
                                                                R.id.toolbar_ac_manage_iv_locate_updating);
                                                        if (locateUpdatingButton != null) {
                                                            missingToolbarId = R.id.toolbar_ac_manage_tv_disable_edit;
                                                            AppCompatTextView disableEditText = (AppCompatTextView) Logger.findChildViewById(toolbarView,
                                                                    R.id.toolbar_ac_manage_tv_disable_edit);
                                                            if (disableEditText != null) {
                                                                missingToolbarId = R.id.toolbar_ac_manage_tv_title;
                                                                MyMarqueeText titleText = (MyMarqueeText) Logger.findChildViewById(toolbarView,
                                                                        R.id.toolbar_ac_manage_tv_title);
                                                                if (titleText != null) {
                                                                    // The toolbar's own root is cast to ConstraintLayout
                                                                    // and becomes the holder's root. The outer binding
                                                                    // again receives the screen root twice.
                                                                    HolderTitleBinding holderTitle = new HolderTitleBinding((ConstraintLayout) toolbarView,
                                                                            locateLayout, backButton, deleteLocateButton, editButton, editPlaceButton,
                                                                            locateButton, locateUpdatingButton, disableEditText, titleText);
                                                                    return new ChartListBinding(root, searchLayout, cityList, searchText,
                                                                            root, bannerAdView, imageView, holderTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A miss inside the toolbar throws here with the toolbar id, so
                                // the outer throw below only reports views directly under the
                                // root.
                                String resourceName = toolbarView.getResources().getResourceName(missingToolbarId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The presenter reload comes first. The key is then taken from the current datasource list, so
     * changes made later on this screen show up as a different key on back.
     */
    @Override
    public void initData() {
        ((CityListPresenter) this.presenter).updateCityList();
        ArrayList<WeatherData> datasources = WeatherDataManager.getDatasources();
        this.lastCitiesKey = WeatherUtils.buildCityKey(datasources);
    }

    @Override
    public void initView() {
        setWindowBackground();
        // The adapter is built around the RecyclerView and gets the callback above. The layout
        // manager is vertical (orientation 1) and not reversed.
        this.cityListAdapter = new CityListAdapter(((ChartListBinding) this.binding).recycler);
        ((ChartListBinding) this.binding).recycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((ChartListBinding) this.binding).recycler.setAdapter(this.cityListAdapter);
        this.cityListAdapter.callback = adapterListener;
        setEditMode(false);
        ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.container).setImageResource(R.drawable.ic_management_locate);
        ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.container).setVisibility(View.VISIBLE);
        ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.detail).setVisibility(View.GONE);
        if (this.locationAnimator != null) {
            this.locationAnimator.cancel();
        }
        // Sets the title and control visibility for the current city count before the click
        // listeners are attached.
        refreshTitleAndControls();
        ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.icon).setOnClickListener(new CityListBackListener(this));
        ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.container).setOnClickListener(new CityListLocateListener(this));
        ((ChartListBinding) this.binding).list.setOnClickListener(new CityListAddListener(this));
        ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.valueTwo).setOnClickListener(new CityListEnableListener(this));
        ((AppCompatTextView) ((ChartListBinding) this.binding).holderTitle.titleText).setOnClickListener(new CityListDisableListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return new CityListPresenter(this);
    }

    /**
     * Switches edit mode and does nothing when the value is unchanged. Leaving edit mode first
     * calls applyCurrentCity on the presenter. Entering is refused with one city or none, so a
     * long press with a single city changes nothing. Entering hides valueTwo, marquee, secondary
     * and the list row and shows titleText; leaving hides titleText again and shows the rest.
     */
    public final void setEditMode(boolean enabled) {
        boolean z = this.isEditMode;
        if (enabled == z) {
            return;
        }
        if (!enabled && z) {
            ((CityListPresenter) this.presenter).applyCurrentCity();
        }
        if (enabled && WeatherDataManager.getDatasources().size() <= 1) {
            return;
        }
        this.isEditMode = enabled;
        if (enabled) {
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.valueTwo).setVisibility(View.GONE);
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.marquee).setVisibility(View.GONE);
            ((ConstraintLayout) ((ChartListBinding) this.binding).holderTitle.secondary).setVisibility(View.GONE);
            ((ChartListBinding) this.binding).list.setVisibility(View.GONE);
            ((AppCompatTextView) ((ChartListBinding) this.binding).holderTitle.titleText).setVisibility(View.VISIBLE);
            // The adapter gets the flag in both branches after the views change, so its rows
            // follow the same mode.
            this.cityListAdapter.setEditMode(this.isEditMode);
            return;
        }
        ((AppCompatTextView) ((ChartListBinding) this.binding).holderTitle.titleText).setVisibility(View.GONE);
        // Leaving edit mode with one city or none keeps valueTwo and marquee hidden, since edit
        // mode could not be entered again.
        if (WeatherDataManager.getDatasources().size() <= 1) {
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.valueTwo).setVisibility(View.GONE);
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.marquee).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.valueTwo).setVisibility(View.VISIBLE);
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.marquee).setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) ((ChartListBinding) this.binding).holderTitle.secondary).setVisibility(View.VISIBLE);
        ((ChartListBinding) this.binding).list.setVisibility(View.VISIBLE);
        this.cityListAdapter.setEditMode(this.isEditMode);
    }

    /**
     * Rebuilds the title from the city count. With one city or none it is the plain management
     * title; otherwise the count against 10 is appended, e.g. 3 cities gives the title followed by
     * "(3/10)". It then sets control visibility for three cases, and with one city or none it also
     * leaves edit mode.
     */
    public final void refreshTitleAndControls() {
        int cityCount = WeatherDataManager.getDatasources().size();
        if (cityCount <= 1) {
            ((MyMarqueeText) ((ChartListBinding) this.binding).holderTitle.divider).setText(R.string.w10_Manager_LocationManagement);
        } else {
            ((MyMarqueeText) ((ChartListBinding) this.binding).holderTitle.divider).setText(getString(R.string.w10_Manager_LocationManagement) + "(" + cityCount + "/" + 10 + ")");
        }
        if (cityCount <= 1) {
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.valueTwo).setVisibility(View.GONE);
            ((ConstraintLayout) ((ChartListBinding) this.binding).holderTitle.secondary).setVisibility(View.VISIBLE);
            if (this.isEditMode) {
                setEditMode(false);
            }
        } else if (this.isEditMode) {
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.valueTwo).setVisibility(View.GONE);
            ((ConstraintLayout) ((ChartListBinding) this.binding).holderTitle.secondary).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.valueTwo).setVisibility(View.VISIBLE);
            ((ConstraintLayout) ((ChartListBinding) this.binding).holderTitle.secondary).setVisibility(View.VISIBLE);
            ((AppCompatImageView) ((ChartListBinding) this.binding).holderTitle.marquee).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called when locating succeeds. It does nothing if the activity is going away; otherwise it
     * closes the dialog, reloads the list and asks the first city, if any, to update with the
     * given flags.
     */
    @Override
    public void onConfirm() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        showToast(R.string.co_locating_success);
        ((CityListPresenter) this.presenter).updateCityList();
        ArrayList<WeatherData> ds = WeatherDataManager.getDatasources();
        // The emptiness check keeps get(0) from throwing when the list has no cities.
        if (!ds.isEmpty()) ds.get(0).doUpdate(true, 0x8);
    }

    /**
     * Shown while locating. onConfirm, onResult and onTimeout close it with dismissLoadingDialog.
     */
    @Override
    public void onShowWaiting() {
        showLoadingDialog(R.string.co_locating);
    }

    @Override
    public void onDenied() {
    }

    /**
     * The settings toast is shown for every result. The app settings screen opens only when
     * permission was not granted and wasCheckedRecently returns true.
     */
    @Override
    public void onResult(boolean granted) {
        dismissLoadingDialog();
        showToast(R.string.co_open_app_settings);
        if (!granted && wasCheckedRecently()) {
            Intent intent = createAppSettingsIntent();
            startActivity(intent);
        }
    }

    /**
     * The toast depends on whether the network is available: one message for no connection,
     * another for a failed locate.
     */
    @Override
    public void onTimeout() {
        dismissLoadingDialog();
        if (!CollectionUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_connection_error);
        } else {
            showToast(R.string.co_locating_failure);
        }
    }

    /**
     * Back has three outcomes. In edit mode it only leaves edit mode and the screen stays. With no
     * cities it shows a dialog that touching outside does not close. Otherwise the screen closes,
     * and -1 is posted on the same event used for city taps when the city key differs from the
     * initData snapshot.
     */
    @Override
    public void onBackPressed() {
        if (this.isEditMode) {
            setEditMode(false);
        } else if (CollectionUtils.isEmpty(WeatherDataManager.getDatasources())) {
            this.backDialogShown = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.co_no_cities))
                    .setPositiveButton(R.string.co_ok, new CityListCancelListener(this))
                    .setNegativeButton(R.string.co_cancel, new CityListConfirmListener(this));
            builder.setOnDismissListener(new CityListDismissListener(this));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // super.onBackPressed runs before the key comparison, so the event is posted while
            // this screen is already finishing.
            super.onBackPressed();
            String str = this.lastCitiesKey;
            if (str == null || !str.equals(WeatherUtils.buildCityKey(WeatherDataManager.getDatasources()))) {
                LiveEventBus.get("notifi_main_viewpager_change_and_step_to_city").post(-1);
            }
        }
    }

    /**
     * Restores the list to full opacity each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ChartListBinding) this.binding).recycler.setAlpha(1.0f);
    }
}
