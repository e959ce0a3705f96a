/*
 * The picker state (selectLevel, currentCity, selectedCity) is shared by the click handlers,
 * updateTitle and the back callback. Each level replaces both adapter.items and
 * adapter.itemClickListener, so a click position always indexes the rows that are currently shown.
 * cityList must be set before showCityList runs. The back callback is registered only while the
 * view is attached inside a FragmentActivity. A level-2 tap on a child without a CityInfo but with
 * a location ends the flow through listener.onCitySelected.
 */
package com.fenvaro.common.component.activity.jp_city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import citydata.CityInfo;
import citydata.LocationInfo;

import citylist.CityItemClickListener;
import citylist.CityAdapter;
import citylist.CityListItem;
import citylist.CityListScrollListener;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;

import misc.LogUtil;

import weather.forecast.radar.channel.R;

/**
 * Three-level picker on one RecyclerView and one adapter. selectLevel 1 shows cityList's children,
 * 2 shows a chosen city's children, and 3 shows that level's children expanded with their
 * locations. Back steps from 3 to 2 to 1.
 */
public class JpCityListSelectView extends LinearLayout {

    /**
     * Root of the tree; its direct children form level 1, and if it is null showCityList sets the
     * level but shows nothing.
     */
    public CityInfo cityList;
    /**
     * One adapter serves every level; only its items and its click listener change.
     */
    public CityAdapter adapter = new CityAdapter();
    public RecyclerView recyclerView;
    public static final int NO_LEVEL = 0;

    /**
     * Only when this is true does entering level 2 enable backCallback; otherwise back presses go
     * past this view.
     */
    public boolean canGoBack;
    /** Set by the activity once it has started loading the list. */
    public boolean isInitialized;
    /**
     * Starts at 0 until showCityList runs, then holds 1, 2 or 3; updateTitle reads it to pick the
     * title and BackCallback reads it to pick the previous level.
     */
    public int selectLevel;
    /**
     * The level-1 item whose children are shown at level 2; BackCallback uses it to rebuild level
     * 2 when leaving level 3.
     */
    public CityListItem currentCity;
    /**
     * The level-2 item whose children are expanded at level 3.
     */
    public CityListItem selectedCity;

    /**
     * Created disabled; showSubCities enables it when canGoBack is set, and showCityList disables
     * it again.
     */
    public final BackCallback backCallback = new BackCallback();

    public JpCityListSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is built in code rather than inflated and fills this LinearLayout; showCityList
        // attaches the adapter later.
        recyclerView = new RecyclerView(getContext());
        addView(recyclerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    // 显示第一级列表
    public final void showCityList() {
        // The level is set before the null check, so it reads 1 even when cityList is missing.
        selectLevel = 1;
        if (cityList == null) return;
        updateTitle(null);
        List<CityListItem> childItems = toCityItems(cityList.getChildren());
        adapter.items = childItems;
        // Attaching the adapter here also draws level 1; later levels keep the same adapter and
        // only call notifyDataSetChanged.
        if (recyclerView != null) {
            // 设置数据适配
            recyclerView.setAdapter(adapter);
        }
        adapter.itemClickListener = new BaseListAdapter.AdapterItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                LogUtil.i("dev-tag", "initSecondListItem start");

                //显示下一级列表
                CityListItem item = (CityListItem) adapter.getItem(position);
                showSubCities(item);
                LogUtil.i("dev-tag", "initSecondListItem end");

            }
        };

