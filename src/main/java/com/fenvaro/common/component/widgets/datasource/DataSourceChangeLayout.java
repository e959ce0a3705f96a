/*
 * Inflates its layout into itself and binds three required children, throwing if any is missing.
 * The resulting Binding gives the host activity the title, the radio group it fills with one
 * button per source, and the confirm button. The listener field only stores what
 * setIOnDataSourceChangeListener receives, and the interface declares no methods, so nothing here
 * calls it.
 */
package com.fenvaro.common.component.widgets.datasource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import util.Logger;

import weather.forecast.radar.channel.R;

/**
 * The data source picker of DataSourceChangeActivity: a title, a radio group that the activity
 * fills with one button per source (the button id is the source number) and a confirm button.
 */
public class DataSourceChangeLayout extends LinearLayout {

    public Binding binding;
    public OnDataSourceChangeListener dataSourceChangeListener;

    public static final class Binding {
        public final TextView titleView;
        public final RadioGroup radioGroup;
        public final Button confirmButton;

        public Binding(TextView titleView, RadioGroup radioGroup, Button confirmButton) {
            this.titleView = titleView;
            this.radioGroup = radioGroup;
            this.confirmButton = confirmButton;
        }
    }

    public DataSourceChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot false and then calling addView nests the inflated layout as
        // the single child of this LinearLayout, with layout params generated for this parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.component_datasource_change_layout, this, false);
        addView(view);
        // id is reassigned before each lookup so that, when one returns null, the exception below
        // names the exact view that was missing.
        int id = R.id.tv_select_datasource;
        TextView titleView = Logger.findChildViewById(view, id);
        if (titleView != null) {
            id = R.id.radio_group;
            RadioGroup radioGroup = Logger.findChildViewById(view, id);
            if (radioGroup != null) {
                id = R.id.btn_comfirm;
                Button confirmButton = Logger.findChildViewById(view, id);
                if (confirmButton != null) {
                    binding = new Binding(titleView, radioGroup, confirmButton);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setIOnDataSourceChangeListener(OnDataSourceChangeListener listener) {
        this.dataSourceChangeListener = listener;
    }

    public interface OnDataSourceChangeListener {
    }
}
