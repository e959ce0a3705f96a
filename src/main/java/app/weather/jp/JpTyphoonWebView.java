/*
 * Web view for a map site that pairs itself with a JpTyphoonWebViewClient, builds map URLs from
 * coordinates, and hides ad and toggle elements after every draw.
 */
package app.weather.jp;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import app.webview2.SafeWebView;

public class JpTyphoonWebView extends SafeWebView
{
    public static final int DEFAULT_TAB;

    public JpTyphoonWebView(Context context)
    {
        super(context);
        new Handler(Looper.getMainLooper());
        this.setWebViewClient(new JpTyphoonWebViewClient(this));
    }

    public final void hideExtraViews()
    {
        this.setElementDisplayById("unitmap-adsarea", false);
        this.setElementsDisplayByClass("area-toggle", false);
        if (this.scriptEnabled)
        {
            this.loadUrl("javascript:(function(){ console.log('setTitleDropDownFullWidth');document.getElementsByClassName('area-dropdown')[0].style.maxWidth='700px';})();");
        }
        this.setElementsDisplayByClass("ad-sp", false);
    }

    public void loadWarningMap(double longitude, double latitude)
    {
        // Latitude precedes longitude in the hash, the reverse of the parameters;
        // loadWarningMap(140.0, 38.0) puts 38.0/140.0 there.
        this.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/&elem=root&contents=warning");
    }

    public void loadMap(double longitude, double latitude, String contents)
    {
        this.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/" + contents);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Runs on every draw, so the hiding calls repeat for the life of the page, not just once
        // after load.
        this.hideExtraViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key code 4 with history goes back and consumes the event; every other key returns false
        // without reaching super.
        if (keyCode == 4 && this.canGoBack())
        {
            this.goBack();
            return true;
        }
        return false;
    }

    static
    {
        DEFAULT_TAB = 0;
    }
}
