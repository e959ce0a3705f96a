/*
 * Fills the air quality page's header from the current city's CityFlags. loadData draws
 * placeholders or the pollutant values and category, then starts the gauge animation right away if
 * the page is shown; otherwise it marks the animation as pending, and onShown starts it. A new
 * city index, or a state change with bit 0x40 set for this city, reloads the data. Hiding the page
 * ends a running animation.
 */
package app.airquality.ui;

import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.weatherui.WeatherUiApi;
import binding.AirQualityViews;
import city.CityFlags;
import fenvaro.lib.weather.ui_helper.utils.FractionAnimator;
import graphics.ColorEvaluator;
import model.AirQuality;
import page.PageListener;
import res.StringIds;

/**
 * The top section of the air quality page: the AQI gauge, its category and description, and the
 * six pollutant values of the shown city. Like the air quality card, the gauge fills up once the
 * page is shown.
 */
public class AirQualityMainSectionPresenter extends PageListener {
    /**
     * The bound views of the section, shared with the animation target.
     */
    public final AirQualityViews views;
    /**
     * Drives the gauge fill; its target reads aqi, so aqi must be set before it starts.
     */
    public final FractionAnimator animator = new FractionAnimator();
    /**
     * The city whose data is shown; setCityIndex changes it and reloads.
     */
    public int cityIndex;
    /** The data last drawn; a fresh Object so the first load always draws. */
    public Object shownData = new Object();
    /**
     * The AQI of the last loaded data, the value the gauge animates toward.
     */
    public double aqi;
    /**
     * Set when data arrives while the page is hidden, so onShown can start the fill.
     */
    public boolean animationPending = false;

    public AirQualityMainSectionPresenter(AirQualityViews views) {
        this.views = views;
        // The arc is drawn with a 6f stroke width.
        views.dashView.setBridgeStrokeWidth(6f);
        animator.addTarget(new FractionAnimator.AnimationTarget() {
            @Override
            public void setFraction(float fraction) {
                // The arc color blends from the start color toward the color of the final AQI as
                // the fraction grows.
                int color = ColorEvaluator.evaluate(0xff1bd49c, AirQuality.colorFor(aqi), fraction);
                views.dashView.setColors(color, 0xffbcbcbc);
                // The scale's top is the larger of aqi + 100 and 500, so the gauge never fills
                // fully: aqi 150 gives a scale of 500, and aqi 450 gives 550.
                views.dashView.setProgress(fraction * aqi, Math.max(aqi + 100, 500));
                // The number counts up with the fill, for example 60 at half way to an AQI of 120.
                views.tvAqi.setText(AirQuality.format(aqi * fraction));
            }
        }, 0, 2500, new AccelerateDecelerateInterpolator());
    }

    @Override
    public void onStateChanged(int cityId, int changedTypes, boolean wasCurrent) {
        // Changes to other cities, or without bit 0x40 in the change mask, leave the section as it
        // is.
        if (cityId == cityIndex && (changedTypes & 0x40) != 0) {
            loadData();
        }
    }

    @Override
    public void onShown() {
        // The flag is cleared before the start, so a second onShown does not replay the fill.
        if (animationPending) {
            animationPending = false;
            animator.animator.start();
        }
    }

    @Override
    public void onHidden() {
        // The fill is ended rather than left running while the page cannot be seen.
        if (animator.animator.isRunning()) {
            animator.animator.end();
        }
    }

    @Override
    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
        loadData();
    }

    @Override
    public void applyTheme(int textColor, int secondaryTextColor, float textScale, boolean isDark) {
        // The AQI number and the category only get the text color; every other text here is also
        // sized to 12 dp times textScale, which is 15 dp at a textScale of 1.25.
        AppCompatTextView[] texts = {views.tvAqi, views.tvCategory, views.keyCo, views.keyNo2, views.keyO3,
                views.keyPm10, views.keyPm25, views.keySo2, views.valueCo, views.valueNo2, views.valueO3,
                views.valuePm10, views.valuePm25, views.valueSo2};
        for (AppCompatTextView text : texts) {
            text.setTextColor(textColor);
            if (text != views.tvAqi && text != views.tvCategory) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * textScale);
            }
        }
        views.tvDescription.setTextColor(secondaryTextColor);
        views.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * textScale);
    }

    public final void loadData() {
        // The city may have no stored flags yet; that case is drawn like missing air quality.
        CityFlags flags = WeatherUiApi.preferenceManager.getCityFlags(cityIndex);
        AirQuality data = flags == null ? null : flags.getAirQuality();
        // Compared by identity, so the same object again does not replay the animation.
        if (shownData == data) {
            return;
        }
        // The data is recorded before drawing, so null data also draws the placeholders just once.
        shownData = data;
        AppCompatTextView[] values = {views.valueCo, views.valueNo2, views.valueO3, views.valuePm10,
                views.valuePm25, views.valueSo2};
        AppCompatImageView[] dots = {views.ivColorCo, views.ivColorNo2, views.ivColorO3, views.ivColorPm10,
                views.ivColorPm25, views.ivColorSo2};
        if (data == null) {
            // A fill already running for the previous data is cancelled, so it cannot overwrite
            // the placeholders.
            animator.animator.cancel();
            animationPending = false;
            views.dashView.setColors(0xff1bd49c, 0xffbcbcbc);
            views.tvAqi.setText("--");
            views.tvCategory.setText(StringIds.Accu_Loading);
            views.tvDescription.setText(StringIds.Accu_AirQualityDescription);
            for (int i = 0; i < values.length; i++) {
                values[i].setText("--");
                dots[i].setColorFilter(0xffbcbcbc);
            }
            return;
        }
        // The order matches the values and dots arrays, one pollutant per index.
        double[] amounts = {data.co, data.no2, data.o3, data.pm10, data.pm25, data.so2};
        views.tvCategory.setText(data.category);
        views.tvDescription.setText(data.description);
        for (int i = 0; i < values.length; i++) {
            values[i].setText(AirQuality.format(amounts[i]));
            dots[i].setColorFilter(AirQuality.colorFor(amounts[i]));
        }
        // Set before any start below, because the animation target reads this field on every
        // frame.
        aqi = data.aqi;
        // The gauge fills only while the page is shown; otherwise onShown starts it.
        if (shown) {
            animationPending = false;
            animator.animator.start();
        } else {
            animationPending = true;
        }
    }
}
