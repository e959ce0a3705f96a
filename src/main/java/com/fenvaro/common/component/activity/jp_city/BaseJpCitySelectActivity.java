package com.fenvaro.common.component.activity.jp_city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;

import citylist.CityListItem;
import util.Utils;
import weather.forecast.radar.channel.R;

/**
 * Screen that picks a place of Japan from the area list: prefecture, then area, then a city. The
 * pick goes back to the caller as the result, under KEY_CITY_NAME and KEY_CITY_CODE.
 */
public abstract class BaseJpCitySelectActivity extends AppCompatActivity {

    public static final String KEY_CITY_NAME = "KEY_CITY_NAME";
    public static final String KEY_CITY_CODE = "KEY_CITY_CODE";

    public Binding binding;

    public static final class Binding {
        public final View root;
        public final CommonNormalTitleView titleView;
        public final JpCityListSelectView cityListView;

        public Binding(View root, CommonNormalTitleView titleView, JpCityListSelectView cityListView) {
            this.root = root;
            this.titleView = titleView;
            this.cityListView = cityListView;
        }
    }

    public abstract void initWindow();

    /** Fills the picker, loading the area list first when it has none. */
    public abstract void initCityList();

    /** Shows a loading dialog that appears only after delayShow ms. */
    public abstract void showLoading(int delayShow);

    public abstract void hideLoading();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        View view = getLayoutInflater().inflate(R.layout.activity_jp_city_select, null, false);
        int id = R.id.title_view;
        CommonNormalTitleView titleView = (CommonNormalTitleView) Utils.findChildViewById(view, id);
        if (titleView != null) {
            id = R.id.city_list_view;
            JpCityListSelectView cityListView = (JpCityListSelectView) Utils.findChildViewById(view, id);
            if (cityListView != null) {
                binding = new Binding(view, titleView, cityListView);
                setContentView(view);
                titleView.setTitle(getString(R.string.lc_custom_japan_city_select_title));
                titleView.setOnBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // Back steps up the picker's levels before it closes the screen.
                cityListView.canGoBack = true;
                showLoading(300);
                initCityList();
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The final pick: a city (or an area with a code of its own) is returned to the caller. */
    public void onCitySelected(CityListItem item) {
        Intent data = new Intent();
        data.putExtra(KEY_CITY_NAME, item.name);
        if (item.hasLocation()) {
            data.putExtra(KEY_CITY_CODE, item.location.code);
        } else if (item.hasCity()) {
            data.putExtra(KEY_CITY_CODE, item.city.code);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
