/*
 * Shows a full-screen earthquake map for one city. createBinding() checks the layout for the
 * earthquake page and the toolbar. initView() reads the city's weather data and titles the
 * toolbar. It then has the CardStyle from CardTypes.earthquakeMapPage rebuild the page, apply
 * white text colours and bind it to the city id. The first child of the page gets a transition
 * name. When the intent carries "key_use_custom_anim" as true, the page stays invisible for 500 ms
 * after setup.
 */
package com.fenvaro.weather16_new.ui.activity;

import androidx.viewbinding.ViewBinding;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.base.BaseBindingActivity;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakePageLayout;
import com.fenvaro.common.component.widgets.MyMarqueeText;

import app.resources.ColorRes;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.res.WeatherData;

import app.ui.binding.EarthQuakePageBinding;
import app.ui.binding.EarthquakeSceneBinding;

import card.CardStyle;

import util.Logger;

import app.weatherui.CardTypes;

import app.lottie.point.AdContainer;

import weather.forecast.radar.channel.R;

public class EarthQuakeDetailActivity extends BaseBindingActivity {
    public static final int ZERO = 0;

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent; the root is cast to LinearLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_earth_quake, null, false);
        // id is updated before each lookup, so the exception names the first required view that is
        // missing.
        int id = R.id.earth_layout;
        CpEarthQuakePageLayout earthLayout = (CpEarthQuakePageLayout) Logger.findChildViewById(view, R.id.earth_layout);
        if (earthLayout != null) {
            id = R.id.include_toolbar;
            View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
            if (toolbarView != null) {
                AdContainer toolbarBinding = AdContainer.bind(toolbarView);
                return new EarthQuakePageBinding((LinearLayout) view, earthLayout, toolbarBinding);
            }
        }
        // Reached only when the earth layout or the toolbar lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        // A window background drawable is set first; setWindowBackground() is called again later,
        // once the page is built.
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rect_black_b3000000));
        WeatherData datum = getWeatherData();
        // Without weather data there is no city id or name to show, so the screen closes instead.
        if (datum == null) {
            finish();
            return;
        }
        ((MyMarqueeText) ((EarthQuakePageBinding) binding).adContainer.title).setText(getString(R.string.co_earthquake) + "·" + datum.cityInfo.cityName);
        CpEarthQuakePageLayout earthQuakePage = ((EarthQuakePageBinding) binding).earthQuakePage;
        int cityId = datum.cityInfo.cityId;
        // These are colour resource ids; they are turned into colour ints with
        // getResources().getColor before they reach applyColors.
        int textColorRes = ColorRes.white_FFFFFF;
        int secondaryTextColorRes = ColorRes.white_B3FFFFFF;
        earthQuakePage.cityId = cityId;
        // Clears existing children, so the page holds only what helper.attach adds next.
        earthQuakePage.removeAllViews();
        CardStyle helper = CardTypes.earthquakeMapPage;
        helper.attach(earthQuakePage);
        helper.applyColors(earthQuakePage, earthQuakePage.getResources().getColor(textColorRes),
                earthQuakePage.getResources().getColor(secondaryTextColorRes), 1.0F, false);
        helper.bindCity(earthQuakePage, cityId);
        ((EarthQuakePageBinding) binding).earthQuakePage.setGoogleTipsColor(Color.WHITE);
        // The first child is read as the earthquake scene that attach added. The guard skips this
        // step when the page is still empty.
        if (((EarthQuakePageBinding) binding).earthQuakePage.getChildCount() > 0) {
            _GmsMapView googleMap = EarthquakeSceneBinding.bind(((EarthQuakePageBinding) binding).earthQuakePage.getChildAt(0)).gmsMapView;
            // The transition name comes from a string resource, so it can match a shared-element
            // transition started with the same name.
            googleMap.setTransitionName(getString(R.string.setting_transition_name_item));
        }
        setWindowBackground();
        // With the flag set, the page starts INVISIBLE. A Handler on the current thread's looper
        // makes it VISIBLE again after 500 ms. Without the flag, the page is visible at once.
        if (getIntent().getBooleanExtra("key_use_custom_anim", false)) {
            ((EarthQuakePageBinding) binding).earthQuakePage.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((EarthQuakePageBinding) binding).earthQuakePage.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        ((AppCompatImageView) ((EarthQuakePageBinding) binding).adContainer.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
    }


}
