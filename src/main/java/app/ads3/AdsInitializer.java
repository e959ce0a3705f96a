/*
 * Applies ads settings once the ads SDK reports that initialization has finished. The completion
 * callback reads two flags from the application when it implements ConfigSource. isVisible decides
 * whether ad audio is muted, and isEnabled decides whether this device is registered as a test
 * device. When the application is not a ConfigSource, ads are unmuted and no test id is set. The
 * test id is the MD5 digest of the device's Android id, written as two hex digits per byte and
 * then upper-cased.
 */
package app.ads3;

import util.Logger;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.callback.ConfigSource;
import checks.ParamChecks;

/**
 * Passed to the SDK's initialize call as its completion listener, so onInitializationComplete runs
 * at most once per initialize.
 */
public final class AdsInitializer implements OnInitializationCompleteListener {
    /**
     * Source of both the application lookup and the content resolver used to read the Android id.
     */
    public final Context context;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        String deviceId;
        Context context = this.context;
        ParamChecks.checkParameter(context, "$this_initAdmobAds");
        ParamChecks.checkParameter(initializationStatus, "it");
        boolean useTestDevice = false;
        Application application = Logger.getApplication(context);
        // The mute flag comes straight from isVisible; any application that is not a ConfigSource
        // gets false, so ads play with sound.
        MobileAds.setAppMuted(application instanceof ConfigSource ? ((ConfigSource) application).isVisible() : false);
        // Looked up a second time with the same call as above; both results are tested the same
        // way.
        Application configApplication = Logger.getApplication(context);
        if (configApplication instanceof ConfigSource) {
            useTestDevice = ((ConfigSource) configApplication).isEnabled();
        }
        if (useTestDevice) {
            // The test device id is the upper-case MD5 hex of the Android id
            String android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
            ParamChecks.checkNotNull(android_id, "androidId");
            try {
                // If MD5 is unavailable, deviceId becomes empty, and the isEmpty check below then
                // skips the request configuration entirely.
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                Charset charset = uc.TextEncoding.DEFAULT;
                byte[] bytes = android_id.getBytes(charset);
                ParamChecks.checkNotNull(bytes, "this as java.lang.String).getBytes(charset)");
                messageDigest.update(bytes);
                byte[] digest = messageDigest.digest();
                StringBuilder stringBuilder = new StringBuilder();
                ParamChecks.checkNotNull(digest, "messageDigest");
                int length = digest.length;
                int i = 0;
                while (i < length) {
                    // Masking with 255 turns the signed byte into 0..255, so byte -1 gives "ff"
                    // rather than "ffffffff"; byte 10 gives "a", which the loop below pads to
                    // "0a". The 16-byte digest therefore always yields 32 characters.
                    String hexString = Integer.toHexString(digest[i] & 255);
                    i++;
                    while (hexString.length() < 2) {
                        hexString = ParamChecks.concat("0", hexString);
                    }
                    stringBuilder.append(hexString);
                }
                String sb = stringBuilder.toString();
                ParamChecks.checkNotNull(sb, "hexString.toString()");
                deviceId = sb;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                deviceId = "";
            }
            // Locale.ROOT keeps upper-casing the same on every device locale, so the id matches
            // what the SDK expects.
            String upperCase = deviceId.toUpperCase(Locale.ROOT);
            ParamChecks.checkNotNull(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            if (!TextUtils.isEmpty(upperCase)) {
                RequestConfiguration build = new RequestConfiguration.Builder().setTestDeviceIds(Logger.listOf(new String[]{upperCase})).build();
                ParamChecks.checkNotNull(build, "Builder()\n              \u2026\n                .build()");
                // Applies to ad requests made after this point; earlier requests keep the old
                // configuration.
                MobileAds.setRequestConfiguration(build);
            }
        }
    }

    public AdsInitializer(Context context) {
        this.context = context;
    }
}
