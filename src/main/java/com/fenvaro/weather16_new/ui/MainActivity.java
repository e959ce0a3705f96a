/*
 * Hosts a horizontally swiped page per saved city and keeps the toolbar, alert button and animated
 * background in step with the selected page. WeatherDataManager.refreshState events reach
 * displayObserver, which runs initializeContent. That method turns on the toolbar, handles the
 * launch intent, starts the promotion manager, weather service, widgets and menu, and sets the
 * initialized flag. setupPages binds the presenter's city list to ForecastPagerAdapter and picks
 * the page. Page changes then drive the toolbar title, location icon and background through
 * pageChangeListener. Location callbacks report to ToolbarUpdater with codes 0 waiting, 1
 * confirmed, 2 timeout and 3 denied, and onDestroy undoes the registrations and may stop the
 * service.
 */
package com.fenvaro.weather16_new.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.preference.PreferenceStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.blur.BlurBackgroundHelper;
import utils.WeatherUtils;
import app.forecast.cards.PaddedViewHolder;
import app.helper.WeatherHelper;
import app.location.WeatherLocatingHelper;
import util.Logger;
import app.main.actions.CityListClickListener;
import app.main.actions.WidgetClickListener;
import app.presenter.MainPresenter;
import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.ui.adapter.ForecastPagerAdapter;
import app.ui.binding.ActivityMainBinding;
import app.ui.callbacks.LocationPermissionActivity;
import app.ui.click.DebouncedClickListener;
import app.util.CollectionUtils;
import app.util.SpCache;
import model.HourlyForecast;
import app.weather.res.WidgetInitializer;
import app.weather.ui.WeatherSettings;
import app.widget2.BaseWidget;

import com.fenvaro.weather.base.ads.PromotionManager;
import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.services.MyWeatherService;
import com.fenvaro.weather16_new.ui.activity.AlertListActivity2;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;
import com.fenvaro.weather16_new.ui.activity.LaunchQuickSettingActivity;
import com.fenvaro.weather16_new.ui.impl.main.RegularUpdateUIImpl;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import menu.MenuDialogHolder;

import weather.forecast.radar.channel.R;

import weather.main.MainBackground;
import weather.main.SceneChangeObserver;
import weather.main.ToolbarUpdater;

/**
 * 应用主界面Activity
 * <p>
 * 主要功能：
 * 1. 显示当前城市的天气信息和预报
 * 2. 支持多城市切换，使用ViewPager2展示
 * 3. 处理定位、城市管理等功能
 * 4. 管理应用工具栏和菜单
 * 5. 处理应用广告和更新提示
 */
public class MainActivity extends LocationPermissionActivity<ActivityMainBinding, MainPresenter> {

    /**
     * 菜单控制器，处理工具栏菜单
     */
    public MenuDialogHolder menuController = new MenuDialogHolder();

    /**
     * 工具栏控制器，处理标题栏显示
     */
    public ToolbarUpdater toolbarController;
    /**
     * 天气数据定时更新器
     */

    public final RegularUpdateUIImpl regularUpdateUi = new RegularUpdateUIImpl();

    /**
     * 天气帮助工具
     */
    public final WeatherHelper weatherHelper = new WeatherHelper();

    /**
     * 广告推广管理器
     */
    public final PromotionManager promotionManager = new PromotionManager();

    /**
     * ViewPager2的适配器
     */
    public ForecastPagerAdapter adapter;

    /**
     * 主背景管理器，处理背景动画和切换
     */
    public final MainBackground backgroundController = new MainBackground();

    /**
     * 应用是否已初始化标志
     */
    public boolean initialized;

    /**
     * 默认城市在列表中的位置，默认为0（第一个位置）
     */
    public static final int defaultPosition = 0;

