/*
 * Inflates a sun-and-moon card and fills it from one day's forecast. The card shows sunrise and
 * sunset, day and night length, moonrise and moonset, the moon phase name, and two arc progress
 * indicators. The constructor looks up each required child view and builds HolderTitleBinding,
 * failing at once if any child is missing. bindData formats times in the city's time zone. It
 * computes the sun's progress through TimeSpans and the moon's progress from the current time
 * against rise and set. It then puts the two PathProgressBase styles into the SunAndMoonView's
 * progressList.
 */
package com.fenvaro.weather16_new.ui.widgets;

import utils.WeatherUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import app.moon.MoonPhaseCalculator;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.sunmoon.SunAndMoonView;

import ui.pathprogress.PathProgressBase;
import ui.pathprogress.TimeSpans;

import weather.background.BackgroundHelper;

import model.DailyForecast;

import java.text.SimpleDateFormat;

import app.util.CrashReporter;
import app.util.CollectionUtils;

import app.ui.binding.HolderTitleBinding;

import weather.forecast.radar.channel.R;

import app.res.WeatherData;

import i7.SunMoonClickListener;

import text.StringUtils;

import util.Logger;

public class SunMoonViewLayout extends LinearLayout {
    public WeatherData cityInfo;
    public long timestamp;
    public HolderTitleBinding binding;

