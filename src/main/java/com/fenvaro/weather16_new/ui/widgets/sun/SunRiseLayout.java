/*
 * Custom layout showing a sun rise/set trend view and a moon trend view, built into a view binding
 * by the constructor, which throws if any child is absent. refreshSunData takes coordinates and
 * time zone from the first saved city and passes them to updateSunRise. That method animates the
 * moon view out and the sun view in, then computes sun data with SunMoonCalculator and gives it to
 * the sun trend view.
 */
package com.fenvaro.weather16_new.ui.widgets.sun;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import astronomy.SunMoonCalculator;

import binding.SunRiseLayoutBinding;

import app.res.WeatherData;
import app.weather.data.CityData;
import view.WeatherDataManager;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.sun_moo_path.MoonRiseSetTrendView;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

import java.util.ArrayList;
import java.util.TimeZone;

import app.util.CollectionUtils;

import weather.forecast.radar.channel.R;

public class SunRiseLayout extends LinearLayout {
    public SunRiseLayoutBinding binding;

    public SunRiseLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated without attaching, then added by hand; root is later cast to ConstraintLayout
        // for the binding.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_sun_moon_rise, this, false);
        addView(root);
        // i holds the ID being looked up at each step, so the exception can name the first missing
        // child.
        int i = R.id.moon_trend_view;
        MoonRiseSetTrendView moonRiseSetTrendView = ViewBindings.findChildViewById(root, R.id.moon_trend_view);
        if (moonRiseSetTrendView != null) {
            i = R.id.sun_moon;
            FrameLayout sunMoon = ViewBindings.findChildViewById(root, R.id.sun_moon);
            if (sunMoon != null) {
                i = R.id.sun_trend_view;
                SunRiseAndSetTrendView sunTrendView = ViewBindings.findChildViewById(root, R.id.sun_trend_view);
                if (sunTrendView != null) {
                    i = R.id.tv_fall_time;
                    TextView tvFallTime = ViewBindings.findChildViewById(root, R.id.tv_fall_time);
                    if (tvFallTime != null) {
                        i = R.id.tv_fall_title;
                        MyMarqueeText tvFallTitle = ViewBindings.findChildViewById(root, R.id.tv_fall_title);
                        if (tvFallTitle != null) {
                            i = R.id.tv_rise_time;
                            TextView tvRiseTime = ViewBindings.findChildViewById(root, R.id.tv_rise_time);
                            if (tvRiseTime != null) {
                                i = R.id.tv_rise_title;
                                MyMarqueeText tvRiseTitle = ViewBindings.findChildViewById(root, R.id.tv_rise_title);
                                if (tvRiseTitle != null) {
                                    binding = new SunRiseLayoutBinding((ConstraintLayout)root,moonRiseSetTrendView,sunMoon,sunTrendView,tvFallTime,tvFallTitle,tvRiseTime,tvRiseTitle);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_fall_time is absent, i still holds R.id.tv_fall_time and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(i)));
    }


    public final void updateSunRise(double lat, double Lng, long timeStamp, TimeZone timeZone) {

        // Makes the sun trend view the visible one and collapses the moon trend view before new
        // data is set.
        swapTrendViews((SunRiseAndSetTrendView) binding.sunTrendView, (MoonRiseSetTrendView) binding.moonTrendView);
        ((MoonRiseSetTrendView) binding.moonTrendView).setMoonRiseSetResId(R.drawable.ic_weather01_sunny);
        SunRiseAndSetTrendView sunTrendView = (SunRiseAndSetTrendView) binding.sunTrendView;
        CityInfo cityInfo = CityInfo.createCityInfo(lat, Lng, timeStamp, timeZone);
        SunMoonCalculator calculator = new SunMoonCalculator();
        // getSunData is read only after calculate has run for the same cityInfo and timestamp.
        calculator.calculate(cityInfo, timeStamp);
        sunTrendView.setTrendData(calculator.getSunData(cityInfo));
    }

    public final void refreshSunData() {
        ArrayList<WeatherData> savedCityItems = WeatherDataManager.getDatasources();
        // With no saved cities this falls back to latitude 0, longitude 0 and the device's default
        // time zone.
        if (CollectionUtils.isEmpty(savedCityItems)) {
            updateSunRise(0, 0, System.currentTimeMillis(), TimeZone.getDefault());
        } else {
            // Only the first saved entry is used; other cities do not affect the sun path.
            CityData location = savedCityItems.get(0).cityInfo;
            updateSunRise(location.latitude, location.longitude, System.currentTimeMillis(), location.timeZone);
        }

    }

    // Collapses hideView first, then expands showView; if hideView is already gone, showView is simply shown.
    public final void swapTrendViews(View showView, View hideView) {
        // A view already GONE has nothing to collapse, so no animation is built.
        if (hideView.getVisibility() == GONE) {

            showView.setVisibility(VISIBLE);
            return;
        }
        // Cancels any legacy View animation on either view before the property animators start.
        showView.clearAnimation();
        hideView.clearAnimation();

        showView.setVisibility(VISIBLE);
        // showView is visible but flat, so it does not appear at full size during the hide phase.
        showView.setScaleY(0);
        hideView.setScaleY(1);

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(showView, "scaleY", 0, 1);
        showAnimator.setDuration(500);

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(hideView, "scaleY", 1, 0);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new HideViewOnAnimationEnd(hideView));

        AnimatorSet animatorSet = new AnimatorSet();
        // Runs 500 ms hide then 500 ms show; the listener sets hideView GONE at the 500 ms mark,
        // before showView grows.
        animatorSet.playSequentially(hideAnimator, showAnimator);
        animatorSet.start();
    }
}
