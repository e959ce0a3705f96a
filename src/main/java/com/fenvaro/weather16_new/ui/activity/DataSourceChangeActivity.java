/*
 * Lets the user choose the weather data source from a group of radio buttons. createBinding()
 * checks that the layout holds the data-source panel and the title bar. initView() does all the
 * setup. It styles the panel in white, adds one button per source that has a name and checks the
 * one currently in use. It also connects the confirm button to a DataSourceClickListener, which
 * receives the source active when the screen opened. initData() and initListener() are empty.
 */
package com.fenvaro.weather16_new.ui.activity;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBindingActivity;

import app.ui.click.DebouncedClickListener;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.datasource.DataSourceChangeLayout;

import res.DataSourceLayouts;

import app.res.WeatherDataManager;

import app.ui.binding.DataSourceBinding;

import datasource.DataSourceClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.Logger;

import app.lottie.point.AdContainer;

import weather.forecast.radar.channel.R;

public class DataSourceChangeActivity extends BaseBindingActivity {

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent; the root is cast to ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_datasource_change, null, false);
        // id follows the view being looked up, so the exception below names whichever required
        // view was not found.
        int id = R.id.datasource_change_layout;
        DataSourceChangeLayout dataSourceChangeLayout = (DataSourceChangeLayout) Logger.findChildViewById(view, R.id.datasource_change_layout);
        if (dataSourceChangeLayout != null) {
            id = R.id.title_bar;
            View titleBar = Logger.findChildViewById(view, R.id.title_bar);
            if (titleBar != null) {
                AdContainer toolbarBinding = AdContainer.bind(titleBar);
                return new DataSourceBinding((ConstraintLayout) view, dataSourceChangeLayout, toolbarBinding);
            }
        }
        // Reached only when the panel or the title bar lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setWindowBackground();

        ((MyMarqueeText) ((DataSourceBinding) binding).adContainer.title).setText(getString(R.string.co_weather_datasource));

        ((AppCompatImageView) ((DataSourceBinding) binding).adContainer.backButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // The panel exposes its own inner binding; its title, confirm button and radio group are
        // restyled here.
        DataSourceChangeLayout dataSourceChangeLayout = ((DataSourceBinding) binding).dataSourceLayout;

        ((TextView) dataSourceChangeLayout.binding.titleView).setTextColor(dataSourceChangeLayout.getResources().getColor(R.color.white_FFFFFF));
        ((TextView) dataSourceChangeLayout.binding.titleView).setTextColor(dataSourceChangeLayout.getResources().getColor(R.color.white_FFFFFF));
        ((Button) dataSourceChangeLayout.binding.confirmButton).setBackgroundResource(R.drawable.drawable_dialog_daily_push_details_2);


        Map<Integer, String> sourcesHashMap = view.WeatherDataManager.getSourceNames();
        // Keys are added in the fixed order 1 to 4, so buttons appear in that order whatever the
        // map's own order is. Map entries under any other key never get a button.
        List<Integer> keyList = new ArrayList();
        keyList.add(1);
        keyList.add(2);
        keyList.add(3);
        keyList.add(4);

        // Read once when the screen opens. It decides which button starts checked and is handed to
        // the confirm listener as the starting value.
        int dataSource = WeatherDataManager.getDataSource();

        for (Integer key : keyList) {
            String value = sourcesHashMap.get(key);

            // A key with no name in the map is skipped, so fewer than four buttons can appear.
            if (value != null) {
                // Each button's view id is the source key itself. The radio group's checked id
                // therefore equals the chosen source number; checking the third button gives id 3.
                int datasourceId = key;
                // Keys are distinct, so at most one button starts checked. If the current source
                // is not one of 1 to 4, none is checked.
                boolean isChecked = dataSource == key;

                // Each button is inflated fresh from a shared radio-button layout and then given
                // its own text, checked state, id, button drawable and white text.
                final RadioButton rb = (RadioButton) View.inflate(dataSourceChangeLayout.getContext(), DataSourceLayouts.component_view_setting_radio_buttton, null);
                rb.setText(value);
                rb.setChecked(isChecked);
                rb.setId(datasourceId);
                rb.setButtonDrawable(R.drawable.selector_item_radio_white_yellow);
                rb.setTextColor(dataSourceChangeLayout.getResources().getColor(R.color.white_FFFFFF));
                // Text direction follows the locale, so labels lay out correctly in right-to-left
                // languages.
                rb.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                ((RadioGroup) dataSourceChangeLayout.binding.radioGroup).addView(rb);
            }
        }
        ((Button) dataSourceChangeLayout.binding.confirmButton).setOnClickListener(new DataSourceClickListener(dataSourceChangeLayout, dataSource));

        ((DataSourceBinding) binding).dataSourceLayout.setIOnDataSourceChangeListener(new DataSourceChangeLayout.OnDataSourceChangeListener() {
        });

    }

    public void initListener() {
    }

}
