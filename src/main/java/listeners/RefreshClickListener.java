package listeners;

import android.view.View;

import app.webview.WebViewContainer;

/**
 * The refresh button of a web map or report view reloads its page.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final WebViewContainer view;

    public RefreshClickListener(WebViewContainer view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.refresh();
    }
}
