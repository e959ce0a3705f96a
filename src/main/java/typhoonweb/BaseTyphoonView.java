package typhoonweb;

import android.content.Context;

import webload.WebLoader;

/**
 * A country's typhoon page in a web view; load shows it.
 */
public abstract class BaseTyphoonView extends WebLoader {
    public BaseTyphoonView(Context context) {
        super(context);
    }

    public abstract String getUrl();

    public void load() {
        loadUrl(getUrl());
    }
}
