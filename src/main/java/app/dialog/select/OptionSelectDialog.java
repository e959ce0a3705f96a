/*
 * Builds a blurred radio-button dialog for choosing the app's font scale and applies the choice.
 * The constructor inflates a shared select-item layout, binds its views, fills it with six scale
 * options whose buttons preview their own scale, and wires the OK button. On OK, the checked
 * option id is saved under "Dfs", made the in-memory level and applied to the activity's decor
 * view, and a recreate_activity event is posted before the settings holder refreshes. The
 * constructor and the OK handler cast this dialog to FontScaleDialog and FontSizeDialog, so only
 * such a subclass can be built.
 */
package app.dialog.select;

import util.Logger;

import utils.WeatherUtils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.settings.DisplaySettingsHolder;

import app.settings.FontSizeDialog;

import app.ui.click.DebouncedClickListener;

import app.weather.ui.WeatherSettings;

import com.fenvaro.weather16_new.Weather16Application;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.blurdialog.BlurBgDialog;

import ui.forecast.ForecastLayoutBinding;

import weather.forecast.radar.channel.R;

public abstract class OptionSelectDialog extends BlurBgDialog {

    public ForecastLayoutBinding binding;

    /**
     * Filled in display order by addOption; the same list drives both the buttons and the lookup
     * on OK.
     */
    public List<Option> options = new ArrayList<>();

    public OptionSelectDialog(@NonNull Activity activity) {
        super(activity, 1);
        FrameLayout container = cardView;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_select_item_dialog, container, false);
        // missingId advances before each lookup, so the exception after the nested checks names
        // the first view found missing, for example R.id.tv_ok when the OK text view is absent.
        int missingId = R.id.loading_progress;
        ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) Logger.findChildViewById(rootView, R.id.loading_progress);
        if (loadingProgress != null) {
            missingId = R.id.radio_group;
            RadioGroup radioGroup = (RadioGroup) Logger.findChildViewById(rootView, R.id.radio_group);
            if (radioGroup != null) {
                missingId = R.id.rl_loading_layout;
                RelativeLayout loadingLayout = (RelativeLayout) Logger.findChildViewById(rootView, R.id.rl_loading_layout);
                if (loadingLayout != null) {
                    missingId = R.id.tv_loading;
                    TextView loadingText = (TextView) Logger.findChildViewById(rootView, R.id.tv_loading);
                    if (loadingText != null) {
                        missingId = R.id.tv_ok;
                        AppCompatTextView okButton = (AppCompatTextView) Logger.findChildViewById(rootView, R.id.tv_ok);
                        if (okButton != null) {
                            missingId = R.id.tv_title;
                            AppCompatTextView titleText = (AppCompatTextView) Logger.findChildViewById(rootView, R.id.tv_title);
                            if (titleText != null) {
                                // The binding's root is added to cardView only after all six views
                                // have been found.
                                container.addView((binding = new ForecastLayoutBinding((ConstraintLayout) rootView, loadingProgress, radioGroup, loadingLayout, loadingText, okButton,
                                        titleText, 4)).getRoot());
                                ((AppCompatTextView) binding.titleViewInternal).setText(R.string.w10_Settings_FontSize);

                                // Ids are stored level values, not positions: the list shows
                                // MatchSystem, Small, Normal, Large, LargeVery and Largest with
                                // ids 0, 5, 4, 1, 2 and 3.
                                OptionSelectDialog dialog = (FontScaleDialog) this;
                                dialog.addOption(0, R.string.co_text_scale_MatchSystem);
                                dialog.addOption(5, R.string.co_text_scale_Small);
                                dialog.addOption(4, R.string.co_text_scale_Normal);
                                dialog.addOption(1, R.string.co_text_scale_Large);
                                dialog.addOption(2, R.string.co_text_scale_LargeVery);
                                dialog.addOption(3, R.string.co_text_scale_Largest);
                                for (Option option : options) {
                                    View itemView = LayoutInflater.from(activity)
                                            .inflate(R.layout.item_select_radion_button_view, (RadioGroup) binding.innerViewInternal, false);
                                    Objects.requireNonNull(itemView, "rootView");
                                    /* build into radio button */
                                    RadioButton button = (RadioButton) itemView;
                                    // The button's view id is the option's level id, so
                                    // getCheckedRadioButtonId on OK returns the level directly;
                                    // the button matching the current fontScaleLevel starts
                                    // checked.
                                    button.setId(option.id);
                                    button.setText(option.label);
                                    button.setChecked(WeatherSettings.fontScaleLevel == option.id);
                                    // Text size is the 14dp base in pixels times that level's
                                    // scale, so each option previews its own size; for example, a
                                    // 42px base and a scale of 1.5 give 63px.
                                    float scale = WeatherSettings.fontScaleOf(option.id);
                                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontScaleDialog.fontScalePx * scale);
                                    ((RadioGroup) binding.innerViewInternal).addView(button);
                                }

                                /* OK button */
                                ((AppCompatTextView) binding.recyclerViewInternal).setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        // If no button is checked, RadioGroup returns -1, and that
                                        // value is what gets saved below.
                                        int selectedId = ((RadioGroup) binding.innerViewInternal).getCheckedRadioButtonId();
                                        for (Option option : options) {
                                            if (option.id == selectedId) {
                                                Weather16Application.getStringById(option.label);
                                            }
                                        }

                                        // hide() runs first, so the dialog is already gone when
                                        // the window text is rescaled.
                                        BlurBgDialog selectDialog = (FontScaleDialog) OptionSelectDialog.this;
                                        // The level is saved under "Dfs" and set in memory before
                                        // getFontScale() is read, so the scale applied to the
                                        // window is the new one.
                                        selectDialog.hide();
                                        WeatherUtils.putInt(Weather16Application.instance, "Dfs", selectedId);
                                        WeatherSettings.fontScaleLevel = selectedId;
                                        // The dialog must be a FontSizeDialog; its item supplies
                                        // the holder's activity and the fontScale passed to
                                        // scaleTextSize together with the new scale.
                                        FontSizeDialog fontSizeDialog = (FontSizeDialog) selectDialog;
                                        View decorView = fontSizeDialog.item.holder.activity.getWindow().getDecorView();
                                        float scale = WeatherSettings.getFontScale();
                                        DisplaySettingsHolder.scaleTextSize(decorView, fontSizeDialog.item.fontScale, scale);
                                        // The recreate event is posted after the decor view is
                                        // rescaled, and the settings holder is refreshed last.
                                        LiveEventBus.get("recreate_activity").post("");
                                        fontSizeDialog.item.holder.refresh();
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Appends to the list, so call order decides button order; duplicate ids are kept as separate
     * options.
     */
    public void addOption(int id, int label) {
        options.add(new Option(id, label));
    }

    /**
     * Pairs a stored font-scale level (id) with the string resource shown for it (label).
     */
    public static class Option {
        public int id;
        public int label;

        public Option(int id, int label) {
            this.id = id;
            this.label = label;
        }
    }

}
