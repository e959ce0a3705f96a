/*
 * Full-screen dialog fragment that shows the web view container found in
 * WebViewContainer.instances under the "webViewId" argument. onCreateView saves the container's
 * parent, layout parameters and child index on the container, moves it into the dialog layout and
 * adds a banner ad. onDestroyView reverses the move and destroys the banner. The inner dialog
 * holds the same container so that back presses are swallowed while it is ready. With no
 * arguments, no id, no matching container, or a container that has a custom view, the fragment
 * dismisses itself and returns no view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.c_2;
import androidx.fragment.app.DialogFragment;

import app.weatherui.LayoutIds;
import res.StyleIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;
import app.webview.WebViewContainer;

public class WebViewDialog extends DialogFragment {

    public static final String TAG = WebViewDialog.class.getSimpleName();

    public WebViewContainer webView;
    public ViewGroup webViewContainer;
    public ViewGroup bannerContainer;
    public Object bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.DialogFullScreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebDialog dialog = new WebDialog(requireContext(), getTheme());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String webViewId = bundle.getString("webViewId");
            if (webViewId != null) {
                c_2.A("_BaseWebViewDialogFragment.onCreateView: mWebViewId=", webViewId, TAG);
                WebViewContainer webView = WebViewContainer.instances.get(webViewId);
                this.webView = webView;
                // An unknown id gives null, and a container with a custom view is not moved; both
                // cases take the dismiss path.
                if (webView != null && !webView.hasCustomView()) {
                    View root = inflater.inflate(LayoutIds._base_dialog_fragment_web_view, container, false);
                    ViewGroup viewParent = root.findViewById(ViewIds.base_web_view_parent);

                    this.webViewContainer = viewParent;

                    // move the web view out of its original parent into this dialog
                    WebViewContainer webContainer = this.webView;
                    // Moves the container only when it is not already moved and is currently
                    // attached. Here systemUiVisibility holds the child index, e.g. 2 for the
                    // third child, and that index is reused on restore.
                    if (webContainer.customViewContainer == null && webContainer.getParent() != null) {
                        webContainer.customViewContainer = ((ViewGroup) webContainer.getParent());
                        webContainer.savedLayoutParams = webContainer.getLayoutParams();
                        webContainer.systemUiVisibility = webContainer.customViewContainer.indexOfChild(webContainer);

                        webContainer.customViewContainer.removeView(webContainer);
                        viewParent.addView(webContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        webContainer.onHide();
                    }

                    // Passes the container to the dialog so that onBackPressed can ask isReady.
                    WebDialog dialog = (WebDialog) getDialog();
                    if (dialog != null) {
                        dialog.webView = this.webView;
                    }

                    bannerContainer = root.findViewById(ViewIds.base_layout_banner_ads);
                    String adPosition = "Banner Ads in _BaseWebViewDialogFragment:mWebViewId=" + webViewId;
                    bannerAd = WeatherUiApi.preferenceManager.createBannerAd(bannerContainer, adPosition);

                    return root;
                } else {
                    this.webView = null;
                    dismiss();
                    return null;
                }
            }
        }
        dismiss();
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WebViewContainer webContainer = webView;
        if (webContainer != null) {
            // put the web view back where it came from
            if (webContainer.customViewContainer != null) {
                // Removes the container from the dialog first, because a view can have only one
                // parent. It goes back at the saved index with the saved parameters, and the
                // fields are then cleared so a later dialog can move it again.
                this.webViewContainer.removeView(webContainer);
                webContainer.customViewContainer.addView(
                        webContainer, webContainer.systemUiVisibility, webContainer.savedLayoutParams);
                webContainer.customViewContainer = null;
                webContainer.savedLayoutParams = null;
                webView.onViewReady();
            }
        }
        if (bannerContainer != null) {
            WeatherUiApi.preferenceManager.destroyBannerAd(bannerContainer, bannerAd);
            bannerAd = null;
        }
    }

    public static class WebDialog extends Dialog {

        public WebViewContainer webView;

        public WebDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Drops the container so the dismissed dialog no longer holds it.
            webView = null;
        }

        @Override
        public void onBackPressed() {
            WebViewContainer webView = this.webView;
            // While the container is ready, the press is swallowed here and the dialog stays open;
            // otherwise the default handling dismisses it.
            if (webView != null && webView.isReady()) {
                // handled by the web view
            } else {
                super.onBackPressed();
            }
        }
    }
}
