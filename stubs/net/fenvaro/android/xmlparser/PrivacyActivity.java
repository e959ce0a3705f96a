// Stand-in for the promotion framework's privacy-policy screen: a page that shows the address
// given in the "privacy_url" extra, if any, in a WebView.
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("privacy_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
