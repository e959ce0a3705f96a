/*
 * A card that inflates a layout with four images (himawari, earthquake, tide height, volcano) and
 * gives each image its own click listener, built around this card. The static openWeatherDetail
 * turns a page type into a JpWeatherInfoActivity launch. It uses the listener stored by
 * setOnItemClickListener to get the context and the list position. Construction fails with a
 * NullPointerException that names the first image the layout lacks.
 */
package com.fenvaro.jpweatherinfo.japan.other;

import app.forecast.cards.JpOtherInfoViewHolder;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

import app.lottie.point.AdContainer;

import app.weather.jp.CardTypeFourClickListener;
import app.weather.jp.CardTypeOneClickListener;
import app.weather.jp.CardTypeThreeClickListener;
import app.weather.jp.CardTypeTwoClickListener;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

public class CpJpOtherWeatherInfoCard extends LinearLayout {

    /**
     * Null until setOnItemClickListener is called. openWeatherDetail reads it at click time, so a
     * listener set after construction still takes effect.
     */
    public OnItemClickListener itemClickListener;

    public AdContainer binding;

    public CpJpOtherWeatherInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without attaching and then added, so it becomes this card's only
        // child. Its root must be a ConstraintLayout because the binding casts it.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_other_weather_info_card, this, false);
        addView(view);

        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID for the exception message. For example, a layout without the volcano image
        // fails with the resource name of IdRes.iv_volcano.
        int id = IdRes.iv_himawari;
        ImageView himawariView = (ImageView) Logger.findChildViewById(view, id);
        if (himawariView != null) {
            id = IdRes.iv_jp_earth_quake;
            ImageView earthQuakeView = (ImageView) Logger.findChildViewById(view, id);
            if (earthQuakeView != null) {
                id = IdRes.iv_tide_height;
                ImageView tideHeightView = (ImageView) Logger.findChildViewById(view, id);
                if (tideHeightView != null) {
                    id = IdRes.iv_volcano;
                    ImageView volcanoView = (ImageView) Logger.findChildViewById(view, id);
                    if (volcanoView != null) {
                        binding = new AdContainer((ConstraintLayout) view, himawariView, earthQuakeView, tideHeightView, volcanoView, 3);

                        // Each image gets a different listener class constructed with this card.
                        // Three of them are reached through the binding fields instead of the
                        // local variables.
                        himawariView.setOnClickListener(new CardTypeThreeClickListener(this));
                        ((ImageView) binding.thirdView).setOnClickListener(new CardTypeFourClickListener(this));
                        ((ImageView) binding.fourthView).setOnClickListener(new CardTypeOneClickListener(this));
                        ((ImageView) binding.secondView).setOnClickListener(new CardTypeTwoClickListener(this));
                        // Returning here skips the exception below, which is reached only when one
                        // of the four lookups found nothing.
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing when no listener is set. The listener is cast to
     * JpOtherInfoViewHolder.OtherCardClickTarget, so any other implementation throws ClassCastException
     * here.
     */
    public static void openWeatherDetail(CpJpOtherWeatherInfoCard card, int pageType) {
        OnItemClickListener listener = card.itemClickListener;
        if (listener != null) {
            JpOtherInfoViewHolder.OtherCardClickTarget target = (JpOtherInfoViewHolder.OtherCardClickTarget) listener;
            // The activity is started from the holder's item view context, and the holder's
            // position and the given page type are passed through unchanged.
            JpWeatherInfoActivity.startWithPageType(target.holder.itemView.getContext(), target.holder.findPosition(), pageType);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Has no methods; openWeatherDetail expects a JpOtherInfoViewHolder.OtherCardClickTarget.
     */
    public interface OnItemClickListener {
    }
}
