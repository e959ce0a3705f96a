/*
 * An abstract ConstraintLayout that builds, on demand, a full-size WebView with JavaScript enabled
 * as its bottom child. It registers itself in a static map under a generated id for as long as
 * that WebView exists. Subclasses get callbacks when the WebView is created and before it is
 * destroyed. They also get a tick every 300 ms while the WebView exists and the view is attached
 * and window-visible; each attach, detach, visibility change, create and destroy re-evaluates that
 * loop. The stored url outlives the WebView, so createWebView loads whatever loadUrl remembered.
 * showDialog hands the id to a WebViewDialog, and dismissDialog finds that dialog again by the
 * same id used as fragment tag.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Objects;

import app.dialog.WebViewDialog;
import res.StringIds;
import app.weatherui.WeatherUiApi;

import androidx.core.widget.NestedScrollView;

/**
 * 封装了WebView的控件
 */
public abstract class WebViewContainer extends ConstraintLayout {
    public static final String TAG= WebViewContainer.class.getSimpleName();
    /**
     * Keyed by webViewId. An entry is put in createWebView and removed in destroyWebView, so it
     * exists only while this container holds a WebView.
     */
    public static final HashMap<String,WebViewContainer> instances=new HashMap<>();
    /**
     * Shared by every subclass and incremented under a lock on instances, so ids stay unique
     * across classes; the third container built overall, of class Foo, gets "Foo_3".
     */
    public static int instanceCounter=0;
    public FragmentActivity fragmentHost;
    public WebView webView;
    public String url;
    /**
     * Set only from onWindowVisibilityChanged and starts false, so no tick runs before a VISIBLE
     * report arrives.
     */
    public boolean visible=false;
    public int systemUiVisibility;
    /**
     * hasCustomView is true while this is non-null, and touch handling then stops handing moves to
     * a scroll container.
     */
    public ViewGroup customViewContainer;
    public ViewGroup.LayoutParams savedLayoutParams;
    public String webViewId;
    public Toast toast;
    //region 对外的回调

    /**
     * WebView创建完成后调用
     */
    public abstract void onWebViewCreated(WebView webView);

    /**
     * WebView销毁前调用
     */
    public abstract void onWebViewDestroyed(WebView webView);

    public abstract void onViewReady();

    public abstract void onHide();

    public abstract boolean isReady();

    /**
     * 依附在窗口上且可见时，每300毫秒调用一次
     */
    public abstract void onTick();
    //endregion

    public String getCurrentUrl(){
        return url;
    }

    public final WebView getWebView(){
        return webView;
    }