    /**
     * weatherDataLiveData监听，在得到最新数据之后通知界面更新
     */
    public final Observer<WeatherDataManager.RefreshEvent> displayObserver = new Observer<WeatherDataManager.RefreshEvent>() {
        @Override
        public void onChanged(WeatherDataManager.RefreshEvent refreshAction) {
            Logger.log("Displayed", refreshAction.toString());
            // Type 1 always rebuilds the content, while any other type except -1 does so only
            // until initialized is true. For example, a type 0 event before the first successful
            // initialization runs initializeContent, and the same event afterwards is ignored.
            if (refreshAction.type == 1) {
                initializeContent(MainActivity.this);
            } else if (refreshAction.type != -1 && !initialized) {
                initializeContent(MainActivity.this);
            }
        }
    };

    /**
     * ViewPager2页面切换回调
     * 处理页面滚动和选择事件，更新UI和背景
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        /**
         * 当前滑动位置
         */
        private int curPosition = 0;

        /**
         * 是否正在拖动中
         */
        private boolean dragging = false;

        // The dragging flag set here lets onPageSelected skip the background swap during a finger
        // swipe, and the IDLE branch then refreshes the background once for the page that settled.
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            // 滑动开始
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                dragging = true;
                // curPosition is only written here and read by the log line below.
                curPosition = binding.viewPager.getCurrentItem();

            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // 滑动结束
                dragging = false;
                refreshMainBackground(binding.viewPager.getCurrentItem());

            }

            Logger.log("MainActivity", "state = " + state + " ," + "curPosition =  " + curPosition);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // 滑动频率比较高，只记录页面切换
            if (positionOffset == 0) {
                // An offset of exactly 0 means the page sits fully in place, so only in-between
                // frames are logged.
                return;
            }
            Logger.log("MainActivity", "position = " + position + ", " + positionOffset);

        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // 检查位置有效性
            if (adapter == null || position >= adapter.getItemCount()) {
                // The position can point past the adapter's items when the list has just shrunk,
                // and indexing the presenter's list then would fail.
                return;
            }
            // 获取当前选中页的数据
            WeatherData data = presenter.getDatasources().get(position);
            final String cityName = data.cityInfo.cityName;

            // The title is set in a later run of the handler's queue rather than inside the pager
            // callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.includeToolbar.marqueeText.setText(cityName);
                }
            });
            // 更新定位图标显示
            if (data.cityInfo.isLocated) {
                binding.includeToolbar.icon3.setVisibility(View.VISIBLE);
            } else {
                binding.includeToolbar.icon3.setVisibility(View.GONE);
            }
            // 更新主背景
            if (!dragging) {
                // Page changes made in code, such as setCurrentItem from setupPages, arrive with
                // dragging false and refresh the background here. A user swipe leaves it to the
                // IDLE state.
                refreshMainBackground(position);
            }
            // 更新工具栏状态
            toolbarController.updateStatus(data);
        }
    };

    /**
     * 当前城市ID
     */
    public int currentCityId = 0;

    /**
     * 主线程Handler，用于更新标题
     */
    public Handler handler = new Handler();

    /**
     * 创建ViewBinding
     *
     * @return ViewBinding实例
     */
    @Override
    public ActivityMainBinding createBinding() {
                return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * 创建Presenter
     *
     * @return Presenter实例
     */
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 初始化数据观察者
     */
    @Override
    public void initData() {
        // 观察天气数据刷新事件
        WeatherDataManager.refreshState.observe(this, displayObserver);

        // 如果没有保存的城市，跳转到城市选择页面
        if (!WeatherSettings.hasSavedCities() && WeatherDataManager.cityCount() <= 0) {
            // With no saved city and an empty cache, the launch intent is replaced by an empty
            // one. When initializeContent later passes getIntent() to handleIntent, no launch
            // extras are replayed, and the user is sent to the city manager.
            setIntent(new Intent());
            startActivity(new Intent(MainActivity.this, CityListManagerActivity.class));
        }
    }

    /**
     * 初始化UI视图，设置点击事件和监听器
     */
    @Override
    public void initView() {
        // 设置城市列表按钮点击事件
        binding.includeToolbar.icon1.setOnClickListener(new CityListClickListener(this));

        // 设置小组件按钮点击事件
        binding.includeToolbar.icon6.setOnClickListener(
                new WidgetClickListener(this));
        // 添加定时更新UI观察者
        getLifecycle().addObserver(regularUpdateUi);
        // 添加页面变更监听器
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);

        // 设置警报按钮点击事件，跳转到警报列表页面
        binding.includeToolbar.icon2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AlertListActivity2.startWithPosition(
                        MainActivity.this,
                        binding.viewPager.getCurrentItem()
                );
            }
        });

        // The controller is built and bound before the event-bus observer wraps it, so
        // toolbar-change events always find a bound controller. The observation is tied to this
        // activity's lifecycle.
        toolbarController = new ToolbarUpdater();
        toolbarController.setBinding(binding.includeToolbar);
        LiveEventBus.get("notifi_toolbar_info_change", Integer.class)
                .observe(this, new SceneChangeObserver(
                        toolbarController
                ));

        // refreshMainBackground calls updateScene, which needs this binding to be set first.
        backgroundController.setBinding(binding);
    }

    /**
     * 获取当前城市的数据
     *
     * @return 当前城市的WeatherData对象，可能为null
     */
    public final WeatherData currentCityItem() {

        // The result is null when the list is empty or the pager index is past its end. For
        // example, with 3 cities and current item 3, null is returned, and the locate callbacks
        // pass that null straight to setLocateState.
        ArrayList<WeatherData> weatherDataList = view.WeatherDataManager.getDatasources();

        if (!weatherDataList.isEmpty() && weatherDataList.size() > binding.viewPager.getCurrentItem()) {
            return weatherDataList.get(binding.viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * 刷新主背景
     *
     * @param posi 页面位置
     */
    public final void refreshMainBackground(int posi) {
        // 记录当前初始化的背景位置
        Logger.log("MainActivity", "initMainBg = " + posi);
        // 检查位置有效性
        if (CollectionUtils.isEmpty(presenter.getDatasources()) || posi >= presenter.getDatasources().size()) {
            // 如果没有数据源或位置无效，隐藏警报按钮并显示默认背景
            binding.includeToolbar.icon2.setVisibility(View.GONE);
            // Fallback scene: no city data, weather code -1 and the day flag true. The same -1 and
            // true pair is used below when a city has no hourly entries.
            backgroundController.updateScene(null, -1, true);
            return;
        }
        // 获取小时预报
        List<HourlyForecast> hourlyList = WeatherUtils.toHourlyList(presenter.getDatasources().get(posi).getDailyForecasts());

        // 检查小时预报列表是否为空
        if (CollectionUtils.isEmpty(hourlyList)) {
            // 如果没有小时预报，使用默认背景
            backgroundController.updateScene(presenter.getDatasources().get(posi), -1, true);
        } else {
            // 更新当前城市ID
            currentCityId = presenter.getDatasources().get(posi).cityInfo.cityId;
            // currentCityId, stored just above, is the key that setupPages(-1) searches for to
            // keep the same city after the list changes. The scene below takes the weather code
            // and day flag of the first hourly entry only.
            Context context = Weather16Application.instance2;
            // 更新动态背景
            backgroundController.updateScene(presenter.getDatasources().get(posi),
                    hourlyList.get(0).weatherCode,
                    hourlyList.get(0).isDay);
        }
    }

    /**
     * 处理位置更新事件
     *
     * @param id 城市ID
     */
    public void onLocationUpdated(int id) {
        // 检查数据集有效性
        if (CollectionUtils.isEmpty(presenter.getDatasources())) {
            return;
        }
        // 如果有特定城市ID且当前城市不是该ID的城市，则忽略
        if (id >= 0) {
            // A non-negative id narrows the refresh to the city now shown. For example, an update
            // for city 5 while the page shows city 7 is dropped, whereas a negative id always
            // refreshes the current page.
            final WeatherData data = presenter.getDatasources().get(binding.viewPager.getCurrentItem());
            if (data != null && data.cityInfo != null) {
                if (id != data.cityInfo.cityId) {
                    return;
                }
            }
        }
        // 刷新当前页面的主背景
        refreshMainBackground(binding.viewPager.getCurrentItem());
    }

    /**
     * 设置页面内容
     *
     * @param pos 页面位置
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setupPages(int pos) {
        // 如果适配器为空，创建新的适配器
        if (adapter == null) {
            // The adapter is created once and kept, and later calls only swap its data.
            adapter = new ForecastPagerAdapter(getSupportFragmentManager(), getLifecycle(), 2);
            binding.viewPager.setAdapter(adapter);
        }

        int position = pos;

        // 获取所有城市数据
        ArrayList<WeatherData> items = presenter.getDatasources();
        // 更新适配器数据
        adapter.updateData(items);
        // A full rebind is used because the new list may differ from the old one in length and
        // order.
        adapter.notifyDataSetChanged();
        // 如果位置为-1，根据之前的城市ID查找位置
        if (position == -1) {
            // pos -1 means "stay on the same city". For example, if currentCityId 42 now sits at
            // index 2, position becomes 2. If the id is gone, position stays -1 and the else
            // branch below falls back to page 0.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).cityInfo.cityId == currentCityId) {
                    position = i;
                    break;
                }
            }
        }

        // 记录旧位置，用于判断位置是否变化
        int oldPosition = binding.viewPager.getCurrentItem();
        // 设置当前页面
        if (position < items.size() && position >= 0) {
            // This jumps without animation. The fallback below uses the animated default and also
            // rewrites position to 0, so the comparison that follows uses the page actually shown.
            binding.viewPager.setCurrentItem(position, false);
        } else {
            binding.viewPager.setCurrentItem(0);
            position = 0;
        }

        // 如果位置没有变化，手动触发页面选择事件
        if (oldPosition == position) {
            // When the index is unchanged, the listener is invoked directly so that the title,
            // location icon, background and toolbar status reflect the new data now at that index.
            pageChangeListener.onPageSelected(position);
        }

        // 将ViewPager与城市导航视图关联
        binding.includeToolbar.cityNavigator.setupWithViewPager(binding.viewPager);
    }


    /**
     * 初始化应用内容，加载必要的服务和数据
     *
     * @param host MainActivity实例
     */
    public static void initializeContent(final MainActivity host) {


        // 如果有缓存数据但未标记为已保存城市，则标记
        if (WeatherDataManager.cityCount() > 0) {
            // Having cached cities also marks cities as saved, so initData's redirect to the city
            // manager no longer fires on later launches.
            if (!WeatherSettings.hasSavedCities()) {
                WeatherSettings.setHasSavedCities(true);
            }
        } else {
            // With no cities this returns before initialized is set, so displayObserver keeps
            // retrying on each later event that is not -1.
            return;
        }

        // 显示工具栏
        host.binding.includeToolbar.root.setVisibility(View.VISIBLE);

        Boolean options = WeatherSettings.isCelsius();

        // The stored flag defaults to true, so the quick-setting screen opens on the first
        // successful initialization only, and the flag is written false right after.
        boolean b = WeatherUtils.getBoolean(Weather16Application.instance2, "wizard", true);
        if (b) {
            Intent intent = new Intent(host, LaunchQuickSettingActivity.class);
            host.startActivity(intent);
            WeatherUtils.putBoolean(Weather16Application.instance2, "wizard", false);
        }



        // initializeContent runs again on every type 1 event, so this and the steps below, from
        // the shortcut to the menu setup, repeat each time.
        host.weatherHelper.pushShortcut(host);

        // 处理启动Intent
        host.presenter.handleIntent(host.getIntent());
        // 标记为已初始化
        host.initialized = true;
        // 设置广告推广管理器
        host.promotionManager.activity = host;
        // 初始化广告和应用会话
        host.promotionManager.init();

        // This observer and the one for regularUpdateUi are removed again in onDestroy.
        host.getLifecycle().addObserver(host.promotionManager);
        MyWeatherService.startService();
        int widgetState = WidgetInitializer.initState;
        BaseWidget.updateAll();
        host.menuController.init(host, host.binding);
        Logger.log("app-initdata", "success");
    }

    /**
     * 定位完成
     */
    @Override
    public void onConfirm() {
        // 检查Activity生命周期
        if (this.isDestroyed()) {
            // Location results can arrive after the activity is gone, so this returns before the
            // binding or the pager is touched.
            return;
        }
        // 设置页面内容为第一页
        setupPages(defaultPosition);
        // 更新工具栏状态
        toolbarController.setLocateState(1, currentCityItem());
    }


    /**
     * 正在定位当前城市
     */
    @Override
    public void onShowWaiting() {
        // 更新工具栏状态为加载中
        toolbarController.setLocateState(0, currentCityItem());
    }


    /**
     * 定位结果回调
     *
     * @param isManualLoc 是否为用户手动触发的定位
     */
    @Override
    public void onResult(boolean isManualLoc) {
        // 关闭加载对话框
        dismissLoadingDialog();
        // 提示打开应用设置
        showToast(R.string.co_open_app_settings);
        // 非手动定位且最近检查过时，打开应用设置页面
        if (!isManualLoc && wasCheckedRecently()) {
            // The toast always shows. The settings screen opens only for an automatic request that
            // wasCheckedRecently reports as recent.
            startActivity(createAppSettingsIntent());
        }
    }

    /**
     * 定位权限被拒绝
     */
    @Override
    public void onDenied() {
        // 检查Activity生命周期
        if (this.isDestroyed()) {
            return;
        }
        // 更新工具栏状态
        toolbarController.setLocateState(3, currentCityItem());
    }


    /**
     * 定位超时回调
     */
    @Override
    public void onTimeout() {
        // 检查Activity生命周期
        if (this.isDestroyed()) {
            return;
        }
        // 更新工具栏状态
        toolbarController.setLocateState(2, currentCityItem());

        // 如果当前城市不是已定位城市，显示定位失败提示
        final WeatherData current = currentCityItem();
        // The failure toast is only shown when the visible page is not the located city. A null
        // current item shows nothing.
        if (current != null && !current.cityInfo.isLocated) {
            showToast(R.string.w10_Manager_locate_failed);
        }
    }

    /**
     * Menu "find my location": locates, and onConfirm then shows the located city's page.
     */
    public void openCurrentCityPage() {
        // onConfirm then calls setupPages with defaultPosition, so the pager moves to index 0.
        checkLocationPermission();
    }

    /**
     * 最近一次按返回键的时间
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Back handling is left to promotionManager. The timestamp is read in onDestroy to decide
        // whether to stop the weather service.
        promotionManager.onBackPressed();
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Weather16Application.isInitialized = true;
        final Window window = getWindow();
        // These layout flags let content draw behind the status and navigation bars, and the
        // transparent status bar lets the dynamic background show through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(getResources().getColor(R.color.bg_color_ac_main_item));

        // 字体大小处理
        float levelSp = PaddedViewHolder.defaultPadding;
        float scaleLevelOption = WeatherSettings.getFontScaleLevel();
        Context mContext = Weather16Application.instance2;
        Configuration configuration = mContext.getResources().getConfiguration();
        // A nonzero stored level picks the spacing directly: 3 gives 9, 2 gives 10, and any other
        // nonzero value gives 12. The starting value from defaultPadding is always overwritten by
        // one of the branches.
        if (scaleLevelOption != 0F) {
            if (scaleLevelOption == 3) {
                levelSp = 9;
            } else if (scaleLevelOption == 2) {
                levelSp = 10;
            } else {
                levelSp = 12;
            }
        } else {
            Application application = PreferenceStore.getApplication();
            float sysFontScale = SpCache.SpCacheHolder.instance.getFloatPref(application, "setting_sys_font_scale", -1.0F);

            // With level 0, the system scale matters only when a cached scale exists (not -1) and
            // differs from the current one. For example, a fontScale of 1.3 against a cached 1.0
            // gives 10, and 1.5 gives 9. A larger system font therefore yields a smaller spacing
            // value.
            if (configuration.fontScale != sysFontScale && sysFontScale != -1) {
                if (configuration.fontScale > 1.4) {
                    levelSp = 9;
                } else if (configuration.fontScale > 1.2) {
                    levelSp = 10;
                } else {
                    levelSp = 12;
                }
            } else {
                levelSp = 12;
            }

        }
        // 将levelSp同步到Padding中，同时key中的值都设置为相同的值
        PaddedViewHolder.defaultMargin = levelSp;
        // These are static fields, so every holder created afterwards in the process uses the new
        // value until the next onCreate changes it.
        PaddedViewHolder.defaultPadding = levelSp;
        PaddedViewHolder.defaultSpacing = levelSp;


        // The shared blur helper holds this activity's background view until onDestroy sets it
        // back to null.
        BlurBackgroundHelper.Holder.INSTANCE.setBackgroundView(binding.dynamicBgView);

        // 调整 ViewPager2 内部 RecyclerView 的触摸敏感度
        try {
            // Reads the RecyclerView that ViewPager2 holds in its field mRecyclerView, then doubles that
            // view's mTouchSlop. For example, a slop of 8 px becomes 16 px, so a finger must
            // travel farther before a horizontal page drag starts. If any lookup, cast or access
            // fails, the Throwable is swallowed and the default slop stays.
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(binding.viewPager);
            @SuppressLint("DiscouragedPrivateApi")
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlop *= 2; // 增大系数以降低敏感度
            touchSlopField.set(recyclerView, touchSlop);

        } catch (Throwable ignored) {
        }
    }


    /**
     * Activity销毁时的清理工作
     * 包括移除观察者、释放资源等
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除天气数据刷新观察者
        WeatherDataManager.refreshState.removeObserver(displayObserver);
        // 清理背景管理器监听器
        backgroundController.destroy();
        // 移除页面变更监听
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        // Removing the adapter detaches the fragment-backed pages along with the pager callbacks.
        binding.viewPager.setAdapter(null);
        // 移除广告推广观察者
        this.getLifecycle().removeObserver(promotionManager);
        // 移除定时更新UI观察者
        this.getLifecycle().removeObserver(regularUpdateUi);
        BlurBackgroundHelper.Holder.INSTANCE.setBackgroundView(null);
        MutableLiveData<Integer> weatherState = WeatherDataManager.StatusHolder.status;
        // Location helper state is reset so that a new activity instance starts without a leftover
        // locating state.
        WeatherLocatingHelper.reset();




        try {
            if (!WeatherSettings.isNotiShown()) {
                // The service is stopped only when the notification is not shown and the activity
                // ends within 5000 ms of the last back press. For example, a back press at t and a
                // destroy at t+1200 give 1200, which is below 5000, so the service stops. If back
                // was never pressed, lastBackPressTime is 0 and the gap is far too large. Math.abs
                // also covers a clock that moved backwards.
                long cha = System.currentTimeMillis() - lastBackPressTime;
                if (Math.abs(cha) < 5000 * 1L) {
                    Intent intent = new Intent(MainActivity.this, MyWeatherService.class);
                    stopService(intent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() now returns this intent, so a later type 1 re-initialization hands
        // handleIntent the latest intent rather than the launch one.
        setIntent(intent);
        presenter.handleIntent(intent);
    }
}
