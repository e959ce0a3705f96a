/*
 * Builds the Display settings section, with two three-option radio rows for date format and time
 * format and two entry rows showing the current font size and data source. Each radio row's change
 * handler stores the choice, recomputes units and posts "settings_unit_change" on the event bus.
 * The rows are then set to the stored values through select(), which does not call those handlers,
 * so loading writes nothing back. The font-size and data-source rows are built by the bind
 * methods, which refresh() calls again.
 */
package app.settings;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.WeatherDataManager;
import app.weather.ui.WeatherSettings;

import com.fenvaro.weather16_new.Weather16Application;
import com.jeremyliao.liveeventbus.LiveEventBus;

import weather.forecast.radar.channel.R;
import utils.WeatherUtils;

public class DisplaySettingsHolder extends SettingsHolder {

    public final static int DEFAULT_VALUE = 0;
    public final Activity activity;

    public DisplaySettingsHolder(View itemView, Activity activity) {
        super(itemView);
        new Handler(Looper.getMainLooper());
        this.activity = activity;

        AppCompatTextView titleView = itemView.findViewById(R.id.setting_holder_tv_title);
        titleView.setText(R.string.w10_Settings_display);

        SettingsRadioItem dateItem = new SettingsRadioIconItem(itemView.findViewById(R.id.settings_item_radio_date_format),
                "mm/dd/yy", "dd/mm/yy", "yy/mm/dd") {

            @Override
            public void onSelectionChanged(int newSelectedIndex) {
                // The index order follows the labels: 0 is month-first, 1 is day-first and 2 is
                // year-first, and each stored pattern uses a four-digit year.
                switch (newSelectedIndex) {
                    case 0:
                        WeatherSettings.setDate("MM/dd/yyyy");
                        break;
                    case 1:
                        WeatherSettings.setDate("dd/MM/yyyy");
                        break;
                    case 2:
                        WeatherSettings.setDate("yyyy/MM/dd");
                        break;
                }
                WeatherUtils.onUnitChanged();
                LiveEventBus.get("settings_unit_change").post("");
            }
        };
        dateItem.setTitleAndSubtitle(R.string.w10_Settings_date_format, -1);

        SettingsRadioItem timeFormatItem = new SettingsRadioIconItem(itemView.findViewById(R.id.settings_item_switch_24hour),
                "12h", "24H", getString(R.string.w10_Settings_MatchSystem_Auto)) {

            @Override
            public void onSelectionChanged(int newSelectedIndex) {
                // Index 0 (12h) stores 2, index 1 (24H) stores 1, and any other index, the
                // match-system option, stores 0; the load below uses the same pairing.
                switch (newSelectedIndex) {
                    case 0:
                        WeatherSettings.setTimeFormat(2);
                        break;
                    case 1:
                        WeatherSettings.setTimeFormat(1);
                        break;
                    default:
                        WeatherSettings.setTimeFormat(0);
                        break;
                }
                WeatherUtils.onUnitChanged();
                LiveEventBus.get("settings_unit_change").post("");
            }
        };
        timeFormatItem.setTitleAndSubtitle(R.string.w10_Settings_time_format, -1);

        // A stored pattern other than these three leaves the row with nothing selected, so its
        // index stays -1.
        String defaultDate = WeatherSettings.getDate();
        switch (defaultDate) {
            case "MM/dd/yyyy":
                dateItem.select(0);
                break;
            case "dd/MM/yyyy":
                dateItem.select(1);
                break;
            case "yyyy/MM/dd":
                dateItem.select(2);
                break;
        }
        // Reads the time-format value cached under "tfm", with 0 as the default. For example, 2
        // selects the 12h option at index 0, while 0 or an unknown value selects the auto option.
        int defaultTimeFormat = WeatherUtils.getCachedInt(Weather16Application.instance2, "tfm", 0);
        switch (defaultTimeFormat) {
            case 1:
                timeFormatItem.select(1);
                break;
            case 2:
                timeFormatItem.select(0);
                break;
            default:
                timeFormatItem.select(2);
        }

        bindFontSize();
        bindDataSource();
    }


    /**
     * Recursively rescales text from scale d to scale d2, so each TextView's pixel size becomes
     * size / d * d2; for example, 30px with d 1.0 and d2 1.2 becomes 36px. ViewGroups pass the
     * call to every child, and other views are left alone. Equal scales return at once, and d must
     * not be zero.
     */
    public static void scaleTextSize(View view, float d, float d2) {
        if (d2 == d) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textView.getTextSize() / d) * d2);
            return;
        }
        if (view instanceof ViewGroup) {
            int i = 0;
            while (true) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (i < viewGroup.getChildCount()) {
                    scaleTextSize(viewGroup.getChildAt(i), d, d2);
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Shows the current font size and data source again, after either dialog changed one.
     */
    @Override
    public void refresh() {
        bindFontSize();
        bindDataSource();
    }

    /**
     * Builds a new entry item on the cached row view on each call, so refresh() replaces the row's
     * click listener rather than adding another.
     */
    public final void bindDataSource() {
        SettingsEntryItem dataSourceItem = new RefreshItem(this, getView(R.id.settings_item_data_source));
        dataSourceItem.setTitleAndSubtitle(R.string.co_weather_datasource, -1);

        int source = WeatherDataManager.getDataSource();

        String sourceName;
        // Sources 2 and 1 each have their own name, and every other value, including 0, falls back
        // to the third.
        if (source == 2) {
            sourceName = "WORLD WEATHER ONLINE";
        } else if (source == 1) {
            sourceName = "ACCU WEATHER";
        } else sourceName = "WEATHER BIT";
        dataSourceItem.valueView.setText(sourceName);
    }

    /**
     * The scale is read before the item is built, so the item carries the current value; the label
     * comes from the static fontScaleLevel.
     */
    public final void bindFontSize() {
        float scale = WeatherSettings.getFontScale();
        SettingsEntryItem fontSizeItem = new FontSizeItem(this, getView(R.id.settings_item_switch_font_size2), scale);
        fontSizeItem.setTitleAndSubtitle(R.string.w10_Settings_FontSize, -1);
        int fontScaleLevel = WeatherSettings.fontScaleLevel;
        String fontSizeText;
        // Levels 1 to 5 map to large, very large, largest, normal and small; any other value, such
        // as 0, shows the match-system label.
        switch (fontScaleLevel) {
            case 1:
                fontSizeText = getString(R.string.co_text_scale_Large);
                break;
            case 2:
                fontSizeText = getString(R.string.co_text_scale_LargeVery);
                break;
            case 3:
                fontSizeText = getString(R.string.co_text_scale_Largest);
                break;
            case 4:
                fontSizeText = getString(R.string.co_text_scale_Normal);
                break;
            case 5:
                fontSizeText = getString(R.string.co_text_scale_Small);
                break;
            default:
                fontSizeText = getString(R.string.co_text_scale_MatchSystem);
        }
        fontSizeItem.valueView.setText(fontSizeText);
    }
}
