/*
 * Publishes four dynamic launcher shortcuts on Android 7.1 (API 25) and later. Shortcut i opens
 * MainActivity with shortcut_id i + 1, is labelled with the string at SHORTCUT_LABELS[i], and uses
 * the app's own icon. Any failure while building or publishing them is printed and ignored.
 */
package app.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import com.fenvaro.weather16_new.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.radar.channel.R;

/**
 * Publishes the launcher shortcuts of the main screen. Each opens MainActivity with
 * "shortcut_come" and its "shortcut_id" (1 hourly, 2 daily, 3 current weather, 4 widgets), which
 * MainPresenter.handleIntent routes.
 */
public class WeatherHelper {
    /**
     * The order sets the ids: index 0 becomes shortcut_id 1, up to index 3 as 4.
     */
    public static final int[] SHORTCUT_LABELS = {
            R.string.w10_Hourly_HourlyForecast,
            R.string.w10_Daily_DailyForecast,
            R.string.w10_CurrentWeather_title,
            R.string.Wech_widget_setup_title,
    };

    public void pushShortcut(Activity activity) {
        // ShortcutManager was added in API 25, so older devices get no shortcuts.
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        try {
            ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
            if (manager == null) {
                return;
            }
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            for (int i = 0; i < SHORTCUT_LABELS.length; i++) {
                int shortcutId = i + 1;
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                // CLEAR_TOP removes activities above an existing MainActivity, so the shortcut
                // lands on the main screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_activity_intent_data", new Bundle());
                intent.putExtra("shortcut_come", true);
                intent.putExtra("shortcut_id", shortcutId);
                String label = activity.getString(SHORTCUT_LABELS[i]);
                // The ids are fixed strings from shortcut_1 to shortcut_4, so publishing again
                // updates the same four shortcuts.
                shortcuts.add(new ShortcutInfo.Builder(activity, "shortcut_" + shortcutId)
                        .setShortLabel(label)
                        .setLongLabel(label)
                        .setIcon(Icon.createWithResource(activity, activity.getApplicationInfo().icon))
                        .setIntent(intent)
                        .build());
            }
            // The whole list is replaced in one call, so any dynamic shortcuts published earlier
            // are dropped.
            manager.setDynamicShortcuts(shortcuts);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
