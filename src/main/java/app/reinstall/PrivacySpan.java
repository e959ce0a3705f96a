/*
 * Clickable span that opens the privacy screen when its text is tapped in the splash terms. It
 * starts PrivacyActivity from the splash activity with the light status bar extra set to false.
 */
package app.reinstall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Objects;

import net.fenvaro.android.xmlparser.PrivacyActivity;

public class PrivacySpan extends ClickableSpan {
    public final SplashActivity activity;

    public PrivacySpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Context ctx = activity;
        Objects.requireNonNull(ctx);

        Intent privacy = new Intent(ctx, PrivacyActivity.class);
        if (!TextUtils.isEmpty(null)) {
            privacy.putExtra("privacy_url", (String) null);
        }
        privacy.putExtra("light_status_bar", false);
        // Started from an Activity context, so the launch needs no FLAG_ACTIVITY_NEW_TASK.
        ctx.startActivity(privacy);
    }
}
