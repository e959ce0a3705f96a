/*
 * Binds one column per HourlyForecast in an hourly strip: time in the city's zone, an animated
 * weather icon, a rain chance, a point on a shared temperature curve, and a highlight for one
 * selected column. setItems stores the list and gives the curve helper its own copy, so it has to
 * be called before columns are bound. selectedPosition is read on each bind; after it changes, the
 * affected columns must be bound again to show or clear the highlight.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemView;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.ItemBinding;
import model.HourlyForecast;
import app.res.WeatherData;
import app.ui.binding.HourlyHolderBinding;
import util.Logger;
import utils.WeatherUtils;

import weather.forecast.radar.channel.R;

public class HourlyAdapter extends BaseItemAdapter {

    /**
     * Hour format from WeatherUtils, set to the time zone of the city passed to the constructor.
     */
    public final SimpleDateFormat timeFormat;
    public final CurveViewHelper<HourlyForecast> curveHelper;
    /**
     * -1 matches no position, so no column is highlighted until a selection is set.
     */
    public int selectedPosition = -1;

    public HourlyAdapter(WeatherData weatherData) {
        timeFormat = WeatherUtils.hourFormat();
        timeFormat.setTimeZone(weatherData.cityInfo.timeZone);
        curveHelper = new CurveViewHelper<HourlyForecast>() {
            @Override
            public float getItemValue(HourlyForecast item) {
                return (float) WeatherUtils.toTemperatureValue(item.temperature);
            }
        };
    }

    @Override
    public ItemBinding createItemView(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_hourly_holder, parent, false);
        // id holds the view looked up last, for the error message
        int id = R.id.item_rv_hourly_holder_bg_highlight;
        // Seven views are looked up in order; the first missing one ends the chain and its name
        // goes into the exception, and only with all present is the binding built.
        View highlightBg = Logger.findChildViewById(itemView, R.id.item_rv_hourly_holder_bg_highlight);
        if (highlightBg == null) {
        } else {
            id = R.id.item_rv_hourly_holder_CurveItemView;
            CurveItemView curveItemView = (CurveItemView) Logger.findChildViewById(itemView, R.id.item_rv_hourly_holder_CurveItemView);
            if (curveItemView == null) {
            } else {
                id = R.id.item_rv_hourly_holder_iv_detail_pointer;
                AppCompatImageView pointerIcon = (AppCompatImageView) Logger.findChildViewById(itemView, R.id.item_rv_hourly_holder_iv_detail_pointer);
                if (pointerIcon == null) {
                } else {
                    id = R.id.item_rv_hourly_holder_iv_icon;
                    JsonImageView weatherIcon = (JsonImageView) Logger.findChildViewById(itemView, R.id.item_rv_hourly_holder_iv_icon);
                    if (weatherIcon == null) {
                    } else {
                        id = R.id.item_rv_hourly_holder_iv_umbrella;
                        AppCompatImageView umbrellaIcon = (AppCompatImageView) Logger.findChildViewById(itemView, R.id.item_rv_hourly_holder_iv_umbrella);
                        if (umbrellaIcon == null) {
                        } else {
                            id = R.id.item_rv_hourly_holder_tv_rain_prob;
                            AppCompatTextView rainProbText = (AppCompatTextView) Logger.findChildViewById(itemView, R.id.item_rv_hourly_holder_tv_rain_prob);
                            if (rainProbText == null) {
                            } else {
                                id = R.id.item_rv_hourly_holder_tv_time;
                                AppCompatTextView timeText = (AppCompatTextView) Logger.findChildViewById(itemView, R.id.item_rv_hourly_holder_tv_time);
                                if (timeText == null) {
                                } else {
                                    HourlyHolderBinding binding = new HourlyHolderBinding((ConstraintLayout) itemView, highlightBg, curveItemView, pointerIcon, weatherIcon, umbrellaIcon, rainProbText, timeText);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public void bindViewHolder(ItemBinding holder, int position, Object item) {
        HourlyHolderBinding binding = (HourlyHolderBinding) holder;
        HourlyForecast forecast = (HourlyForecast) item;
        binding.timeText.setText(timeFormat.format(new Date(forecast.time)));
        // The icon gets both a static resource and an animation name derived from the same weather
        // code.
        binding.weatherIcon.setJsonIcon(WeatherUtils.getIconResId(forecast.weatherCode), WeatherUtils.getJsonAnimationName(forecast.weatherCode));
        // Stays -1 when field 26 is missing, which lands in the hidden branch. A non-null value
        // must parse as a float or parseFloat throws; the cast truncates, so "9.9" gives 9 and is
        // hidden.
        int rainProb = -1;
        String hourlyField = WeatherUtils.getHourlyField(forecast, 26);
        if (hourlyField != null) {
            rainProb = (int) Float.parseFloat(hourlyField);
        }
        if (rainProb >= 10) {
            binding.rainProbText.setText(rainProb + "%");
            binding.umbrellaIcon.setVisibility(View.VISIBLE);
            binding.rainProbText.setVisibility(View.VISIBLE);
        } else {
            binding.umbrellaIcon.setVisibility(View.INVISIBLE);
            binding.rainProbText.setVisibility(View.INVISIBLE);
        }
        binding.timeText.setTextColor(context.getResources().getColor(R.color.text_color_main));
        // Pointer and highlight are set in both branches, so a column that lost the selection is
        // reset when bound again; GONE drops the highlight from layout, unlike the INVISIBLE used
        // for rain views.
        if (selectedPosition == position) {
            binding.pointerIcon.setRotation(45.0f);
            binding.highlightBg.setVisibility(View.VISIBLE);
        } else {
            binding.pointerIcon.setRotation(0.0f);
            binding.highlightBg.setVisibility(View.GONE);
        }
        // Position, helper, colours and text are all set before invalidate so the redraw uses this
        // column's values.
        binding.curveView.setPosition(position);
        binding.curveView.setCurveViewHelper(curveHelper);
        binding.curveView.setTextColor(context.getResources().getColor(R.color.text_color_main));
        binding.curveView.setCurveColor(context.getResources().getColor(R.color.curve_color_blue));
        binding.curveView.setText(WeatherUtils.formatTemperature(forecast.temperature));
        binding.curveView.invalidate();
    }

    public void setItems(List<HourlyForecast> list) {
        this.items = list;
        // Because of the copy, later changes to the caller's list reach items but not the curve
        // helper; a null list fails here in the ArrayList constructor. Unlike
        // DailyChartAdapter.setItems, no bounds are passed.
        this.curveHelper.setItemList(new ArrayList<>(list));
    }
}
