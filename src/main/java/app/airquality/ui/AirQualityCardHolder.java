/*
 * Builds and drives an air quality card. The constructor inflates the layout, checks every child
 * view, wraps the views in an AirQualityViews binding and registers three timed animation targets
 * on one FractionAnimator. updateData reads the current city's AirQuality through
 * WeatherUiApi.preferenceManager and either fills the card with values, icon colors and a new AQI,
 * or resets it to "--" placeholders. setAqi is the one entry point for playing the AQI animation:
 * it starts the animator only while the inherited shown flag is set, and otherwise leaves
 * animationPending set for onStart. cityId, aqi, airQualityDataRaw and animationPending are shared
 * by these callbacks, and onThemeChanged restyles text colors and sizes separately from the data.
 */
package app.airquality.ui;

import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import app.weatherui.LayoutIds;
import res.StringIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.utils.FractionAnimator;

import graphics.ColorEvaluator;

import model.AirQuality;
import city.CityFlags;

import binding.AirQualityViews;

import helper.AbstractPageHelper;

/**
 * 该 Holder 继承自 AbstractPageHelper
 * 表示一个可独立绑定的页面单元
 */
public class AirQualityCardHolder extends AbstractPageHelper {

    /**
     * viewBinding：布局中各控件的引用
     */
    public final AirQualityViews viewBinding;

    /**
     * 动画器：
     * 将 0 → 1 的进度值传递给目标执行动画
     */
    public final FractionAnimator animator;

    /** 当前城市 ID */
    public int cityId;

    /** 当前空气质量数据 */
    public Object airQualityDataRaw = new Object();

    /** 当前用于进度显示的 AQI 值 */
    public double aqi;