    public WebViewContainer(Context c, AttributeSet s){
        super(c,s);
        // fragmentHost stays null for any other context, which turns showDialog and dismissDialog
        // into no-ops apart from the debug toast.
        if(getContext() instanceof FragmentActivity){
            this.fragmentHost=(FragmentActivity)getContext();
        }
        synchronized (instances){
            instanceCounter++;
            webViewId=getClass().getSimpleName()+"_"+instanceCounter;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRefreshLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateRefreshLoop();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than VISIBLE, including INVISIBLE, stops the tick loop.
        this.visible=visibility==VISIBLE;
        updateRefreshLoop();
    }

    public final Runnable refreshTask=new Runnable() {
        @Override
        public void run() {
            // onTick runs before rescheduling, so an exception thrown from it ends the loop.
            onTick();
            // Removing before posting keeps exactly one pending tick even if the task was also
            // posted elsewhere.
            handler.removeCallbacks(this);
            handler.postDelayed(this,300);
        }
    };

    /**
     * The first tick after restarting is posted with no delay, so a subclass sees onTick right
     * after becoming visible rather than 300 ms later.
     */
    public final void updateRefreshLoop(){
        if(webView!=null && isAttachedToWindow() && visible){
            // Remove before post so repeated calls never stack parallel loops.
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }else{
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Bound to the main looper, so onTick always runs on the UI thread.
     */
    public final Handler handler=new Handler(Looper.getMainLooper());

    @SuppressLint("SetJavaScriptEnabled")
    public final void createWebView(){
        // A second call keeps the existing WebView and does nothing else.
        if(webView!=null){
            return;
        }
        WebView wv=null;
        try{
            wv=new ScrollContainerWebView(getContext());
        }catch (Throwable tr){
            // A construction failure is rethrown when WeatherUiApi.enabled is set; otherwise it is
            // logged and the container stays without a WebView.
            if(WeatherUiApi.enabled){
                throw  new IllegalStateException(tr);
            }else{
                Log.e(TAG,"create: ",tr);
            }
        }
        if(wv==null){
            return;
        }
        webView=wv;
        LayoutParams p = generateDefaultLayoutParams();
        p.width= LayoutParams.MATCH_PARENT;
        p.height= LayoutParams.MATCH_PARENT;
        // Index 0 puts the WebView beneath any other children of this layout.
        addView(webView,0,p);


        /**
         * 登记到实例表中，以便通过webViewId找到这个控件
         */
        instances.put(webViewId,WebViewContainer.this);

        WebSettings webSettings = webView.getSettings(); // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);//采用100%的文字缩放比例
        // The callback runs before the stored url loads, so subclass configuration applies to the
        // first page.
        onWebViewCreated(webView);
        // A url passed to loadUrl before the WebView existed is loaded here.
        if (this.url != null) {
            if(webView!=null){
                webView.loadUrl(url);
            }
        }
        // Starts ticking at once if the view is already attached and visible.
        this.updateRefreshLoop();
    }

    public final void destroyWebView(){
        if(webView==null){
            return;
        }else{
            // The callback sees the WebView still live, before it is unregistered, stopped and
            // destroyed.
            onWebViewDestroyed(webView);
        }
        instances.remove(webViewId);
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        // Removed from whichever ViewGroup currently holds it, not necessarily this container.
        if(parent instanceof ViewGroup){
            ((ViewGroup)parent).removeView(webView);
        }
        webView.destroy();
        webView=null;
        // webView is cleared first so this call cancels the tick loop.
        this.updateRefreshLoop();
    }

    /**
     * 执行以javascript开头的脚本
     */
    public void loadJavaScript(String js){
        // The prefix is checked only when WeatherUiApi.enabled is set. Without a WebView the script
        // is dropped, not queued.
        if (WeatherUiApi.enabled && !js.startsWith("javascript")) {
            throw new IllegalArgumentException("loadJavaScript 的参数应该是个javascript，js=" + js);
        }
        if(webView!=null){
            webView.loadUrl(js);
        }
    }

    /**
     * 加载网址，为空时加载about:blank
     */
    public void loadUrl(String url){
        // Both null and "" become about:blank.
        if(TextUtils.isEmpty(url)){
            url="about:blank";
        }
        // With the flag set, only strings starting with "http" or exactly about:blank pass.
        if (WeatherUiApi.enabled && !url.startsWith("http") && !url.equals("about:blank")) {
            throw new IllegalArgumentException("loadUrl 的参数应该是个http/https网址，url=" + url);
        }
        // A url equal to the stored one is ignored even if the WebView has navigated elsewhere;
        // refresh handles that case. Without a WebView the url is only remembered for
        // createWebView.
        boolean same=Objects.equals(this.url,url);
        if(!same){
            this.url=url;
            if(url!=null){
                if(webView!=null){
                    webView.loadUrl(this.url);
                }
            }
        }
    }



    /**
     * Subclasses return false to let the WebView keep move events even inside a ViewPager or
     * NestedScrollView.
     */
    public boolean isTouchInterceptEnabled(){
        return true;
    }

    private class ScrollContainerWebView extends WebView{
        ScrollContainerWebView(Context context) {
            super(context);
        }

        /**
         * Walks up the ancestors. It is true at the first ViewPager or NestedScrollView and false
         * once the parent is no longer a ViewGroup.
         */
        private boolean isInScrollContainer(View v){
            ViewParent p = v.getParent();
            if(p instanceof ViewPager || p instanceof NestedScrollView){
                return true;
            }else if(p instanceof ViewGroup){
                return isInScrollContainer((ViewGroup)p);
            }else{
                return false;
            }
        }

        //region Touch事件在本WebView和parent之间传递

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            // Each gesture starts by asking ancestors not to intercept when a scroll container is
            // above, so the WebView receives the down event.
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                this.requestDisallowInterceptTouchEvent(isInScrollContainer(this));
            }
            // Moves are then given back: interception is re-allowed and false returned so the
            // scroll container can take the drag, unless a custom view is shown.
            if(event.getAction() == MotionEvent.ACTION_MOVE && isTouchInterceptEnabled()){
                if(isInScrollContainer(this) && !hasCustomView()){
                     this.requestDisallowInterceptTouchEvent(false);
                     return false;//强制让父滚动容器先收到touch事件。
                }
            }
            return super.onTouchEvent(event);
        }
        //endregion

    }

    public void refresh(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // Any active network counts as connected; the toast is only a notice and the reload below
        // still runs.
        boolean connected = networkInfo != null;
        if (!connected) {
            if (toast != null) {
                toast.cancel();
            }
            // The previous toast is cancelled first, so rapid refreshes show one message instead
            // of queueing several.
            toast = Toast.makeText(getContext(), StringIds.Accu_NetworkConnectionError, Toast.LENGTH_SHORT);
            toast.show();
        }
        if(this.url!=null){
            if(webView!=null){
                // The same page is reloaded; otherwise the stored url is loaded again, e.g. after
                // the user followed a link away from it.
                if(Objects.equals(webView.getUrl(),url)){
                    webView.reload();
                }else{
                    webView.loadUrl(url);
                }
            }
        }
    }

    public boolean hasCustomView(){
        return this.customViewContainer!=null;
    }

    //region 弹窗

    /**
     * 弹窗方式显示
     */
    public final void showDialog(){
        // Requires a FragmentActivity host; otherwise the only effect is a toast, shown when
        // WeatherUiApi.enabled is set.
        if(this.fragmentHost!=null){
            WebViewDialog dlg = new WebViewDialog();
            //通过Bundle把webViewId传给WebViewDialog
            Bundle args=new Bundle();
            args.putString("webViewId",this.webViewId);
            dlg.setArguments(args);
            // webViewId doubles as the fragment tag, which is how dismissDialog finds this dialog.
            dlg.show(fragmentHost.getSupportFragmentManager(),webViewId);
        }else if(WeatherUiApi.enabled){
            Toast.makeText(getContext(),"context不是Activity",Toast.LENGTH_LONG).show();
        }
    }

    public void setElementVisibility(String target, boolean visible){
        // Builds a javascript: URL that sets display to block or none on the element with that id.
        // The console message says hide in both cases, and nothing runs without a WebView.
        loadJavaScript("javascript:(function(){ console.log('hide:"+target+"');"+
                "document.getElementById('"+target+"').style.display='"+(visible?"block":"none")+"';"+
                "})();");
    }

    public void setElementsByClassVisibility(String target, boolean visible){
        // Same as setElementVisibility, but applied to every element carrying the class name.
        loadJavaScript("javascript:(function(){ console.log('hide:"+target+"');"+
                "var ele = document.getElementsByClassName('"+target+"');for (i = 0; i < ele.length; i++) {"+
                "ele[i].style.display='"+(visible?"block":"none")+"';"+
                "}"+
                "})();");
    }
    public final void dismissDialog(){
        if(fragmentHost!=null){
            FragmentManager fm = fragmentHost.getSupportFragmentManager();
            // Finds the dialog by the tag showDialog used; nothing happens if none is found or it
            // is another fragment type.
            Fragment f = fm.findFragmentByTag(this.webViewId);
            if(f instanceof WebViewDialog){
                WebViewDialog dlg=(WebViewDialog)f;
                dlg.dismiss();
            }
        }
    }
    //endregion
}