        // Level 1 has nothing to return to, so back presses are left to later dispatcher callbacks
        // or the activity.
        backCallback.setEnabled(false);
    }

    /**
     * Called from a level-1 click and from BackCallback at level 3; it reads selectLevel through
     * updateTitle, so the level is set first.
     */
    public final void showSubCities(CityListItem city) {
        selectLevel = 2;
        currentCity = city;
        updateTitle(city);
        // Once enabled it stays on through level 3 until showCityList turns it off.
        if (canGoBack) backCallback.setEnabled(true);
        // Stays null when city has no CityInfo, and the adapter is then given null items.
        List<CityListItem> cityItems = null;
        if (city.hasCity()) {
            cityItems = toCityItems(city.city.getChildren());
        }
        adapter.items = cityItems;
        adapter.notifyDataSetChanged();
        adapter.itemClickListener = new BaseListAdapter.AdapterItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                CityListItem cityItem = (CityListItem) adapter.getItem(position);
                // A child with a CityInfo opens level 3; a child without one is treated as a
                // destination.
                if (cityItem.hasCity()) {
                    CityListItem itemInLevel = (CityListItem) adapter.getItem(position);
                    selectLevel = 3;
                    selectedCity = itemInLevel;
                    updateTitle(selectedCity);
                    ArrayList<CityInfo> cities = selectedCity.city.getChildren();
                    List<CityListItem> cityItemList = toCityItems(cities);
                    ArrayList<CityListItem> showItems = new ArrayList<>();
                    for (CityListItem cityItem1 : cityItemList) {
                        // Children with a CityInfo and a non-empty code become plain rows. Each
                        // other child becomes a header row with its name in brackets, for example
                        // "North" becomes "[North]", and that header has no city or location. One
                        // row per LocationInfo of that child follows it.
                        if (cityItem1.hasCity() && !cityItem1.city.code.isEmpty()) {
                            showItems.add(cityItem1);
                        } else {
                            CityListItem cItem = new CityListItem();
                            cItem.name = "[" + cityItem1.name + "]";
                            showItems.add(cItem);
                            CityInfo cityInfo = cityItem1.city;
                            ArrayList<LocationInfo> dataSources = cityInfo.locations;
                            // The loop runs over a copy of locations, so changes to the original
                            // list during the loop cannot affect it.
                            ArrayList<LocationInfo> dataSources1 = new ArrayList<>(dataSources);
                            for (LocationInfo datacourcesItem : dataSources1) {
                                CityListItem item1 = new CityListItem();
                                item1.name = datacourcesItem.name;
                                item1.location = datacourcesItem;
                                showItems.add(item1);
                            }
                        }
                    }
                    adapter.items = showItems;
                    adapter.notifyDataSetChanged();
                    // At level 3, clicks go to CityItemClickListener, which is given this view.
                    adapter.itemClickListener = new CityItemClickListener(JpCityListSelectView.this);
                } else {
                    // 点击目的地，返回数据
                    if (listener != null && cityItem.hasLocation()) {
                        String cityName = currentCity.name;
                        listener.onCitySelected((CityListItem) adapter.getItem(position));
                    }
                }
            }

        };
    }

    /**
     * Level 1 or a null city shows the fixed select title; otherwise the city's name is shown.
     * listener must be a CitySelectListener, or the cast throws ClassCastException.
     */
    public final void updateTitle(final CityListItem city) {
        // 更新标题
        if (listener != null) {
            // Callers set selectLevel before calling this, because the level decides between the
            // city name and the fixed title.
            int level = selectLevel;
            CitySelectListener callback = (CitySelectListener) listener;
            if (city != null && level != 1) {
                ((CommonNormalTitleView) callback.activity.binding.titleView).setTitle(city.name);
            } else {
                BaseJpCitySelectActivity activity = callback.activity;
                ((CommonNormalTitleView) activity.binding.titleView)
                        .setTitle(activity.getString(R.string.lc_custom_japan_city_select_title));
            }
        }
    }

    /**
     * Wraps each CityInfo in a CityListItem holding its name and the CityInfo itself, in the same
     * order; an empty list gives an empty result and a null list throws in the loop.
     */
    public final List<CityListItem> toCityItems(ArrayList<CityInfo> cities) {
        ArrayList<CityListItem> list = new ArrayList<>();
        for (CityInfo cityInfo : cities) {
            CityListItem item = new CityListItem();
            item.name = cityInfo.name;
            item.city = cityInfo;
            list.add(item);
        }
        return list;
    }

    /**
     * Receives the chosen level-2 row, which carries its LocationInfo.
     */
    public abstract static class OnCitySelectListener {
        public abstract void onCitySelected(CityListItem item);
    }

    public OnCitySelectListener listener;


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor preview nothing is registered.
        if (isInEditMode()) return;
        // The context is cast to FragmentActivity, so any other host throws ClassCastException;
        // the callback is tied to that activity's lifecycle.
        if (getContext() != null) {
            ((FragmentActivity) getContext())
                    .getOnBackPressedDispatcher().addCallback((FragmentActivity) getContext(), backCallback);
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new CityListScrollListener(this));
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the add in onAttachedToWindow, so attaching the view again does not leave two
        // callbacks registered.
        backCallback.remove();
        if (recyclerView != null) {
            // Removes every scroll listener on the list, including any added outside this class.
            recyclerView.clearOnScrollListeners();
        }
    }

    private final class BackCallback extends OnBackPressedCallback {

        BackCallback() {
            super(false);
        }

        @Override
        public final void handleOnBackPressed() {
            // Level 3 rebuilds level 2 for currentCity and level 2 returns to level 1; at level 1
            // the callback is disabled, so this method is not reached.
            int level = selectLevel;
            if (level != 1) {
                if (level == 3) {
                    // 当前在第三级，返回上一级列表
                    JpCityListSelectView.this.showSubCities(currentCity);
                } else {
                    JpCityListSelectView.this.showCityList();
                }
            }
        }
    }
}