    /** 动画尚未播放，等待显示时再播放 */
    public boolean animationPending = false;

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the card view is
     * appended as the last child of parent before any lookup runs.
     */
    public AirQualityCardHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_air_quality_card, parent, false);
        parent.addView(view);

        // 逐个查找布局中的控件，缺失时抛出异常
        int id = ViewIds.base_air_quality_Barrier;
        // Each lookup reuses id so that missingView can name the exact resource that is absent.
        // The first missing view stops construction with a NullPointerException, so no binding is
        // ever built from a partial layout.
        Barrier barrier = view.findViewById(id);
        if (barrier == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_DashBridgeView;
        _DashBridgeView dashView = view.findViewById(id);
        if (dashView == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_iv_color_co;
        AppCompatImageView ivColorCo = view.findViewById(id);
        if (ivColorCo == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_iv_color_no2;
        AppCompatImageView ivColorNo2 = view.findViewById(id);
        if (ivColorNo2 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_iv_color_o3;
        AppCompatImageView ivColorO3 = view.findViewById(id);
        if (ivColorO3 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_iv_color_pm10;
        AppCompatImageView ivColorPm10 = view.findViewById(id);
        if (ivColorPm10 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_iv_color_pm25;
        AppCompatImageView ivColorPm25 = view.findViewById(id);
        if (ivColorPm25 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_iv_color_so2;
        AppCompatImageView ivColorSo2 = view.findViewById(id);
        if (ivColorSo2 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_aqi;
        AppCompatTextView tvAqi = view.findViewById(id);
        if (tvAqi == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_category;
        AppCompatTextView tvCategory = view.findViewById(id);
        if (tvCategory == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_des;
        AppCompatTextView tvDes = view.findViewById(id);
        if (tvDes == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_key_co;
        AppCompatTextView tvKeyCo = view.findViewById(id);
        if (tvKeyCo == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_key_no2;
        AppCompatTextView tvKeyNo2 = view.findViewById(id);
        if (tvKeyNo2 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_key_o3;
        AppCompatTextView tvKeyO3 = view.findViewById(id);
        if (tvKeyO3 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_key_pm10;
        AppCompatTextView tvKeyPm10 = view.findViewById(id);
        if (tvKeyPm10 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_key_pm25;
        AppCompatTextView tvKeyPm25 = view.findViewById(id);
        if (tvKeyPm25 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_key_so2;
        AppCompatTextView tvKeySo2 = view.findViewById(id);
        if (tvKeySo2 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_value_co;
        AppCompatTextView tvValueCo = view.findViewById(id);
        if (tvValueCo == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_value_no2;
        AppCompatTextView tvValueNo2 = view.findViewById(id);
        if (tvValueNo2 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_value_o3;
        AppCompatTextView tvValueO3 = view.findViewById(id);
        if (tvValueO3 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_value_pm10;
        AppCompatTextView tvValuePm10 = view.findViewById(id);
        if (tvValuePm10 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_value_pm25;
        AppCompatTextView tvValuePm25 = view.findViewById(id);
        if (tvValuePm25 == null) {
            throw missingView(view, id);
        }
        id = ViewIds.base_air_quality_tv_value_so2;
        AppCompatTextView tvValueSo2 = view.findViewById(id);
        if (tvValueSo2 == null) {
            throw missingView(view, id);
        }

        // The cast requires the layout's root element to be a _HelperRootView. Any other root type
        // fails here with a ClassCastException, after all child lookups have passed.
        _HelperRootView root = (_HelperRootView) view;
        viewBinding = new AirQualityViews(root, barrier, dashView, ivColorCo,
                ivColorNo2, ivColorO3, ivColorPm10, ivColorPm25, ivColorSo2,
                tvAqi, tvCategory, tvDes, tvKeyCo, tvKeyNo2,
                tvKeyO3, tvKeyPm10, tvKeyPm25, tvKeySo2, tvValueCo,
                tvValueNo2, tvValueO3, tvValuePm10, tvValuePm25, tvValueSo2);

        // 设置卡片绑定
        setRootView(root);

        // 设置 DashBridgeView 视觉参数
        dashView.setBridgeStrokeWidth(6f);

        // 点击 dashView → 重新动画
        if (WeatherUiApi.enabled) {
            // Clicking the gauge replays the animation with the AQI already stored, without
            // reloading data. When the card is not shown, the click only marks the animation as
            // pending.
            dashView.setOnClickListener(v -> setAqi(aqi));
        }

        // 三段动画：进度条 + 数值递增
        animator = new FractionAnimator();

        // 1. 进度条渐变动画
        animator.addTarget(new FractionAnimator.AnimationTarget() {
          @Override
          public void setFraction(float fraction) {
            // The first target spans the whole 0 to 2500 window. As fraction grows, it blends the
            // fixed start color toward AirQuality.colorFor(aqi) and grows the filled part to
            // fraction * aqi.
            double value = aqi;
            int color = ColorEvaluator.evaluate(
                    0xff1bd49c,
                    AirQuality.colorFor(value),
                    fraction
            );
            // The unfilled part keeps the same grey that the placeholder icons use in updateData.
            viewBinding.dashView.setColors(color, 0xffbcbcbc);
            // The gauge maximum is at least 500 and otherwise stays 100 above the value. AQI 120
            // gives max(220, 500) = 500 and AQI 450 gives 550, so the bar never reaches the end.
            viewBinding.dashView.setProgress(fraction * value, Math.max(aqi + 100, 500));
          }
        }, 0, 2500, new AccelerateDecelerateInterpolator());

        // 2. 数值缓慢增加
        animator.addTarget(new FractionAnimator.AnimationTarget() {
            // Holds the last fraction written, so repeated frames with the same fraction skip
            // setText. This target and the third one each keep their own copy, because they write
            // tvAqi in different time windows.
            public float lastFraction = 0;

            @Override
            public void setFraction(float fraction) {
                if (lastFraction == fraction) {
                    return;
                }
                lastFraction = fraction;
                // Phase one counts from 0 up to aqi - 8 over the first 1666 ms, speeding up. For
                // AQI 120 the text reaches 112; below 8 it stays at 0.
                double value = Math.max(aqi - 8f, 0) * fraction;
                viewBinding.tvAqi.setText(AirQuality.format(value));
            }
        }, 0, 1666, new AccelerateInterpolator());

        // 3. 数值减速结尾
        animator.addTarget(new FractionAnimator.AnimationTarget() {
            public float lastFraction = 0;

            @Override
            public void setFraction(float fraction) {
                if (lastFraction == fraction) {
                    return;
                }
                lastFraction = fraction;
                // The second counting phase walks the last 8 points between 1666 and 2500 ms while
                // slowing down, so AQI 120 moves from 112 to 120. The outer max clamps small
                // values: AQI 5 starts at 0, shows 1 at fraction 0.5 (-3 + 4) and ends at 5.
                double value = Math.max(aqi - 8f + (fraction * 8f), 0);
                viewBinding.tvAqi.setText(AirQuality.format(value));
            }
        }, 1666, 2500, new DecelerateInterpolator());
    }

    /**
     * Returns the exception instead of throwing it. Each call site throws the result, which lets
     * the compiler treat that branch as ending there. The message carries the resource name
     * resolved from the inflated view's Resources.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    /**
     * 当 cityId 的 flag 更新时被调用
     * 是否需要刷新 UI
     */
    @Override
    public void onDataUpdated(int cityId, int flag, boolean immediate) {
        // 0x40 is the same bit (64) that updateData clears at its end. Events for other cities, or
        // events without that bit, leave the card untouched.
        if (cityId == this.cityId // 必须是当前城市
                && (flag & 0x40) != 0) {
            updateData();
        }
    }

    /**
     * 当前 Holder 显示时触发
     * 用于播放进入动画
     */
    @Override
    public void onStart() {
        // Consumes a deferred request. The flag is cleared before calling setAqi, and setAqi sets
        // it again if the card is still not shown, so the stored AQI plays once when the card is
        // visible.
        if (animationPending){
            animationPending = false;
            setAqi(aqi);
        }
    }

    /**
     * 动画结束
     */
    @Override
    public void onStop() {
        // A running animation is ended here, while updateData cancels it for cleared data. Ending
        // moves an Android animator to its end values, so tvAqi and the gauge are not left frozen
        // mid-count.
        if (animator.animator.isRunning()) {
            animator.animator.end();
        }
    }

    /**
     * 设置 cityId，并立即刷新 UI
     */
    @Override
    public void setCityId(int cityId) {
        // cityId must be stored before updateData runs, because updateData reads it to look up the
        // city's flags and onDataUpdated uses it to filter later events.
        this.cityId = cityId;
        updateData();
    }

    /**
     * 将空气质量数据应用到 UI 上
     */
    public final void updateData() {
        // 1. 从 preferenceManager 获取当前城市资料
        CityFlags ref = WeatherUiApi.preferenceManager.getCityFlags(cityId);

        // 2. 从城市资料中获取空气质量数据
        AirQuality dataRef;
        // A city with no stored flags is treated the same as a city without air quality data, so
        // both cases reach the placeholder branch.
        if (ref == null) {
            dataRef = null;
        } else {
            dataRef = ref.getAirQuality();
        }

        // 3. 如果数据有变化 → 重新渲染 UI
        if (airQualityDataRaw != dataRef) {
            // The comparison is by reference. Reading the same AirQuality object again skips all
            // rendering, while a new object with equal values re-renders and replays the
            // animation. Because the field starts as a fresh Object, the first call always
            // renders, even when the result is null.
            airQualityDataRaw = dataRef;

            // 数据被清除
            if (dataRef == null) {
                Log.d("a", "_AirQualityCardHelper.setNewDataNull: cityId=" + cityId);

                // 停止动画
                animator.animator.cancel();
                // Cancelling and clearing the pending flag together stops a later onStart from
                // animating an AQI that no longer has data behind it.
                animationPending = false;

                // dashView 设置为 loading 状态
                viewBinding.dashView.setColors(0xff1bd49c, 0xffbcbcbc);
                _DashBridgeView dashView = viewBinding.dashView;
                // The gauge's own animation is switched on only once. Its animator starts now only
                // if the view is attached to a window; a detached view is just marked enabled.
                if (!dashView.animationEnabled) {
                    dashView.animationEnabled = true;
                    if (dashView.isAttachedToWindow()) {
                        dashView.animator.start();
                    }
                }

                // 仪表盘展示占位符
                viewBinding.tvAqi.setText("--");
                viewBinding.tvCategory.setText(StringIds.Accu_Loading);
                viewBinding.tvDescription.setText(StringIds.Accu_AirQualityDescription);

                viewBinding.valueCo.setText("--");
                viewBinding.valueNo2.setText("--");
                viewBinding.valueO3.setText("--");
                viewBinding.valuePm10.setText("--");
                viewBinding.valuePm25.setText("--");
                viewBinding.valueSo2.setText("--");

                // 展示占位符图标
                viewBinding.ivColorCo.setColorFilter(0xffbcbcbc);
                viewBinding.ivColorNo2.setColorFilter(0xffbcbcbc);
                viewBinding.ivColorO3.setColorFilter(0xffbcbcbc);
                viewBinding.ivColorPm10.setColorFilter(0xffbcbcbc);
                viewBinding.ivColorPm25.setColorFilter(0xffbcbcbc);
                viewBinding.ivColorSo2.setColorFilter(0xffbcbcbc);

            } else {

                // The AQI goes through setAqi, which plays the animation now or defers it. The
                // category, description, six pollutant values and their icon tints are set
                // straight away, without animation.
                Log.d("a", "_AirQualityCardHelper.setNewDataNull: cityId=" + cityId + ",airQualityData=" +
                        dataRef.aqi);

                // 更新 AQI 数值并触发动画
                setAqi(dataRef.aqi);

                // 更新详细信息
                viewBinding.tvCategory.setText(dataRef.category);
                viewBinding.tvDescription.setText(dataRef.description);

                // put 具体数值
                viewBinding.valueCo.setText(AirQuality.format(dataRef.co));
                viewBinding.valueNo2.setText(AirQuality.format(dataRef.no2));
                viewBinding.valueO3.setText(AirQuality.format(dataRef.o3));
                viewBinding.valuePm10.setText(AirQuality.format(dataRef.pm10));
                viewBinding.valuePm25.setText(AirQuality.format(dataRef.pm25));
                viewBinding.valueSo2.setText(AirQuality.format(dataRef.so2));

                // put 图标颜色
                viewBinding.ivColorCo.setColorFilter(AirQuality.colorFor(dataRef.co));
                viewBinding.ivColorNo2.setColorFilter(AirQuality.colorFor(dataRef.no2));
                viewBinding.ivColorO3.setColorFilter(AirQuality.colorFor(dataRef.o3));
                viewBinding.ivColorPm10.setColorFilter(AirQuality.colorFor(dataRef.pm10));
                viewBinding.ivColorPm25.setColorFilter(AirQuality.colorFor(dataRef.pm25));
                viewBinding.ivColorSo2.setColorFilter(AirQuality.colorFor(dataRef.so2));
            }
        }

        // 4. 清除标志位 64
        if (ref != null && ref.getFlag(64) != 0) {
            // The flag is cleared even when the data did not change, so the bit is consumed on
            // every update pass, whether that pass came from onDataUpdated or from setCityId.
            ref.clearFlag(64);
        }
    }

    /**
     * 设置新的 AQI
     * 触发动画渐变；动画未启用时留待显示时播放
     */
    public final void setAqi(double aqi) {
        // aqi is stored before the shown check, so both the deferred path through onStart and the
        // animation targets, which read the field on every frame, see the new value.
        this.aqi = aqi;
        // While the card is hidden, the value is only stored, and onStart plays it later.
        if (shown) {
            // Clearing the flag here stops an earlier deferred request from replaying the value
            // again on the next onStart.
            animationPending = false;
            animator.animator.start();
        }else {
            animationPending = true;
        }

    }

    /**
     * 更新卡片主题颜色
     */
    @Override
    public void onThemeChanged(int textColor, int iconColor, float scale, boolean isPage) {

        // 文本颜色更新
        viewBinding.tvAqi.setTextColor(textColor);
        viewBinding.tvCategory.setTextColor(textColor);
        // The description takes iconColor, while the other labels and values here use textColor.
        viewBinding.tvDescription.setTextColor(iconColor);

        viewBinding.keyPm25.setTextColor(textColor);
        viewBinding.keyPm10.setTextColor(textColor);
        viewBinding.keySo2.setTextColor(textColor);
        viewBinding.keyNo2.setTextColor(textColor);
        viewBinding.keyO3.setTextColor(textColor);
        viewBinding.keyCo.setTextColor(textColor);

        viewBinding.valueCo.setTextColor(textColor);
        viewBinding.valueNo2.setTextColor(textColor);
        viewBinding.valueO3.setTextColor(textColor);
        viewBinding.valuePm10.setTextColor(textColor);
        viewBinding.valuePm25.setTextColor(textColor);
        viewBinding.valueSo2.setTextColor(textColor);

        // 按 scale 缩放 UI 尺寸
        viewBinding.tvCategory.getLayoutParams().height =
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40f * scale,
                        viewBinding.root.getResources().getDisplayMetrics()
                );
        // Changing the height field alone does not request a new layout; passing the same params
        // back through setLayoutParams does. With scale 1.5 on a screen of density 2, the height
        // is 40 * 1.5 * 2 = 120 px.
        viewBinding.tvCategory.setLayoutParams(viewBinding.tvCategory.getLayoutParams());

        // The description, keys and values scale from a 12 dp base: scale 1 gives 12 dp and scale
        // 1.25 gives 15 dp. The text sizes of tvAqi and tvCategory are left unchanged.
        viewBinding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);

        viewBinding.valueCo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.valueNo2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.valueO3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.valuePm10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.valuePm25.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.valueSo2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);

        viewBinding.keyPm25.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.keyPm10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.keySo2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.keyNo2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.keyO3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
        viewBinding.keyCo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * scale);
    }
}
