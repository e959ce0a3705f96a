/*
 * A WebView that applies its page settings on construction and adds helpers for tearing down,
 * offering a URL to an outside app, and showing or hiding page elements through JavaScript URLs.
 * The element helpers act only while scriptEnabled is true. openingExternal lets only one
 * open-in-app dialog from this view show at a time and is cleared when that dialog is dismissed. A
 * LoadResultListener can be stored and read back through the setter and getter.
 */
package app.webview2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.resources.StringRes;

public class SafeWebView extends WebView {

    //脚本开启
    public boolean scriptEnabled = true;

    //设置开始打开外部应用
    public boolean openingExternal = false;

    public LoadResultListener resultListener;

    public SafeWebView (Context context) {
        super(context);
        initSettings();
    }

    public SafeWebView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public void initSettings () {

        // Colour 0 is transparent, so the parent shows through until a page paints.
        this.setBackgroundColor(0);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);//支持javascript
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//使用内置缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); //不允许通过JS自动打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setDatabaseEnabled(true);//支持开启数据库存储
        webSettings.setDomStorageEnabled(true);//支持开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true); //支持开启缓存
        webSettings.setUseWideViewPort(true);//支持viewport标签
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // This static call turns off remote debugging for every WebView in the app process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * Loads a blank page, then stops loading, drops child views and destroys the view; the view
     * must not be used after this call.
     */
    public void destroyWebView () {
        // All steps share one try, so a failing step skips the rest and only prints its stack
        // trace.
        try {
            this.loadUrl("about:blank");
            this.stopLoading();
            this.removeAllViews();
            this.destroy();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    //使用第三方浏览器打开
    public void showOpenInAppDialog (final String url) {
        // While a dialog from here is showing, further calls return at once; the dismiss listener
        // below clears the flag.
        if (openingExternal) return;
        openingExternal = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(StringRes.jp_weather_open_by_other_apps)
                .setPositiveButton(StringRes.jp_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The URL is passed as given, so any app that handles ACTION_VIEW for it
                        // may open it.
                        intent.setData(Uri.parse(url));
                        try {
                            // RuntimeException covers ActivityNotFoundException, thrown when no
                            // installed app handles the intent; it is only logged.
                            getContext().startActivity(intent);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(StringRes.jp_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The positive button dismisses automatically, the negative one dismisses explicitly, and
        // back also dismisses, so the flag resets on every way out.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                openingExternal = false;
            }
        });

        builder.create().show();
    }

    //根据元素id显示或隐藏元素
    public void setElementDisplayById (String id, boolean show) {
        // Example: id ad with show false loads a script that logs hide:ad and sets that element's
        // display to none; if no element has that id, the script fails in the page and nothing
        // changes.
        if(scriptEnabled) {
            String scriptStr = new StringBuilder()
                    .append("javascript:(function(){ console.log('hide:")
                    .append(id)
                    .append("');document.getElementById('")
                    .append(id)
                    .append("').style.display='")
                    .append(show ? "block" : "none")
                    .append("';})();")
                    .toString();
            this.loadUrl(scriptStr);
        }
    }

    //根据CLASS显示或隐藏元素
    public void setElementsDisplayByClass (String className, boolean show) {
        // Sets display on every element with that class; with no matches the loop does nothing.
        if(scriptEnabled) {
            String scriptStr = new StringBuilder()
                    .append("javascript:(function(){ console.log('hide:")
                    .append(className)
                    .append("');var ele = document.getElementsByClassName('")
                    .append(className)
                    .append("');for (i = 0; i < ele.length; i++) {ele[i].style.display='")
                    .append(show ? "block" : "none")
                    .append("';}})();")
                    .toString();
            this.loadUrl(scriptStr);
        }
    }

    public LoadResultListener getIOnResult () {
        return resultListener;
    }

    public void setIOnLoadResultListener (LoadResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Callbacks for a page load's success or failure, held in resultListener.
     */
    public interface LoadResultListener {

        void onLoadSuccess ();

        void onLoadError ();
    }
}
