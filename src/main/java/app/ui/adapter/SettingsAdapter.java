/*
 * Lists the settings screen as six rows, one per settings section, each with its own view type.
 * The position indexes ITEM_TYPES to get the type, onCreateViewHolder inflates the matching layout
 * and holder, and every bind just asks the holder to refresh. Holders that need the activity
 * receive it at creation.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AboutSettingsHolder;
import app.settings.DisplaySettingsHolder;
import app.settings.NotificationSettingsHolder;
import app.settings.PushSettingsHolder;
import app.settings.SettingsHolder;
import app.settings.ThemeSettingsHolder;
import app.settings.UnitsSettingsViewHolder;

import com.fenvaro.weather16_new.ui.activity.SettingsActivity;

import weather.forecast.radar.channel.R;

public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Position and view type coincide: row n has type n, so there are exactly six rows.
     */
    public static final int[] ITEM_TYPES = new int[]{
            0,
            1,
            2,
            3,
            4,
            5,
    };
    public final SettingsActivity activity;

    public SettingsAdapter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return ITEM_TYPES.length;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPES[position];
    }

    /**
     * Every holder is cast to SettingsHolder, so each one created below must be of that type;
     * refresh is the only per-bind work and gets no position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SettingsHolder) holder).refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ThemeSettingsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_holder_theme, parent, false));
            case 1:
                return new NotificationSettingsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_holder_notification, parent, false), activity);
            case 2:
                return new PushSettingsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_holder_push, parent, false), activity);
            case 3:
                return new UnitsSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_holder_unit, parent, false));
            case 4:
                return new DisplaySettingsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_holder_display, parent, false), activity);
            case 5:
                return new AboutSettingsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_holder_about, parent, false), activity);
        }
        // An unknown type yields a plain SettingsHolder around an empty FrameLayout.
        return new SettingsHolder(new FrameLayout(parent.getContext()));
    }
}
