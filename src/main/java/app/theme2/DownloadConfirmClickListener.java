/*
 * Handles the positive button of the download confirmation dialog. It initializes ThemeConfig,
 * then queues the fragment's selected theme with ThemeDownloader, and if enqueue returns false it
 * shows the busy Snackbar.
 */
package app.theme2;

import android.content.DialogInterface;

import app.theme3.ThemeDownloader;
import app.weather.res.AlertConfig;
import app.weather.res.ThemeConfig;

// 下载询问弹框，点击回调
public class DownloadConfirmClickListener implements DialogInterface.OnClickListener {

    public final ThemeWidgetFragment fragment;

    public DownloadConfirmClickListener(ThemeWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertConfig $theme = fragment.selectedTheme;
        ThemeConfig.ensureInitialized();

        if (!ThemeDownloader.enqueue(fragment.selectedTheme)) {
            ThemeWidgetFragment.showDownloadBusyMessage(fragment);
        }
    }
}
