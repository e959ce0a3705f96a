/*
 * Builds the About section of the settings list by titling the section and wiring four entry rows.
 * Each row is an anonymous SettingsEntryItem whose click runs one action: an in-app update check,
 * the rate action, the privacy screen or the feedback screen. Every row passes -1 as the subtitle,
 * so only titles show. The constructor does all of the work, and nothing is bound later.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import about.AboutUtils;

import com.fenvaro.weather16_new.ui.activity.SettingsActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

import weather.forecast.radar.channel.R;

public class AboutSettingsHolder extends SettingsHolder {

    /**
     * Host activity, used as the context and starter for the update, rate and privacy actions.
     */
    public final SettingsActivity activity;

    public AboutSettingsHolder(final View itemView, SettingsActivity activity) {
        super(itemView);
        this.activity = activity;

        AppCompatTextView titleView = itemView.findViewById(R.id.setting_holder_tv_title);
        titleView.setText(R.string.w10_Settings_about);

        // Clicks go through the entry row's debounced listener, so a second tap within its
        // interval is ignored.
        SettingsEntryItem checkForUpdateItem = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_selector_check_for_update)) {
            @Override
            public void onEntryClick() {
                new UpdateManager().checkInAppUpdate(AboutSettingsHolder.this.activity);
            }
        };
        checkForUpdateItem.setTitleAndSubtitle(R.string.w10_Settings_CheckForUpdate, -1);

        SettingsEntryItem rateUsItem = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_selector_rate_us)) {
            @Override
            public void onEntryClick() {
                AboutUtils.open(AboutSettingsHolder.this.activity);
            }
        };
        rateUsItem.setTitleAndSubtitle(R.string.w10_Settings_RateThisApp, -1);

        SettingsEntryItem privacyItem = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_selector_privacy)) {
            @Override
            public void onEntryClick() {
                Intent intent = new Intent(AboutSettingsHolder.this.activity, PrivacyActivity.class);
                AboutSettingsHolder.this.activity.startActivity(intent);
            }
        };
        privacyItem.setTitleAndSubtitle(R.string.w10_Settings_PrivacyPolicy, -1);

        SettingsEntryItem mFeedbackItem = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_feekback)) {
            @Override
            public void onEntryClick() {
                // Unlike the other rows, this one starts from the row view's context rather than
                // the stored activity, and it sends the extra "ui_mode" as 1.
                Context context = itemView.getContext();
                Intent intent = new Intent(context, FeedbackActivity.class);
                intent.putExtra("ui_mode", 1);
                context.startActivity(intent);
            }
        };
        mFeedbackItem.setTitleAndSubtitle(R.string.fenvaro_feedback_and_suggestion_hint, -1);
    }
}
