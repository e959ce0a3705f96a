/*
 * Draws an hourly wind-speed curve and shows the current speed as a summary. initViews creates the
 * chart adapter and sets the unit title and styles, so it must run before bindData. bindData reads
 * the forecasts, sets the summary and feeds the chart with a range from the highest speed down to
 * zero. RotatingDrawable wraps another drawable and passes nearly every call on to it; its only
 * own behaviour is rotating around the centre when drawing.
 */
package app.forecast.cards;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.ui.binding.ChartHolderSingleBinding;
import app.weather.ui.WeatherSettings;
import app.res.WeatherData;
import com.fenvaro.weather16_new.ui.widgets.trend.ComplexCurveChart;
import model.HourlyForecast;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

public class WindTrendViewHolder extends NowSummaryHolder {
    /**
     * Hour formatter, created again on every bind.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Null until initViews builds it; bindData uses it without a null check.
     */
    public ComplexCurveChart<HourlyForecast> trendAdapter;

    public WindTrendViewHolder(ChartHolderSingleBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        dateFormat = WeatherUtils.createHourFormat();
        // Formatted hours follow the city's time zone rather than the device's.
        dateFormat.setTimeZone(item.cityInfo.timeZone);

        List<HourlyForecast> hourlyForecasts = WeatherUtils.filterHourlyForecasts(item.getDailyForecasts());

        // With no data the summary reads "--" and the chart still receives the empty list and is
        // refreshed, so it no longer shows points from an earlier bind.
        if (hourlyForecasts.isEmpty()) {
            setNowSummary("--");

            trendAdapter.curveView.setItemList(hourlyForecasts);
            trendAdapter.refresh();
            return;
        }

        // The summary uses the speed of the first forecast, formatted for display.
        String now = WeatherUtils.formatWindSpeed(WeatherUtils.getWindSpeed(hourlyForecasts.get(0)));
        setNowSummary(now);

        // The starting values lie outside any real speed, so the first forecast replaces both;
        // speeds 3, 7 and 5 give max 7 and min 3.
        float max = -10000, min = 10000;
        for (HourlyForecast forecast : hourlyForecasts) {
            float windSpeed = WeatherUtils.convertWindSpeed(WeatherUtils.getWindSpeed(forecast));

            if (max < windSpeed) {
                max = windSpeed;
            }
            if (min > windSpeed) {
                min = windSpeed;
            }
        }


        // The chart range runs from max down to 0, so for speeds 3, 7 and 5 the axis spans 7 to 0.
        trendAdapter.curveView.setItemList(hourlyForecasts, max, 0);
        trendAdapter.refresh();
        // The gradient stops match the ends of the range: the colour with more alpha sits at max
        // and the one with less alpha at 0, and both share the same RGB.
        trendAdapter.setGradient(new float[] {max, 0}, new int[] {0x663BAF39, 0x193BAF39});
    }

    @Override
    public void initViews(ChartHolderSingleBinding binding) {
        ChartHolderSingleBinding holderSingleBinding = (ChartHolderSingleBinding) binding;
        // Built on the curve parent view; the adapter has to exist before the style calls below
        // and before any bind.
        trendAdapter = new WindTrendAdapter(this, ((ChartHolderSingleBinding) this.binding).curveParent);

        String windSpeedUnit;
        // Setting 0 shows mph, 1 shows m/s, and any other value km/h; with 1 the title reads the
        // wind-speed label followed by "(m/s)".
        switch (WeatherSettings.getWindSpeedUnit()) {
            case 0:
                windSpeedUnit = "mph";
                break;
            case 1:
                windSpeedUnit = "m/s";
                break;
            default:
                windSpeedUnit = "km/h";
                break;
        }

        String title = getString2(R.string.w10_data_wind_speed) + "(" + windSpeedUnit + ")";
        ((AppCompatTextView) ((ChartHolderSingleBinding) this.binding).holderTitle.titleText).setText(title);
        // Axis and points share one colour, while secondary lines and text use the
        // half-transparent white 0x80FFFFFF.
        trendAdapter.setAxisStyle(2f, 0xFF3BAF39, 5f, 0xFF3BAF39, 1f, 0x80FFFFFF);
        trendAdapter.setPointStyle(4f, defaultPadding, 0xFF3BAF39, 0xFFFFFFFF, true);
        trendAdapter.setLineAndTextStyle(1f, 0x80FFFFFF, defaultMargin, 0xFFFFFFFF, 0xFFFFA800, defaultSpacing, 0x80FFFFFF);
    }

