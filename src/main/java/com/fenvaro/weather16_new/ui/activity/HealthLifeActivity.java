/*
 * Shows a city's life-index list and animates between that list and a detail panel for one index.
 * initView fetches the city data, and initData reads it to build the title, the list panel, the
 * detail holder and a 750ms animator. The animator fades the list out over its first half and the
 * detail text in over its second half. It also moves the tapped icon into place. onBackPressed
 * plays the animator in reverse while detail is shown and otherwise leaves normally. isDetailShown
 * is the state shared between back handling and the detail tap listener.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Logger;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseBindingActivity;
import app.ui.click.DebouncedClickListener;
import app.res.WeatherData;
import app.ui.binding.ForecastBinding;
import app.ui.detail.DetailViewHolder;
import app.ui.detail.HealthDetailPanel;
import ui.binding.ListProgressBinding;
import app.lottie.point.AdContainer;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import androidx.viewbinding.ViewBinding;

import ui.forecast.ForecastItemBinding;


import weather.forecast.radar.channel.R;

public class HealthLifeActivity extends BaseBindingActivity {


    /**
     * Runs 0→1 to show detail and is reversed to go back. Its progress drives every view change of
     * the transition.
     */
    public ValueAnimator animator;
    /**
     * True while the detail panel is the shown state. Back and taps on the detail container both
     * check it.
     */
    public boolean isDetailShown = false;
    public WeatherData station;
    public String title;
    public HealthDetailPanel detailHolder;
    public DetailViewHolder iconAnimator;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_life_index, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // id names the outer view searched last and is reported if an outer lookup fails.
        int id = R.id.ad_banner_layout;
        SmallHorizonBannerAdView adView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
        // Labelled block, so a missing list scene can jump straight to the outer error with its
        // own id.
        missingView:
        {
            if (adView != null) {
                id = R.id.include_toolbar;
                View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
                if (toolbarView != null) {
                    AdContainer toolbarBinding = AdContainer.bind(toolbarView);
                    id = R.id.scene_ac_life_index_detail;
                    View detailScene = Logger.findChildViewById(view, R.id.scene_ac_life_index_detail);
                    if (detailScene != null) {
                        // Separate counter for views searched inside the detail scene, so their
                        // error names the inner view that is missing.
                        int detailId = R.id.detail_iv_icon;
                        AppCompatImageView iconView = (AppCompatImageView) Logger.findChildViewById(detailScene, R.id.detail_iv_icon);
                        if (iconView != null) {
                            detailId = R.id.detail_tv_des;
                            AppCompatTextView desView = (AppCompatTextView) Logger.findChildViewById(detailScene, R.id.detail_tv_des);
                            if (desView != null) {
                                detailId = R.id.detail_tv_key;
                                AppCompatTextView keyView = (AppCompatTextView) Logger.findChildViewById(detailScene, R.id.detail_tv_key);
                                if (keyView != null) {
                                    detailId = R.id.detail_tv_value;
                                    AppCompatTextView valueView = (AppCompatTextView) Logger.findChildViewById(detailScene, R.id.detail_tv_value);
                                    if (valueView != null) {
                                        detailId = R.id.guidelineCenter;
                                        Guideline guideline = (Guideline) Logger.findChildViewById(detailScene, R.id.guidelineCenter);
                                        if (guideline != null) {
                                            // The trailing 2 is passed through unchanged to the
                                            // binding's constructor.
                                            ForecastItemBinding detailBinding = new ForecastItemBinding((ConstraintLayout) detailScene,
                                                    iconView, desView, keyView, valueView, guideline, 2);
                                            View listScene = Logger.findChildViewById(view, R.id.scene_ac_life_index_rv);
                                            if (listScene != null) {
                                                int listId = R.id.index_ProgressBar;
                                                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) Logger.findChildViewById(listScene,
                                                        R.id.index_ProgressBar);
                                                if (progressBar != null) {
                                                    listId = R.id.index_RecyclerView;
                                                    RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(listScene,
                                                            R.id.index_RecyclerView);
                                                    if (recyclerView != null) {
                                                        ListProgressBinding listBinding = new ListProgressBinding((ConstraintLayout) listScene,
                                                                progressBar, recyclerView, 2);
                                                        return new ForecastBinding(root, root, adView, toolbarBinding, detailBinding, listBinding);
                                                    }
                                                }
                                                // Only a missing child of the list scene gets here,
                                                // because success returns above.
                                                String resourceName = listScene.getResources().getResourceName(listId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(resourceName));
                                            }
                                            // The list scene itself was not found, so its id goes
                                            // to the shared outer throw.
                                            id = R.id.scene_ac_life_index_rv;
                                            break missingView;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any detail-scene child is missing, and the lookup uses the
                        // detail scene's resources.
                        String resourceName = detailScene.getResources().getResourceName(detailId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // station is set only in initView, so initView has to run before this method.
        if(station == null ){
            finish();
            return;
        }

        // 构建标题
        title = getString(R.string.w10_LifeIndex_title) + "·" + station.cityInfo.cityName;

        // 设置标题
        ((MyMarqueeText) (((ForecastBinding) binding).adLayout.titleView)).setText(title);

        ((AppCompatImageView) (((ForecastBinding) binding).adLayout.backView))
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        onBackPressed();
                    }
                });

         // Anonymous subclass with an empty body, built over the root of the summary panel from
         // the binding.
         detailHolder = new HealthDetailPanel(this, station, ((ForecastBinding) binding).summaryInfo.getRoot()) {
        };

         iconAnimator = new DetailViewHolder(((ForecastBinding) binding).headerInfo.getLayout());

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(750);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Doubles the fraction and caps it at 1, so the list side finishes at the halfway
                // mark. Example: fraction 0.25 gives 0.5, and 0.6 gives 1.
                float listFraction = fraction * 2;
                if (listFraction > 1) {
                    listFraction = 1;
                }
                // The list fades out during the first half of the animation
                float listAlpha = 1 - listFraction;
                // At zero alpha the list is made invisible instead of just transparent.
                if (listAlpha == 0) {
                    detailHolder.contentView.setVisibility(View.INVISIBLE);
                } else {
                    detailHolder.contentView.setVisibility(View.VISIBLE);
                    detailHolder.contentView.setAlpha(listAlpha);
                }

                // The end states clear per-frame transforms through resetViews. At 0 the container
                // is hidden; at 1 it stays shown.
                if (fraction == 0) {
                    iconAnimator.containerView.setVisibility(View.INVISIBLE);
                    iconAnimator.resetViews();
                } else if (fraction == 1) {
                    iconAnimator.containerView.setVisibility(View.VISIBLE);
                    iconAnimator.resetViews();
                } else {
                    iconAnimator.containerView.setVisibility(View.VISIBLE);
                    View sourceIcon = iconAnimator.sourceIconView;
                    if (sourceIcon != null) {
                        // The icon moves and scales from the tapped item into place
                        sourceIcon.setVisibility(View.INVISIBLE);
                        // Shrinks the stored offset and scale deltas to zero by mid-animation.
                        // Example: at fraction 0.25, remaining 0.5 puts the icon at half its
                        // offset and half its extra scale.
                        float remaining = 1 - listFraction;
                        iconAnimator.iconView.setTranslationX(iconAnimator.offsetX * remaining);
                        iconAnimator.iconView.setTranslationY(iconAnimator.offsetY * remaining);
                        iconAnimator.iconView.setScaleX(iconAnimator.scaleXDelta * remaining + 1);
                        iconAnimator.iconView.setScaleY(iconAnimator.scaleYDelta * remaining + 1);
                    } else {
                        // Without a source icon, the detail icon fades in instead. Example:
                        // fraction 0.75 gives alpha 0.5.
                        iconAnimator.iconView.setAlpha((fraction - 0.5F) * 2);
                    }
                    // Detail text starts fading in only after the halfway point and reaches 1 at
                    // the end.
                    float textAlpha = (fraction - 0.5F) * 2;
                    iconAnimator.keyTextView.setAlpha(textAlpha);
                    iconAnimator.valueTextView.setAlpha(textAlpha);
                    iconAnimator.descTextView.setAlpha(textAlpha);
                }
            }
        });

        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Taps only act while detail is shown, and then behave like the back button.
                if (isDetailShown) {
                    onBackPressed();
                }
            }
        };

        View containerView = iconAnimator.containerView;
        // The container may be null, in which case no tap listener is attached.
        if (containerView != null) {
            containerView.setOnClickListener(clickListener);
        }


    }


    @Override
    public void initView() {
        station = getWeatherData();
        setWindowBackground();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the transition is running, so it cannot be reversed halfway.
        if (animator.isStarted()) {
            return;
        }
        if (isDetailShown) {
            ((AppCompatTextView) findViewById(R.id.toolbar_normal_tv_title)).setText(title);
            animator.reverse();
            isDetailShown = false;
            return;
        }
        // Only with the list showing does back leave the activity.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the panel's data-update callback, skipped when the panel was never built or
        // has no data source.
        if (detailHolder != null && detailHolder.dataSource != null) {
            view.WeatherDataManager.removeUpdateCallback(detailHolder.dataSource, detailHolder.listener);
        }
    }
}
