/*
 * Builds a header bar by inflating a title layout into this ConstraintLayout, resolving its six
 * child views into a ForecastLayoutBinding, and then applying the title text, end image and back
 * image given as XML attributes. The child lookup stops at the first missing view and throws an
 * exception naming that ID. The public setters all work through the binding fields, and several of
 * them hide the GIF ad view, so the end slot shows either the ad or the caller's image, title or
 * listener. In right-to-left locales the back image is turned 180 degrees, and its default click
 * goes to a ToolbarClickListener built with this view.
 */
package com.fenvaro.common.component.widgets;

import util.Logger;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.ads.GifAdView;

import java.util.Locale;

import ui.forecast.ForecastLayoutBinding;

import res.DataSourceIds;
import res.DataSourceLayouts;
import weather.forecast.radar.channel.R;

import widget.ToolbarClickListener;

/**
 * 通用的顶部View
 */
public class CommonNormalTitleView extends ConstraintLayout {
    /**
     * String resource ID read from the title attribute; it stays 0 when the attribute or attrs is
     * absent, and only values above 0 are turned into text.
     */
    public int titleResId;
    /**
     * Holds the inflated views; it is assigned only when every child is found, so it is non-null
     * once the constructor returns.
     */
    public ForecastLayoutBinding binding;
    public static final int DEFAULT_VALUE = 0;

    public CommonNormalTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with attachToRoot false returns the layout's own root, which is added as the
        // single child and later passed as the binding root.
        View view = LayoutInflater.from(getContext()).inflate(DataSourceLayouts.layout_common_title, this, false);
        addView(view);
        //逐个查找子View，缺少时抛出异常
        int missingId = DataSourceIds.bar_title;
        MyMarqueeText titleText = (MyMarqueeText) Logger.findChildViewById(view, missingId);
        if (titleText != null) {
            missingId = DataSourceIds.cl_bar_end_layout;
            ConstraintLayout endLayout = (ConstraintLayout) Logger.findChildViewById(view, missingId);
            if (endLayout != null) {
                missingId = DataSourceIds.gif_ad_view;
                GifAdView gifAdView = (GifAdView) Logger.findChildViewById(view, missingId);
                if (gifAdView != null) {
                    missingId = DataSourceIds.iv_back;
                    AppCompatImageView backImage = (AppCompatImageView) Logger.findChildViewById(view, missingId);
                    if (backImage != null) {
                        missingId = DataSourceIds.iv_end;
                        AppCompatImageView endImage = (AppCompatImageView) Logger.findChildViewById(view, missingId);
                        if (endImage != null) {
                            missingId = DataSourceIds.tv_end_title;
                            TextView endTitleText = (TextView) Logger.findChildViewById(view, missingId);
                            if (endTitleText != null) {
                                binding = new ForecastLayoutBinding((ConstraintLayout) view, titleText, endLayout,
                                        gifAdView, backImage, endImage, endTitleText, 0);
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonNormalTitleView);
            titleResId = ta.getResourceId(R.styleable.CommonNormalTitleView_title, DEFAULT_VALUE);
            int endImgResId = ta.getResourceId(R.styleable.CommonNormalTitleView_end_img, DEFAULT_VALUE);
            int backImgResId = ta.getResourceId(R.styleable.CommonNormalTitleView_back_img, DEFAULT_VALUE);
            // A custom end image takes the place of the ad, so the ad view is hidden whenever one
            // is given.
            if (endImgResId > 0) {
                ((AppCompatImageView) binding.titleViewInternal).setImageResource(endImgResId);
                setGifAdVisibility(GONE);
            }
            // The view held in recyclerViewInternal acts as the back button here and below: it
            // gets the back image, the RTL rotation and the default click listener.
            if (backImgResId > 0) {
                ((AppCompatImageView) binding.recyclerViewInternal).setImageResource(backImgResId);
            }
            ta.recycle();
        }
        // This runs outside the attrs check; with null attrs, titleResId keeps its default 0 and
        // no text is set.
        if (titleResId > 0) {
            ((MyMarqueeText) binding.innerViewInternal).setText(getContext().getString(titleResId));
        }
        boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            ((AppCompatImageView) binding.recyclerViewInternal).setRotation(180);
        }
        ((AppCompatImageView) binding.recyclerViewInternal).setOnClickListener(new ToolbarClickListener(this, 0));

    }

    /**
     * Puts text in the end title slot and hides the ad view, as setting an end image does.
     */
    public void setEndTitle(CharSequence title) {
        ((TextView) binding.footerViewInternal).setText(title);
        setGifAdVisibility(GONE);
    }

    public final void setGifAdVisibility(int visibility) {
        ((GifAdView) binding.rightViewInternal).setVisibility(visibility);
    }

    public void setTitle(String title) {
        ((MyMarqueeText) binding.innerViewInternal).setText(title);
    }

    public TextView getTitleView() {
        return (MyMarqueeText) binding.innerViewInternal;
    }

    public void setUpdateTextSize(int size) {
        ((MyMarqueeText) binding.innerViewInternal).setTextSize(size);
    }

    public void setOnEndImageClickListener(OnClickListener listener) {
        ((AppCompatImageView) binding.titleViewInternal).setOnClickListener(listener);
        setGifAdVisibility(GONE);
    }

    public AppCompatImageView getEndImagView() {
        return (AppCompatImageView) binding.titleViewInternal;
    }

    /**
     * Replaces the ToolbarClickListener that initView attached to the back image.
     */
    public void setOnBackListener(OnClickListener listener) {
        ((AppCompatImageView) binding.recyclerViewInternal).setOnClickListener(listener);
    }
}