    /**
     * Drawable wrapper whose own behaviour is the rotation in draw; bounds, state, tint, alpha,
     * callbacks and inflation all go to the wrapped drawable.
     */
    public static class RotatingDrawable extends Drawable {
        public Drawable drawable;
        /**
         * Rotation in degrees, passed as given to Canvas.rotate; 0 draws the wrapped drawable
         * unrotated.
         */
        public float rotation;

        public RotatingDrawable(Drawable drawable, WindTrendAdapter adapter) {
            this.drawable = drawable;
        }

        @Override
        public void applyTheme(@NonNull Resources.Theme t) {
            drawable.applyTheme(t);
        }

        @Override
        public boolean canApplyTheme() {
            return drawable.canApplyTheme();
        }

        @Override
        public void clearColorFilter() {
            drawable.clearColorFilter();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Bounds come from the wrapped drawable, which receives every setBounds call; for
            // bounds (0, 0, 40, 20) the pivot is (20, 10).
            Rect bounds = drawable.getBounds();
            // save and restore keep the rotation from affecting anything drawn on the canvas
            // afterwards.
            canvas.save();
            canvas.rotate(rotation, (bounds.left + bounds.right)/2f, (bounds.top + bounds.bottom)/2f);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getAlpha() {
            return drawable.getAlpha();
        }

        @Nullable
        @Override
        public Callback getCallback() {
            // Returns the wrapped drawable's callback, which is where its invalidations go, rather
            // than any callback set on the wrapper.
            return drawable.getCallback();
        }

        @Override
        public int getChangingConfigurations() {
            return drawable.getChangingConfigurations();
        }

        @Nullable
        @Override
        public ColorFilter getColorFilter() {
            return drawable.getColorFilter();
        }

        @NonNull
        @Override
        public ConstantState getConstantState() {
            // The constant state belongs to the wrapped drawable, so a drawable made from it is
            // the inner drawable, without the rotation wrapper.
            return drawable.getConstantState();
        }

        @NonNull
        @Override
        public Drawable getCurrent() {
            // Returns the wrapped drawable's current drawable, not this wrapper.
            return drawable.getCurrent();
        }

        @Nullable
        @Override
        public Rect getDirtyBounds() {
            // Dirty bounds are the wrapped drawable's own.
            return drawable.getDirtyBounds();
        }

        @Override
        public void getHotspotBounds(@NonNull Rect outRect) {
            drawable.getHotspotBounds(outRect);
        }

        @Override
        public int getIntrinsicHeight() {
            // Intrinsic sizes are those of the wrapped drawable.
            return drawable.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
        }

        @Override
        public int getLayoutDirection() {
            return drawable.getLayoutDirection();
        }

        @Override
        public int getMinimumHeight() {
            return drawable.getMinimumHeight();
        }

        @Override
        public int getMinimumWidth() {
            return drawable.getMinimumWidth();
        }

        @Override
        public int getOpacity() {
            // Opacity is reported by the wrapped drawable.
            return drawable.getOpacity();
        }

        @Nullable
        @Override
        public Insets getOpticalInsets() {
            return drawable.getOpticalInsets();
        }

        @Override
        public void getOutline(@NonNull Outline outline) {
            drawable.getOutline(outline);
        }

        @Override
        public boolean getPadding(@NonNull Rect padding) {
            return drawable.getPadding(padding);
        }

        @NonNull
        @Override
        public int[] getState() {
            return drawable.getState();
        }

        @Nullable
        @Override
        public Region getTransparentRegion() {
            return drawable.getTransparentRegion();
        }

        @Override
        public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs) throws IOException, XmlPullParserException {
            drawable.inflate(r, parser, attrs);
        }

