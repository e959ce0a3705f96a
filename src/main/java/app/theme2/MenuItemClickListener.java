/*
 * Carries out the action picked from a theme's popup menu, acting on the fragment's selectedTheme,
 * which a row tap sets before the popup opens. The item id, a MenuAction id from
 * ThemeMenuAdapter.getItemId, selects the branch: Download queues the theme, Cancel changes the
 * shared download queue, Delete reassigns widgets and starts cleanup, and Apply goes through
 * onThemeSelected. The popup is dismissed after every click, whether or not an action ran.
 */
package app.theme2;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.theme3.ThemeDownloader;
import app.weather.res.AlertConfig;
import app.weather.res.ThemeConfig;
import app.widget2.BaseWidget;

// 菜单项列表点击回调
public class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final ThemeWidgetFragment fragment;

    public MenuItemClickListener(ThemeWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertConfig $theme = fragment.selectedTheme;
        if ($theme != null) { // listener逻辑，此条件须为true
            switch ((int)id) {
                case ThemeWidgetFragment.DOWNLOAD_ID:
                    ThemeConfig.ensureInitialized();
                    if (!ThemeDownloader.enqueue($theme)) {
                        ThemeWidgetFragment.showDownloadBusyMessage(fragment);
                    }
                    break;
                // Only the queue head stays in place, flagged with status 3; any other queued
                // match is removed and given status 0. Example: with queue [A, B, C], cancelling B
                // removes it, while cancelling A keeps A and sets its status to 3.
                case ThemeWidgetFragment.CANCEL_ID:
                    // 下载任务全局索引，多操作起来要小心点，防止foreach遍历crash
                    synchronized (ThemeDownloader.queue) {
                        if (ThemeDownloader.queue.contains($theme)) {
                            AlertConfig $first = ThemeDownloader.queue.get(0);
                            if ($first.equals($theme)) {
                                // 已启动的作，仅在state中标记为取消
                                if ($first.info != null) {
                                    $first.info.status = 3;
                                }
                            } else {
                                // 未启动的任务，直接取消
                                AlertConfig downloader = ThemeDownloader.queue.remove(ThemeDownloader.queue.indexOf($theme));
                                // 仅在state中标记为取消
                                if (downloader.info != null) {
                                    downloader.info.status = 0;
                                }
                            }
                        }
                    }
                    break;
                case ThemeWidgetFragment.DELETE_ID:
                    // Iterates a copy of BaseWidget.instances. Each app widget whose saved theme
                    // equals the deleted one gets its widget's default theme and a forced update,
                    // and only after that is the cleanup task started.
                    for (BaseWidget w : new ArrayList<>(BaseWidget.instances)) {
                        for (int appWidgetId: w.appWidgetManager.getAppWidgetIds(w.componentName)) {
                            if ($theme.equals(BaseWidget.getTheme(appWidgetId))) {
                                BaseWidget.saveTheme(appWidgetId, w.getDefaultTheme());
                                w.scheduleUpdate(appWidgetId, true);
                            }
                        }
                    }
                    ThemeConfig.execute(new ThemeDownloader.CleanupTask($theme));
                    fragment.themeAdapter.notifyDataSetChanged();
                    break;
                case ThemeWidgetFragment.APPLY_ID:
                    fragment.onThemeSelected($theme);
                    break;
                default:
                    break;
            }
        }
        fragment.popupWindow.dismiss();
    }
}
