/*
 * Shows a radar map web page inside a ConstraintLayout, with native buttons laid over a WebView
 * for choosing a weather layer, zooming, locating, refreshing and fullscreen. setLocation and
 * initWebView both lead into loadMap, which loads the page for the stored coordinates and arms a
 * 15-second retry. When a real page finishes, the client hides the page's own controls, pushes the
 * user's units into the page's setting_obj and applies the saved layer. It then injects a check
 * that answers through the "android" JavaScript bridge. loadingState (0 inactive, 1 loading, 2
 * failed, 3 success) is what updateLoadingViews turns into visible views, and destroyWebView
 * cancels every posted Runnable before destroying the WebView.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import app.lottie.point.AdContainer;

import app.radar.card.FullscreenDisableClick;
import app.radar.card.FullscreenEnableClick;
import app.radar.card.HumidityLayerClick;
import app.radar.card.CloudsLayerClick;
import app.radar.card.PressureLayerClick;
import app.radar.card.MapAttachStateListener;
import app.radar.card.MarkerAutoSearchClick;
import app.radar.card.MapLongClick;
import app.radar.card.MapRefreshClick;
import app.radar.card.ZoomInClick;
import app.radar.card.ZoomOutClick;
import app.radar.card.TempLayerClick;
import app.radar.card.WindLayerClick;
import app.radar.card.RainLayerClick;
import app.radar.card.SnowLayerClick;
import app.radar.card.MapRotationAnimatorListener;
import app.weatherui.JmaResDrawable;
import app.weatherui.LayoutIds;
import res.StringIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import java.util.Locale;

import androidx.core.view.ScrollingView;

import layoutbinding.RadarMapBinding;

/**
 * Inflates its controls in the constructor but creates no WebView until initWebView runs, so the
 * map page is loaded only on request; destroyWebView returns the view to that state and
 * initWebView can build it again.
 */
public class _GoWeatherMapView extends ConstraintLayout {

    /**
     * Set to 0 in the static initializer at the end of the class.
     */
    public final static int defaultIntValue;

    /**
     * Assigned only after every required child is found; otherwise the constructor throws first,
     * so every other method can use it without a null check.
     */
    public RadarMapBinding views;
    /**
     * Null until initWebView succeeds and again after destroyWebView; loadMap and the page
     * callbacks check for null, while updateLayer and the element visibility helpers require it to
     * be set.
     */
    public WebView webView;
    /**
     * Only a gate and a log value: loadMap refuses to load while it is null or empty, and the URL
     * itself uses latitude and longitude.
     */
    @Nullable
    public String location;
    /**
     * Held as text with five decimals in US locale, so the separator is always a dot whatever the
     * device locale; for example 35.6895 becomes "35.68950" and -0.12345678 becomes "-0.12346".
     */
    public String latitude;
    public String longitude;
    /**
     * Works as the fullscreen flag: non-null means the view is away from this parent, and
     * exitFullscreen puts it back using originalIndex and originalLayoutParams.
     */
    public ViewGroup fullscreenParent;
    /**
     * Cleared to null by exitFullscreen once the view is back in its parent.
     */
    public ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Reset to -1 by exitFullscreen after re-insertion.
     */
    public int originalIndex;
    /**
     * Kept so exitFullscreen can put this listener back on btnFullscreen.
     */
    public View.OnClickListener fullscreenListener;
    /**
     * Layer id last sent to the page; it starts null, so the first updateLayer call always sends
     * the saved layer.
     */
    public String lastLayer;
    /**
     * Loops from 0 to 1 every 1500 ms; its update listener is handed this view.
     */
    public ValueAnimator spinnerAnimator;
    /**
     * Applied to btnFullscreen at once while not fullscreen; in fullscreen it waits until
     * exitFullscreen applies it.
     */
    public boolean fullscreenVisible = true;


    public interface MapEventListener {
    }

    /**
     * Saves the id before refreshing because updateLayer reads the layer back from preferences;
     * with "wind-layout" the page layer and the selected button change without reloading the page.
     */
    public static void setLayerAndRefresh(_GoWeatherMapView layer, String layerId) {
        setSaveType(layerId);
        layer.updateLayer();
    }

