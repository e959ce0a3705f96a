/*
 * Lets the user set the opacity of the scroll shadow layer with a seek bar. initView reads the
 * stored percentage from SettingPrefs, shows it as text, seek position and view alpha, and then
 * writes every change back. The wallpaper bitmap LiveData is observed and drawn as the shadow
 * background, so the backdrop follows wallpaper changes while the activity is active.
 * createBinding builds the view holder by hand and must find every listed view, since initView
 * reads them all.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.bubble.BubbleSeekBar;

import prefs.SettingPrefs;

import app.base.BaseBindingActivity;
import app.lottie.point.AdContainer;

import weather.forecast.radar.channel.R;

public class BackgroundAlphaActivity extends BaseBindingActivity<appbinding.ActivityBackgroundAlphaBinding> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void initView() {
        wallpaper.BackgroundBitmap.liveData.observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                binding
                        .viewShadowBackground.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        });
        ((MyMarqueeText) binding.titleView.titleText).setText(R.string.co_background_opacity);
        ((AppCompatImageView) binding.titleView.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int alphaProgress = SettingPrefs.getBackgroundAlpha();
        // The stored value is a percentage: 45 gives the text "45%" and an alpha of 0.45.
        binding.viewScrollShadowBackground.setAlpha(alphaProgress / 100f);
        binding.backgroundAlphaValue.setText(alphaProgress + "%");
        binding.backgroundAlphaSeek.setProgress(alphaProgress);
        binding.backgroundAlphaSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float alphaProgress) {
                //改变视图的透明度
                binding.backgroundAlphaValue.setText(progress + "%");
                // Alpha uses the float argument, while the text and the saved setting use the int
                // one. The saved int is what initView restores next time.
                binding.viewScrollShadowBackground.setAlpha(alphaProgress / 100f);
                SettingPrefs.setBackgroundAlpha(progress);
            }
        });
    }

    @Override
    public final void initData() {

    }

    @Override
    public final appbinding.ActivityBackgroundAlphaBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_background_alpha, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // id tracks the lookup in progress, and lookups stop at the first miss, so the exception
        // below names the first missing view.
        int id = R.id.background_alpha_seek;
        BubbleSeekBar seekBar = (BubbleSeekBar) Utils.findChildViewById(view, id);
        if (seekBar != null) {
            id = R.id.background_alpha_value;
            AppCompatTextView valueView = (AppCompatTextView) Utils.findChildViewById(view, id);
            if (valueView != null) {
                id = R.id.title_view;
                View titleView = Utils.findChildViewById(view, id);
                if (titleView != null) {
                    // The title view is bound as an AdContainer, whose titleText and backView
                    // initView sets up.
                    AdContainer titleBinding = AdContainer.bind(titleView);
                    id = R.id.view_scroll_shadow_background;
                    View scrollShadowView = Utils.findChildViewById(view, id);
                    if (scrollShadowView != null) {
                        id = R.id.view_shadow_background;
                        View shadowView = Utils.findChildViewById(view, id);
                        if (shadowView != null) {
                            return new appbinding.ActivityBackgroundAlphaBinding(layout, seekBar, valueView, titleBinding, scrollShadowView, shadowView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
