/*
 * Snackbar action for a finished download: it applies the theme captured at construction through
 * onThemeSelected, not the fragment's current selectedTheme.
 */
package app.theme2;

import android.view.View;

import app.weather.res.AlertConfig;

// 下载完成提示 点击"Apply"
public class ThemeApplyClickListener implements View.OnClickListener {

    public final ThemeWidgetFragment fragment;
    public final AlertConfig theme;

    public ThemeApplyClickListener(ThemeWidgetFragment fragment, AlertConfig theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        fragment.onThemeSelected(theme);
    }
}