    /**
     * Falls back to "temp-layout" when nothing is saved; the value keeps its "-layout" suffix,
     * which loadMap strips for the URL while updateLayer passes it to the page unchanged.
     */
    private static String getSaveType() {
        return WeatherUiApi.preferences.getString("_GoWeatherMapView_layer", "temp-layout");
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences hold the new value
     * at once, so a getSaveType call right after reads it.
     */
    private static void setSaveType(String layerId) {
        WeatherUiApi.preferences.edit().putString("_GoWeatherMapView_layer", layerId).apply();
    }

    /**
     * True from loadMap until the next onPageFinished for a real page; it decides whether
     * onPageFinished runs the page check and whether onReceivedError runs its own.
     */
    public boolean loadPending = false;
    /**
     * Posted 15 s after each loadMap and cancelled by onPageFinished; if no real page finishes in
     * time it calls loadMap, which posts it again, so loading repeats every 15 s until a page
     * finishes or the view is destroyed.
     */
    public final Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            loadMap();
        }
    };
    /**
     * Posted from the bridge callback so the view change runs on the main thread; state 3 shows
     * the button row or the settings panel.
     */
    public final Runnable checkSucceedTask = new Runnable() {
        @Override
        public void run() {
            loadingState = 3;
            updateLoadingViews();
        }
    };
    /**
     * Runs when the page reports no map element, or 1 s after the check is injected if no answer
     * has come. It sets state 2 and loads a blank page, whose onPageFinished is ignored, so the
     * failed state stays until the next loadMap.
     */
    public final Runnable checkFailedTask = new Runnable() {
        @Override
        public void run() {
            loadingState = 2;
            updateLoadingViews();
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
        }
    };
    /**
     * Written by loadMap and the two check Runnables; updateLoadingViews is its only reader.
     */
    public int loadingState = 0; // 0: inactive, 1: loading, 2: failed, 3: success
    /**
     * Only matters in state 3, where it picks the settings panel over the button row.
     */
    public boolean showSettings = false;

    /**
     * Looks up each required child in turn, keeping the id of the lookup in progress in id; the
     * first missing child drops control through to the exception at the end. When all are found it
     * builds the binding, applies the state 0 visibility and wires listeners, icons, labels and
     * the spinner.
     */
    public _GoWeatherMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is false so the inflated layout itself comes back as the binding's root; it
        // is then added by hand as the first child.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_go_weather_map_widgets, this, false);
        addView(rootView);

        int id = ViewIds.base_radar_map_btn_bg_refresh;
        View baseRadarMapBtnBgRefresh = rootView.findViewById(id);
        if (baseRadarMapBtnBgRefresh != null) {
            id = ViewIds.base_radar_map_btn_close_settings;
            AppCompatImageView baseRadarMapBtnCloseSettings = rootView.findViewById(id);
            if (baseRadarMapBtnCloseSettings != null) {
                id = ViewIds.base_radar_map_btn_fullscreen;
                AppCompatImageView baseRadarMapBtnFullscreen = rootView.findViewById(id);
                if (baseRadarMapBtnFullscreen != null) {
                    id = ViewIds.base_radar_map_btn_locate;
                    AppCompatImageView baseRadarMapBtnLocate = rootView.findViewById(id);
                    if (baseRadarMapBtnLocate != null) {
                        id = ViewIds.base_radar_map_btn_refresh;
                        AppCompatImageView baseRadarMapBtnRefresh = rootView.findViewById(id);
                        if (baseRadarMapBtnRefresh != null) {
                            id = ViewIds.base_radar_map_btn_type;
                            AppCompatImageView baseRadarMapBtnType = rootView.findViewById(id);
                            if (baseRadarMapBtnType != null) {
                                id = ViewIds.base_radar_map_btn_type_cloud;
                                View _baseRadarMapBtnTypeCloud = rootView.findViewById(id);
                                if (_baseRadarMapBtnTypeCloud != null) {
                                    // Each layer button is a sub-layout with its own binding,
                                    // which supplies the icon, label and selectedIndicator used
                                    // below and in updateLayer.
                                    AdContainer baseRadarMapBtnTypeCloud = AdContainer.bind(_baseRadarMapBtnTypeCloud);
                                    id = ViewIds.base_radar_map_btn_type_hum;
                                    View _baseRadarMapBtnTypeHum = rootView.findViewById(id);
                                    if (_baseRadarMapBtnTypeHum != null) {
                                        AdContainer baseRadarMapBtnTypeHum = AdContainer.bind(_baseRadarMapBtnTypeHum);
                                        id = ViewIds.base_radar_map_btn_type_pressure;
                                        View _baseRadarMapBtnTypePressure = rootView.findViewById(id);
                                        if (_baseRadarMapBtnTypePressure != null) {
                                            AdContainer baseRadarMapBtnTypePressure = AdContainer.bind(_baseRadarMapBtnTypePressure);
                                            id = ViewIds.base_radar_map_btn_type_rain;
                                            View _baseRadarMapBtnTypeRain = rootView.findViewById(id);
                                            if (_baseRadarMapBtnTypeRain != null) {
                                                AdContainer baseRadarMapBtnTypeRain = AdContainer.bind(_baseRadarMapBtnTypeRain);
                                                id = ViewIds.base_radar_map_btn_type_snow;
                                                View _baseRadarMapBtnTypeSnow = rootView.findViewById(id);
                                                if (_baseRadarMapBtnTypeSnow != null) {
                                                    AdContainer baseRadarMapBtnTypeSnow = AdContainer.bind(_baseRadarMapBtnTypeSnow);
                                                    id =  ViewIds.base_radar_map_btn_type_temp;
                                                    View _baseRadarMapBtnTypeTemp = rootView.findViewById(id);
                                                    if (_baseRadarMapBtnTypeTemp != null) {
                                                        AdContainer baseRadarMapBtnTypeTemp = AdContainer.bind(_baseRadarMapBtnTypeTemp);
                                                        id = ViewIds.base_radar_map_btn_type_wind;
                                                        View _baseRadarMapBtnTypeWind = rootView.findViewById(id);
                                                        if (_baseRadarMapBtnTypeWind != null) {
                                                            AdContainer baseRadarMapBtnTypeWind = AdContainer.bind(_baseRadarMapBtnTypeWind);
                                                            id = ViewIds.base_radar_map_btn_zoom_in;
                                                            AppCompatImageView baseRadarMapBtnZoomIn = rootView.findViewById(id);
                                                            if (baseRadarMapBtnZoomIn != null) {
                                                                id = ViewIds.base_radar_map_btn_zoom_out;
                                                                AppCompatImageView baseRadarMapBtnZoomOut = rootView.findViewById(id);
                                                                if (baseRadarMapBtnZoomOut != null) {
                                                                    id = ViewIds.base_radar_map_div_btn;
                                                                    ConstraintLayout baseRadarMapDivBtn = rootView.findViewById(id);
                                                                    if (baseRadarMapDivBtn != null) {
                                                                        id = ViewIds.base_radar_map_div_settings;
                                                                        ConstraintLayout baseRadarMapDivSettings = rootView.findViewById(id);
                                                                        if (baseRadarMapDivSettings != null) {
                                                                            id = ViewIds.base_radar_map_group_refresh;
                                                                            Group baseRadarMapGroupRefresh = rootView.findViewById(id);
                                                                            if (baseRadarMapGroupRefresh != null) {
                                                                                id = ViewIds.base_radar_map_iv_thumb;
                                                                                AppCompatImageView baseRadarMapIvThumb = rootView.findViewById(id);
                                                                                if (baseRadarMapIvThumb != null) {
                                                                                    id = ViewIds.base_radar_map_ProgressBar;
                                                                                    AppCompatImageView baseRadarMapProgressBar = rootView.findViewById(id);
                                                                                    if (baseRadarMapProgressBar != null) {
                                                                                        id = ViewIds.base_radar_map_tv_failed;
                                                                                        AppCompatTextView baseRadarMapTvFailed = rootView.findViewById(id);
                                                                                        if (baseRadarMapTvFailed != null) {
                                                                                            views = new RadarMapBinding((ConstraintLayout) rootView,
                                                                                                    baseRadarMapBtnBgRefresh,
                                                                                                    baseRadarMapBtnCloseSettings,
                                                                                                    baseRadarMapBtnFullscreen,
                                                                                                    baseRadarMapBtnLocate,
                                                                                                    baseRadarMapBtnRefresh,
                                                                                                    baseRadarMapBtnType,
                                                                                                    baseRadarMapBtnTypeCloud,
                                                                                                    baseRadarMapBtnTypeHum,
                                                                                                    baseRadarMapBtnTypePressure,
                                                                                                    baseRadarMapBtnTypeRain,
                                                                                                    baseRadarMapBtnTypeSnow,
                                                                                                    baseRadarMapBtnTypeTemp,
                                                                                                    baseRadarMapBtnTypeWind,
                                                                                                    baseRadarMapBtnZoomIn,
                                                                                                    baseRadarMapBtnZoomOut,
                                                                                                    baseRadarMapDivBtn,
                                                                                                    baseRadarMapDivSettings,
                                                                                                    baseRadarMapGroupRefresh,
                                                                                                    baseRadarMapIvThumb,
                                                                                                    baseRadarMapProgressBar,
                                                                                                    baseRadarMapTvFailed);
                                                                                            // State is still 0 here, so thumbnail, spinner,
                                                                                            // button row, settings panel and refresh group all
                                                                                            // start hidden until loadMap runs.
                                                                                            updateLoadingViews();
                                                                                            // The locate button carries two handlers, one for a
                                                                                            // plain click and another for a long click.
                                                                                            views.btnLocate.setOnClickListener(new MarkerAutoSearchClick(this));
                                                                                            views.btnLocate.setOnLongClickListener(new MapLongClick(this));
                                                                                            views.btnRefresh.setOnClickListener(new MapRefreshClick(this));
                                                                                            views.btnZoomIn.setOnClickListener(new ZoomInClick(this));
                                                                                            views.btnZoomOut.setOnClickListener(new ZoomOutClick(this));
                                                                                            // Icons and labels are set in code, so the same item
                                                                                            // layout serves all seven layer buttons.
                                                                                            views.btnTypeTemp.icon.setImageResource(JmaResDrawable._base_radar_type_temp);
                                                                                            views.btnTypeWind.icon.setImageResource(JmaResDrawable._base_radar_type_wind);
                                                                                            views.btnTypeRain.icon.setImageResource(JmaResDrawable._base_radar_type_rain);
                                                                                            views.btnTypeSnow.icon.setImageResource(JmaResDrawable._base_radar_type_snow);
                                                                                            views.btnTypeHum.icon.setImageResource(JmaResDrawable._base_radar_type_hum);
                                                                                            views.btnTypeCloud.icon.setImageResource(JmaResDrawable._base_radar_type_clouds);
                                                                                            views.btnTypePressure.icon.setImageResource(JmaResDrawable._base_radar_type_pressure);
                                                                                            views.btnTypeTemp.label.setText(StringIds.Accu_Temperature);
                                                                                            views.btnTypeWind.label.setText(StringIds.Wech_wind);
                                                                                            views.btnTypeRain.label.setText(StringIds.Accu_Rain);
                                                                                            views.btnTypeSnow.label.setText(StringIds.Accu_Snow);
                                                                                            views.btnTypeHum.label.setText(StringIds.Accu_Bullet_RelativeHumidity);
                                                                                            views.btnTypeCloud.label.setText(StringIds.Accu_CloudCover);
                                                                                            views.btnTypePressure.label.setText(StringIds.Accu_Pressure);
                                                                                            // Clicks go to each layer button's root; updateLayer
                                                                                            // later marks which of them is selected.
                                                                                            views.btnTypeTemp.getRoot().setOnClickListener(new TempLayerClick(this));
                                                                                            views.btnTypeWind.getRoot().setOnClickListener(new WindLayerClick(this));
                                                                                            views.btnTypeRain.getRoot().setOnClickListener(new RainLayerClick(this));
                                                                                            views.btnTypeSnow.getRoot().setOnClickListener(new SnowLayerClick(this));
                                                                                            views.btnTypeHum.getRoot().setOnClickListener(new HumidityLayerClick(this));
                                                                                            views.btnTypeCloud.getRoot().setOnClickListener(new CloudsLayerClick(this));
                                                                                            views.btnTypePressure.getRoot().setOnClickListener(new PressureLayerClick(this));
                                                                                            views.btnType.setOnClickListener(new FullscreenEnableClick(this));
                                                                                            views.btnCloseSettings.setOnClickListener(new FullscreenDisableClick(this));
                                                                                            // Not started here; linear timing over 1500 ms gives
                                                                                            // a constant-speed loop with no pause between
                                                                                            // cycles.
                                                                                            spinnerAnimator = ValueAnimator.ofFloat(0f, 1f);
                                                                                            spinnerAnimator.setInterpolator(new LinearInterpolator());
                                                                                            spinnerAnimator.setDuration(1500);
                                                                                            spinnerAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                                                                            spinnerAnimator.addUpdateListener(new MapRotationAnimatorListener(this));
                                                                                            // The attach-state listener sits on progressBar, the
                                                                                            // same view updateLoadingViews shows only in state
                                                                                            // 1.
                                                                                            views.progressBar.addOnAttachStateChangeListener(new MapAttachStateListener(this));
                                                                                            // This return is the only normal exit; every path
                                                                                            // that skips it reaches the exception below.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first id whose lookup failed, so the message names that view's
        // resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        if (webView != null) {
            return;
        }
        try {
            // Subclassed only for touch handling: inside a pager or scrolling container the map
            // keeps its drag gestures instead of the container taking them.
            webView = new WebView(getContext()) {

                // Walks every ancestor and returns true at the first ViewPager or ScrollingView. It stops
                // with false once a parent is not a ViewGroup, such as the window root.
                public final boolean isInViewPager(View view) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewPager || parent instanceof ScrollingView) {
                        // 如果父容器是 ViewPager 或滚动容器，返回 true
                        return true;
                    } else if (parent instanceof ViewGroup) {
                        // 如果父容器是 ViewGroup，继续向上查找
                        return isInViewPager((View) parent);
                    }
                    // 如果父容器不是 ViewGroup，返回 false
                    return false;
                }

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // Only ACTION_DOWN is handled; a parent clears the disallow flag when a new
                    // gesture starts, so setting it on the down event covers the moves that
                    // follow.
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // 在可滑动的父容器内时，阻止父容器拦截触摸事件
                            requestDisallowInterceptTouchEvent(isInViewPager(this));
                            break;
                        default:
                            break;
                    }
                    // Always passes on to normal WebView handling, so the page still receives
                    // every event.
                    return super.onTouchEvent(event);
                }
            };
        } catch (Throwable e) {
            // When WeatherUiApi.enabled is set, a failure here is rethrown wrapped; otherwise it
            // is only logged, webView stays null and the method returns without a map.
            if (WeatherUiApi.enabled) {
                throw new IllegalStateException(e);
            } else {
                Log.e("_GoWeatherMapView", "create: ", e);
            }
        }
        if (webView == null) {
            return;
        }

        // Forced to fill this layout; index 0 draws the WebView beneath the controls added in the
        // constructor.
        ViewGroup.MarginLayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        addView(webView, 0, layoutParams);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("_GoWeatherMapView", "onPageStarted: url=" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("_GoWeatherMapView", "onPageFinished: url=" + url);
                // The blank page loaded by checkFailedTask ends here, so it receives no scripts
                // and does not clear loadPending.
                if ("about:blank".equals(url)) {
                    return;
                }

                // Every injected script is queued in order through loadUrl and relies on ids,
                // classes and globals the page defines, such as setting_obj, get_client_timezone,
                // redrawUnit, changeHourSetting and changeLayer.
                if (webView != null) {
                    // hide the page's own header and controls
                    setElementVisibility("headRadar", false);
                    setElementVisibility("search_box", false);
                    setElementVisibility("zoom_box", false);
                    setElementVisibility("expand_box", false);
                    setElementClassVisibility("map_info_container", false);
                    setElementClassVisibility("setting_wrapper", false);
                    // Hides only the first child of header_home and leaves its other children
                    // showing.
                    webView.loadUrl("javascript:(function(){ console.log('resetStatusBar:');" +
                            "document.getElementById('header_home').children[0].style.display='none';" + "})();");
                    // With the header pieces hidden, the map element is stretched to the full page
                    // height.
                    webView.loadUrl("javascript:(function(){ console.log('resetMap:');" +
                            "document.getElementById('map').style.height='100%';" + "})();");
                    // Sets the first timeline-bar to full width with 10px left and right offsets.
                    webView.loadUrl("javascript:(function(){ console.log('resetTimeBar:');" +
                            "document.getElementsByClassName('timeline-bar')[0].style.left='10px';" +
                            "document.getElementsByClassName('timeline-bar')[0].style.right='10px';" +
                            "document.getElementsByClassName('timeline-bar')[0].style.width='100%';" +
                            "})();");

                    // Runs after the load so the page's changeLayer exists; when lastLayer already
                    // equals the saved layer, nothing is sent.
                    updateLayer();

                    String javascript = "javascript:(function(){ ";

                    // Each unit preference is turned into the string the page expects, with
                    // unknown codes falling to the default case.
                    String hourUnit = WeatherUiApi.preferenceManager.is24HourClock() ? "24h" : "12h";
                    String tempUnit = WeatherUiApi.preferenceManager.isCelsius() ? "c" : "f";

                    // Precipitation code 1 gives "in", 2 gives "cm", and 0 or any other code gives
                    // "mm"; rain and snow share the result.
                    int precipMmIn = WeatherUiApi.preferenceManager.getPrecipitationUnit();
                    String precpUnit;
                    switch (precipMmIn) {
                        case 1:
                            precpUnit = "in";
                            break;
                        case 2:
                            precpUnit = "cm";
                            break;
                        case 0:
                        default:
                            precpUnit = "mm";
                            break;
                    }

                    // Wind code 1 gives "mph", 2 "ms", 3 "kt", and 0 or any other code gives
                    // "kmh".
                    int windKphMphMsKt = WeatherUiApi.preferenceManager.getWindSpeedUnit();
                    String windUnit;
                    switch (windKphMphMsKt) {
                        case 1:
                            windUnit = "mph";
                            break;
                        case 2:
                            windUnit = "ms";
                            break;
                        case 3:
                            windUnit = "kt";
                            break;
                        case 0:
                        default:
                            windUnit = "kmh";
                            break;
                    }

                    // Codes 2 and 3 give "mmhg" and "inhg"; every other code, 1 included, gives
                    // "hpa".
                    int pressureMb = WeatherUiApi.preferenceManager.getPressureUnit();
                    String pressureUnit;
                    switch (pressureMb) {
                        case 2:
                            pressureUnit = "mmhg";
                            break;
                        case 3:
                            pressureUnit = "inhg";
                            break;
                        case 0:
                        default:
                            pressureUnit = "hpa";
                            break;
                    }

                    // Height code 1 gives "ft"; any other code gives "m", which fills the page's
                    // height unit.
                    int lengthUnitInM = WeatherUiApi.preferenceManager.getHeightUnit();
                    String distanceUnit;
                    switch (lengthUnitInM) {
                        case 1:
                            distanceUnit = "ft";
                            break;
                        case 0:
                        default:
                            distanceUnit = "m";
                            break;
                    }

                    // Distance code 1 gives "mi", 2 gives "nl", and any other code gives "km".
                    int lengthKmMi = WeatherUiApi.preferenceManager.getDistanceUnit();
                    String distanceUnit1;
                    switch (lengthKmMi) {
                        case 1:
                            distanceUnit1 = "mi";
                            break;
                        case 2:
                            distanceUnit1 = "nl";
                            break;
                        case 0:
                        default:
                            distanceUnit1 = "km";
                            break;
                    }

                    // All assignments sit in one function, so they run in a single evaluation;
                    // with Celsius and a 24-hour clock the script includes
                    // setting_obj['unit-temp-layout'] = 'c' and setting_obj['unit-time-layout'] =
                    // '24h'. Humidity, clouds and language are fixed values, and the timezone is
                    // computed by the page.
                    javascript = javascript + "setting_obj['unit-temp-layout'] = '" + tempUnit + "';";
                    javascript = javascript + "setting_obj['unit-rain-layout'] = '" + precpUnit + "';";
                    javascript = javascript + "setting_obj['unit-snow-layout'] = '" + precpUnit + "';";
                    javascript = javascript + "setting_obj['unit-wind-layout'] = '" + windUnit + "';";
                    javascript = javascript + "setting_obj['unit-pressure-layout'] = '" + pressureUnit + "';";
                    javascript = javascript + "setting_obj['unit-humidity-layout'] = 'percent';";
                    javascript = javascript + "setting_obj['unit-clouds-layout'] = 'mm';";
                    javascript = javascript + "setting_obj['unit-height-layout'] = '" + distanceUnit + "';";
                    javascript = javascript + "setting_obj['unit-distance-layout'] = '" + distanceUnit1 + "';";
                    javascript = javascript + "setting_obj['unit-time-layout'] = '" + hourUnit + "';";
                    javascript = javascript + "setting_obj['unit-timezone-layout'] = get_client_timezone();";
                    javascript = javascript + "setting_obj['unit-language-layout'] = 'en';";
                    javascript += "})();";

                    // The values are written first; redrawUnit and changeHourSetting then redraw
                    // with them, so these three calls must stay in this order.
                    webView.loadUrl(javascript);
                    webView.loadUrl("javascript:redrawUnit();");
                    webView.loadUrl("javascript:changeHourSetting();");
                }

                // Only the first real page after loadMap runs the check: it cancels the 15 s
                // reload, arms the 1 s failure fallback, then asks the page whether a map element
                // exists. The answer comes back through checkPageSucceed or checkPageFailed, which
                // both cancel the fallback.
                if (loadPending) {
                    removeCallbacks(loadTimeoutTask);
                    loadPending = false;
                    postDelayed(checkFailedTask, 1000);
                    if (webView != null) {
                        webView.loadUrl("javascript:(function(){ console.log('checkPage:');" +
                                "var map = document.getElementById('map');" +
                                "if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}" +
                                "})();");
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // With no load pending, a later error runs the same check and 1 s fallback; while
                // a load is pending, the outcome is left to onPageFinished or the 15 s reload.
                if (!loadPending) {
                    postDelayed(checkFailedTask, 1000);
                    if (webView != null) {
                        webView.loadUrl("javascript:(function(){ console.log('checkPage:');" +
                                "var map = document.getElementById('map');" +
                                "if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}" +
                                "})();");
                    }
                }
                // getDescription exists from API 23, hence the version guard; the message is
                // logged only when WeatherUiApi.enabled is set.
                if (WeatherUiApi.enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.d("_GoWeatherMapView", "onReceivedError: " + error.getDescription());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels a navigation whose URL contains this host; every other
                // URL loads in this WebView.
                if (url.contains("www.ecmwf.int")) {
                    return true; // 拦截此类请求
                }
                return false; // 允许其他请求
            }
        });

        // Sends page console output, including the markers the injected scripts log, to logcat;
        // returning true marks each message as handled.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("_GoWeatherMapView", "_GoWeatherMapView.onConsoleMessage: " + consoleMessage.message());
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for every injected script and for the bridge calls.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // The mixed-content mode exists from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Exposes this view's @JavascriptInterface methods to the page as window.android, which
        // the injected check script calls.
        webView.addJavascriptInterface(this, "android");
        // Does nothing until setLocation has supplied a non-empty location; that call then starts
        // the load itself.
        loadMap();
    }

    /**
     * Leaves fullscreen first so the view is back in its first parent, then detaches the bridge
     * and clients, stops loading and cancels all three posted Runnables so none runs after
     * destruction. Nulling webView at the end lets initWebView build a new one.
     */
    public void destroyWebView() {
        if (webView == null) {
            return;
        }
        if (fullscreenParent != null) {
            exitFullscreen();
        }
        webView.removeJavascriptInterface("android");
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        removeCallbacks(loadTimeoutTask);
        removeCallbacks(checkFailedTask);
        removeCallbacks(checkSucceedTask);
        removeView(webView);
        webView.destroy();
        webView = null;
    }

    /**
     * The page calls this on a WebView background thread, so it only cancels the 1 s fallback and
     * posts the failure to run on the main thread.
     */
    @JavascriptInterface
    public void checkPageFailed() {
        removeCallbacks(checkFailedTask);
        post(checkFailedTask);
    }

    @JavascriptInterface
    public void checkPageSucceed() {
        removeCallbacks(checkFailedTask);
        post(checkSucceedTask);
    }

    /**
     * State 1 shows thumbnail and spinner, state 2 thumbnail and refresh group, state 3 either the
     * button row or the settings panel depending on showSettings, and state 0 hides all five.
     */
    public final void updateLoadingViews() {
        Log.d("_GoWeatherMapView", "_GoWeatherMapCardHelper.loadingCallback:loading=" + loadingState + ", settings=" + showSettings);
        views.ivThumb.setVisibility(loadingState == 1 || loadingState == 2 ? VISIBLE : GONE);
        views.divBtn.setVisibility(loadingState == 3 && !showSettings ? VISIBLE : GONE);
        views.divSettings.setVisibility(loadingState == 3 && showSettings ? VISIBLE : GONE);
        views.progressBar.setVisibility(loadingState == 1 ? VISIBLE : GONE);
        views.groupRefresh.setVisibility(loadingState == 2 ? VISIBLE : GONE);
    }

    /**
     * The FloatRange ranges are lint hints and are not checked at runtime. Stores the formatted
     * coordinates and reloads at once; if the WebView is not built yet, loadMap returns and the
     * values wait for initWebView.
     */
    public void setLocation(@Nullable String location, @FloatRange(from = -90, to = 90) double latitude, @FloatRange(from = -180, to = 180) double longitude) {
        this.location = location;
        this.latitude = String.format(Locale.US, "%.5f", latitude);
        this.longitude = String.format(Locale.US, "%.5f", longitude);
        loadMap();
    }

    /**
     * Each call restarts the load: it marks a pending load, sets state 1, and replaces any earlier
     * 15 s timeout with a fresh one.
     */
    public final void loadMap() {
        if (webView == null || TextUtils.isEmpty(location)) {
            return;
        }
        loadPending = true;
        loadingState = 1;
        updateLoadingViews();
        // The layer loses its suffix for the overlay parameter, so "rain-layout" becomes
        // overlay=rain, and the zoom is always 11.
        String url = "https://goweatherradar.com?lat=%s&lng=%s&zoom=11&overlay=" + getSaveType().replace("-layout", "");
        // The %s slots take the preformatted coordinate strings, for example lat=35.68950.
        url = String.format(Locale.US, url, latitude, longitude);
        Log.d("_GoWeatherMapView", "_GoWeatherMapView.loadUrl:" + location + ", " + url);
        webView.loadUrl(url);
        // The old timeout is removed before posting, so at most one reload is ever waiting.
        removeCallbacks(loadTimeoutTask);
        postDelayed(loadTimeoutTask, 15000);
    }

    /**
     * Skips everything when the saved layer equals lastLayer. Otherwise it switches the page
     * layer, shows the matching unit control and moves the selected marker; webView must already
     * exist.
     */
    public final void updateLayer() {
        String layout = getSaveType();
        if (!layout.equals(lastLayer)) {
            lastLayer = layout;
            webView.loadUrl("javascript:changeLayer('" + layout + "','none');");

            // Hides every .unit element with the page's $ helper, then shows the one under
            // #unit-<layer> whose data-unit equals setting_obj['unit-<layer>'] and calls
            // change_setting_action. With "wind-layout" and "kmh" stored, that is the kmh element
            // under #unit-wind-layout.
            String javascript = "javascript:(function(){ $('.unit').hide();";
            javascript = javascript + "var cur_layout_id = '" + layout + "';";
            javascript = javascript + "console.log('cur_layout_id ' + cur_layout_id );";
            javascript = javascript + "var unit_id = \"#unit-\" + cur_layout_id + ' > .unit';";
            javascript = javascript + "console.log('unit_id ' + unit_id );";
            javascript = javascript + "$(unit_id).each(function(){var cur_unit = $(this).attr('data-unit');";
            javascript = javascript + "console.log('cur_unit ' + cur_unit );";
            javascript = javascript + "if(cur_unit == setting_obj['unit-' + cur_layout_id]){$(this).show();change_setting_action();}";
            javascript = javascript + "});";
            javascript += "})();";
            webView.loadUrl(javascript);

            ((View) views.btnTypeTemp.selectedIndicator).setVisibility(GONE);
            ((View) views.btnTypeWind.selectedIndicator).setVisibility(GONE);
            ((View) views.btnTypeRain.selectedIndicator).setVisibility(GONE);
            ((View) views.btnTypeSnow.selectedIndicator).setVisibility(GONE);
            ((View) views.btnTypeHum.selectedIndicator).setVisibility(GONE);
            ((View) views.btnTypeCloud.selectedIndicator).setVisibility(GONE);
            ((View) views.btnTypePressure.selectedIndicator).setVisibility(GONE);
            // All seven markers were hidden just above; the switch shows one and sets btnType to
            // its icon, and any unknown id falls into the temperature branch, matching
            // getSaveType's default.
            switch (layout) {
                case "temp-layout":
                default:
                    ((View) views.btnTypeTemp.selectedIndicator).setVisibility(VISIBLE);
                    views.btnType.setImageResource(JmaResDrawable._base_radar_type_temp);
                    break;
                case "wind-layout":
                    ((View) views.btnTypeWind.selectedIndicator).setVisibility(VISIBLE);
                    views.btnType.setImageResource(JmaResDrawable._base_radar_type_wind);
                    break;
                case "rain-layout":
                    ((View) views.btnTypeRain.selectedIndicator).setVisibility(VISIBLE);
                    views.btnType.setImageResource(JmaResDrawable._base_radar_type_rain);
                    break;
                case "snow-layout":
                    ((View) views.btnTypeSnow.selectedIndicator).setVisibility(VISIBLE);
                    views.btnType.setImageResource(JmaResDrawable._base_radar_type_snow);
                    break;
                case "humidity-layout":
                    ((View) views.btnTypeHum.selectedIndicator).setVisibility(VISIBLE);
                    views.btnType.setImageResource(JmaResDrawable._base_radar_type_hum);
                    break;
                case "clouds-layout":
                    ((View) views.btnTypeCloud.selectedIndicator).setVisibility(VISIBLE);
                    views.btnType.setImageResource(JmaResDrawable._base_radar_type_clouds);
                    break;
                case "pressure-layout":
                    ((View) views.btnTypePressure.selectedIndicator).setVisibility(VISIBLE);
                    views.btnType.setImageResource(JmaResDrawable._base_radar_type_pressure);
                    break;
            }
        }
    }

    /**
     * The view must be attached to a ViewGroup. It is detached and put back at the stored index
     * with the stored params, and the button visibility and listener held back during fullscreen
     * are applied. The saved state is then cleared, so a null fullscreenParent again means not
     * fullscreen.
     */
    public void exitFullscreen() {
        if (fullscreenParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        views.btnFullscreen.setVisibility(fullscreenVisible ? VISIBLE : GONE);
        fullscreenParent.addView(this, originalIndex, originalLayoutParams);
        views.btnFullscreen.setOnClickListener(fullscreenListener);
        views.btnFullscreen.setImageResource(JmaResDrawable._base_radar_function_fullscreen);
        fullscreenParent = null;
        originalIndex = -1;
        originalLayoutParams = null;
    }

    /**
     * The id goes into the script string as is, so it must not contain a quote; if no element has
     * that id, the page script throws inside its own function and nothing changes.
     */
    public final void setElementVisibility(String ids, boolean visible) {
        String javascript = "javascript:(function(){ console.log('hide:" + ids + "');" +
                "document.getElementById('" + ids + "').style.display='" + (visible ? "block" : "none") + "';" +
                "})();";
        webView.loadUrl(javascript);
    }

    /**
     * Applies display to every element with the class; when none match, the loop runs zero times.
     */
    public final void setElementClassVisibility(String classes, boolean visible) {
        String javascript = "javascript:(function(){ console.log('hide:" + classes + "');" +
                "var ele = document.getElementsByClassName('" + classes + "');" +
                "for (i = 0; i < ele.length; i++) {" +
                "ele[i].style.display='" + (visible ? "block" : "none") + "';}" +
                "})();";
        webView.loadUrl(javascript);
    }

    /**
     * In fullscreen the listener is only stored, and exitFullscreen installs it later.
     */
    public void setFullscreenFunction(View.OnClickListener listener) {
        fullscreenListener = listener;
        if (fullscreenParent == null) {
            views.btnFullscreen.setOnClickListener(listener);
        }
    }

    /**
     * The value is kept even in fullscreen, so exitFullscreen applies the latest choice.
     */
    public void setFullscreenVisible(boolean visible) {
        fullscreenVisible = visible;
        if (fullscreenParent == null) {
            views.btnFullscreen.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    static {
        defaultIntValue = 0;
    }
}