    public SunMoonViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching and then added as this view's only child, so
        // the layout's own root sits inside this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sun_moon, this, false);
        addView(view);
        // each required child is looked up in turn; the id of the first missing one is reported
        int id = R.id.iv_moon_icon;
        ImageView ivMoonIcon = (ImageView) Logger.findView(view, id);
        if (ivMoonIcon != null) {
            id = R.id.sun_moon;
            SunAndMoonView sunAndMoonView = (SunAndMoonView) Logger.findView(view, id);
            if (sunAndMoonView != null) {
                id = R.id.tv_day_dis_time;
                MyMarqueeText tvDayDisTime = (MyMarqueeText) Logger.findView(view, id);
                if (tvDayDisTime != null) {
                    id = R.id.tv_moon_phase;
                    TextView tvMoonPhase = (TextView) Logger.findView(view, id);
                    if (tvMoonPhase != null) {
                        id = R.id.tv_moonrise_time;
                        TextView tvMoonriseTime = (TextView) Logger.findView(view, id);
                        if (tvMoonriseTime != null) {
                            id = R.id.tv_moonset_time;
                            TextView tvMoonsetTime = (TextView) Logger.findView(view, id);
                            if (tvMoonsetTime != null) {
                                id = R.id.tv_night_dis_time;
                                MyMarqueeText tvNightDisTime = (MyMarqueeText) Logger.findView(view, id);
                                if (tvNightDisTime != null) {
                                    id = R.id.tv_sunrise_time;
                                    TextView tvSunriseTime = (TextView) Logger.findView(view, id);
                                    if (tvSunriseTime != null) {
                                        id = R.id.tv_sunset_time;
                                        TextView tvSunsetTime = (TextView) Logger.findView(view, id);
                                        if (tvSunsetTime != null) {
                                            // The binding is built only when all nine lookups
                                            // succeeded. Its fields are used below by their
                                            // binding names.
                                            binding = new HolderTitleBinding((LinearLayout) view, ivMoonIcon, sunAndMoonView,
                                                    tvDayDisTime, tvMoonPhase, tvMoonriseTime, tvMoonsetTime,
                                                    tvNightDisTime, tvSunriseTime, tvSunsetTime);
                                            // One listener serves both the moon icon and the phase
                                            // text view. The phase text is also underlined so it
                                            // reads as a link.
                                            final SunMoonClickListener clickListener = new SunMoonClickListener(this);
                                            ivMoonIcon.setOnClickListener(clickListener);
                                            ((TextView) binding.icon).setOnClickListener(clickListener);
                                            ((TextView) binding.icon).getPaint().setFlags(((TextView) binding.icon).getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                            // Returning here is the only way the constructor
                                            // avoids the exception below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's id, so the
        // message names the missing view's resource.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sun arc style: a 60 by 120 dp box with 18 dp padding, a dashed translucent 2 dp track, a
     * gold 2 dp progress stroke and a sun drawable as the marker. Its ratio is set in bindData.
     */
    public PathProgressBase sunMoonStyle = new PathProgressBase() {
        @Override
        public int getWidth() {
            int width = (int) getContext().getResources().getDimension(R.dimen.dp_60);
            return width;
        }

        @Override
        public int getHeight() {
            int height = (int) getContext().getResources().getDimension(R.dimen.dp_120);
            return height;
        }

        @Override
        public int getPadding() {
            int padding = (int) getContext().getResources().getDimension(R.dimen.dp_18);
            return padding;
        }

        @Override
        public Paint createFillPaint() {
            Paint fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp_2));
            fillPaint.setColor(getContext().getResources().getColor(R.color.white_33FFFFFF));
            fillPaint.setPathEffect(new DashPathEffect(new float[]{CollectionUtils.dpToPx(1), CollectionUtils.dpToPx(4)}, 0.0f));
            return fillPaint;
        }

        @Override
        public Paint createStrokePaint() {
            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp_2));
            strokePaint.setColor(getContext().getResources().getColor(R.color.gold_FFFFCD1E));
            return strokePaint;
        }

        @Override
        public Bitmap createBackground() {
            Bitmap bitmap = BackgroundHelper.drawableToBitmap(getContext(), R.drawable.ic_weather01_sunny);
            return bitmap;
        }
    };
    /**
     * Moon arc style: the same shape as the sun style scaled to 70%, with a purple stroke and its
     * own drawable.
     */
    public PathProgressBase moonStyle = new PathProgressBase() {
        @Override
        public int getWidth() {
            // The width is truncated to int before scaling and again after. For example, a
            // dimension of 60.0 gives 42.
            int width = (int) ((int) getContext().getResources().getDimension(R.dimen.dp_60) * 0.7f);
            return width;
        }

        @Override
        public int getHeight() {
            int height = (int) (getContext().getResources().getDimension(R.dimen.dp_120) * 0.7f);
            return height;
        }

        @Override
        public int getPadding() {
            int padding = (int) getContext().getResources().getDimension(R.dimen.dp_18);
            return padding;
        }

        @Override
        public Paint createFillPaint() {
            Paint fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp_2));
            fillPaint.setColor(getContext().getResources().getColor(R.color.white_33FFFFFF));
            fillPaint.setPathEffect(new DashPathEffect(new float[]{CollectionUtils.dpToPx(1), CollectionUtils.dpToPx(4)}, 0.0f));
            return fillPaint;
        }

        @Override
        public Paint createStrokePaint() {
            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp_2));
            strokePaint.setColor(getContext().getResources().getColor(R.color.purple_B5D2FD));
            return strokePaint;
        }

        @Override
        public Bitmap createBackground() {
            Bitmap bitmap = BackgroundHelper.drawableToBitmap(getContext(), R.drawable.ic_weather33_clear);
            return bitmap;
        }
    };

    public void bindData(DailyForecast data, WeatherData weatherCityInfo) {
        this.cityInfo = weatherCityInfo;
        this.timestamp = data.time;
        // Sunrise and sunset are taken as the start and end of the day's time span.
        final TimeSpans.TimeSpan timeSpan = TimeSpans.buildSpan(data);
        long sunriseTime = timeSpan.start;
        long sunsetTime = timeSpan.end;
        SimpleDateFormat timeFormat;
        Configuration config = getResources().getConfiguration();
        // Font scales above 1.15 switch to the large time format.
        if (config != null && config.fontScale > 1.15) {
            timeFormat = WeatherUtils.getLargeTimeFormat();
        } else {
            timeFormat = WeatherUtils.getTimeFormat();
        }
        // The time zone is applied only when city info is present. Without it, the format keeps
        // whatever zone it already had, and the phase text is not updated.
        if (cityInfo != null && cityInfo.cityInfo != null) {
            timeFormat.setTimeZone(cityInfo.cityInfo.timeZone);
            // A failure in the phase calculation is printed and reported, and binding continues
            // with the phase text unchanged.
            try {
                MoonPhaseCalculator adapter = new MoonPhaseCalculator();
                ((TextView) binding.icon).setText(MoonPhaseCalculator.getPhaseName(adapter.getPhaseIndex(adapter.getMoonAge(data.time, this.cityInfo.cityInfo.timeZone))));
            } catch (Throwable e) {
                e.printStackTrace();
                CrashReporter.logException(e);
            }
        }
        ((TextView) binding.detail).setText(timeFormat.format(sunriseTime));
        ((TextView) binding.divider).setText(timeFormat.format(sunsetTime));
        ((MyMarqueeText) binding.marquee).setText(WeatherUtils.formatDuration(sunsetTime - sunriseTime));
        // Moonrise or moonset values of 0 or below are shown as "--:--".
        long moonrise = data.moonrise;
        long moonset = data.moonset;
        if (moonrise <= 0) {
            ((TextView) binding.valueOne).setText("--:--");
        } else {
            ((TextView) binding.valueOne).setText(timeFormat.format(moonrise));
        }
        if (moonset <= 0) {
            ((TextView) binding.valueTwo).setText("--:--");
        } else {
            ((TextView) binding.valueTwo).setText(timeFormat.format(moonset));
        }
        // Night length is 24 hours (86,400,000 ms) minus the day length. For example, a span from
        // 06:00 to 18:30 shows 11.5 hours.
        TimeSpans.TimeSpan dayNightSpan = TimeSpans.buildSpan(data);
        ((MyMarqueeText) binding.titleText).setText(WeatherUtils.formatDuration(86400000L - (dayNightSpan.end - dayNightSpan.start)));
        long now = System.currentTimeMillis();
        // Sun progress is whatever share of the day span TimeSpans reports as elapsed.
        final float fractionElapsed = TimeSpans.fractionElapsed(timeSpan);
        float moonRatio;
        // Moon progress is 0 before moonrise or when either time is missing or the two are equal,
        // and 1 after moonset. Otherwise it is linear between them. For example, rise 20:00, set
        // 06:00 the next day and now 01:00 give 5/10 = 0.5.
        if (moonrise > now || (moonrise == moonset) || (moonrise == 0) || (moonset == 0)) {
            moonRatio = 0f;
        } else if (moonset < now) {
            moonRatio = 1f;
        } else {
            moonRatio = (float) (now - moonrise) / (moonset - moonrise);
        }
        ((SunAndMoonView) binding.secondary).progressList.clear();
        // The list was emptied just above, so both styles are added again on each call, the sun
        // before the moon.
        sunMoonStyle.ratio = fractionElapsed;
        moonStyle.ratio = moonRatio;
        SunAndMoonView sunAndMoonView = (SunAndMoonView) binding.secondary;
        if (!sunAndMoonView.progressList.contains(sunMoonStyle)) {
            sunAndMoonView.progressList.add(sunMoonStyle);
        }
        // After the clear above, both contains checks always pass.
        if (!sunAndMoonView.progressList.contains(moonStyle)) {
            sunAndMoonView.progressList.add(moonStyle);
        }
        ((SunAndMoonView) binding.secondary).performClick();
    }
}