        @Override
        public void invalidateSelf() {
            // Invalidation is raised on the wrapped drawable and travels through its callback.
            drawable.invalidateSelf();
        }

        @Override
        public boolean isAutoMirrored() {
            return drawable.isAutoMirrored();
        }

        @Override
        public boolean isFilterBitmap() {
            return drawable.isFilterBitmap();
        }

        @Override
        public boolean isProjected() {
            return drawable.isProjected();
        }

        @Override
        public boolean isStateful() {
            return drawable.isStateful();
        }

        @Override
        public void jumpToCurrentState() {
            drawable.jumpToCurrentState();
        }

        @NonNull
        @Override
        public Drawable mutate() {
            // Returns the result of the wrapped drawable's mutate, not this wrapper.
            return drawable.mutate();
        }

        @Override
        public boolean onLayoutDirectionChanged(int layoutDirection) {
            return drawable.onLayoutDirectionChanged(layoutDirection);
        }

        @Override
        public void scheduleSelf(@NonNull Runnable what, long when) {
            // Scheduling goes through the wrapped drawable's callback.
            drawable.scheduleSelf(what, when);
        }

        @Override
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }

        @Override
        public void setAutoMirrored(boolean mirrored) {
            drawable.setAutoMirrored(mirrored);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // Bounds are stored on the wrapped drawable, where draw reads them to find the pivot.
            drawable.setBounds(left, top, right, bottom);
        }

        @Override
        public void setChangingConfigurations(int configs) {
            drawable.setChangingConfigurations(configs);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            drawable.setColorFilter(colorFilter);
        }

        @Override
        public void setDither(boolean dither) {
            drawable.setDither(dither);
        }

        @Override
        public void setFilterBitmap(boolean filter) {
            drawable.setFilterBitmap(filter);
        }

        @Override
        public void setHotspot(float x, float y) {
            drawable.setHotspot(x, y);
        }

        @Override
        public void setHotspotBounds(int left, int top, int right, int bottom) {
            drawable.setHotspotBounds(left, top, right, bottom);
        }

        @Override
        public boolean setState(@NonNull int[] stateSet) {
            // State changes go to the wrapped drawable, and its return value tells whether its
            // appearance changed.
            return drawable.setState(stateSet);
        }

        @Override
        public void setTint(int tintColor) {
            // Every tint call, whether colour, list, blend mode or PorterDuff mode, goes to the
            // wrapped drawable.
            drawable.setTint(tintColor);
        }

        @Override
        public void setTintBlendMode(@Nullable BlendMode blendMode) {
            drawable.setTintBlendMode(blendMode);
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            drawable.setTintList(tint);
        }

        @Override
        public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
            drawable.setTintMode(tintMode);
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            // The wrapped drawable tracks visibility, and its result is returned.
            return drawable.setVisible(visible, restart);
        }

        @Override
        public void unscheduleSelf(@NonNull Runnable what) {
            drawable.unscheduleSelf(what);
        }

        @Override
        public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
            // Themed inflation also fills the wrapped drawable.
            drawable.inflate(r, parser, attrs, theme);
        }

        @Override
        public void setBounds(@NonNull Rect bounds) {
            // The Rect form also stores bounds on the wrapped drawable, so both setBounds forms
            // feed the pivot used in draw.
            drawable.setBounds(bounds);
        }

        @Override
        public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
            // Colour filters in every form, along with clearColorFilter, act on the wrapped
            // drawable.
            drawable.setColorFilter(color, mode);
        }
    }
}
