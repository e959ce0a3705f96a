/*
 * Hosts a typhoon map chosen by country. getCountryId maps a country code, and optionally the
 * device language, to a number, and loadTyphoon turns that number into a US, Japan or web-based
 * BaseTyphoonView placed inside the inflated container. The static isMatchLanguage flag is shared
 * by every instance and decides whether the system language must agree with the country. The
 * constructor must succeed in building binding, since loadTyphoon, the load listener and
 * onDetachedFromWindow all read its container and progress bar. Load results come back through
 * setListener, which hides the progress bar and, on failure, offers a retry.
 */
package com.fenvaro.jpweatherinfo.typhoon;

import util.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import typhoonweb.BaseTyphoonView;
import typhoonweb.JapanTyphoonView;
import typhoonweb.UsTyphoonView;
import typhoonweb.WebTyphoonView;

import res.Colors;
import res.Ids;
import res.Layouts;

import ui.binding.ProgressFrameBinding;

public class OtherCountryTyphoonView extends LinearLayout {
    public static boolean isMatchLanguage = true;
    public String countryCode;
    public double latitude;
    public double longitude;

    public ProgressFrameBinding binding;

    public OtherCountryTyphoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated unattached and then added as this layout's child; its root is the
        // ConstraintLayout that binding holds.
        final View view = LayoutInflater.from(getContext()).inflate(Layouts.base_cp_other_country_typhoon_layout, this, false);
        addView(view);
        // id holds the lookup being tried, so the exception below names whichever required view
        // was missing.
        int id = Ids.div_typhoon_root;
        FrameLayout webContainer = (FrameLayout) Utils.findChildViewById(view, id);
        if (webContainer != null) {
            id = Ids.loading_progress;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) Utils.findChildViewById(view, id);
            if (progressBar != null) {
                binding = new ProgressFrameBinding((ConstraintLayout) view, webContainer, progressBar, 0);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Being static, this changes the matching rule for all instances and for every later
     * getCountryId call.
     */
    public static void setIsMatchLanguage(boolean globalStyle) {
        isMatchLanguage = globalStyle;
    }

    public static int getCountryId(String countryCode) {
        String languageOther = Locale.getDefault().getLanguage();
        Locale.getDefault().getCountry();
        // Codes are compared ignoring case and checked in the order TH, VN, KR, US, JP. For
        // example, "kr" with language "ko" gives 3, but with language "en" it gives 0 unless
        // isMatchLanguage is false. A null code or no match yields 0.
        if (languageOther != null && countryCode != null) {
            /*
             * 1,美国
             * 2,泰国
             * 3,韩国
             * 4,越南
             * 5,日本
             * 匹配语言时系统语言也需一致
             */
            if (countryCode.equalsIgnoreCase("TH") && (!isMatchLanguage || languageOther.equalsIgnoreCase("th"))) {
                return 2;
            }

            if (countryCode.equalsIgnoreCase("VN") && (!isMatchLanguage || languageOther.equalsIgnoreCase("vi"))) {
                return 4;
            }

            if (countryCode.equalsIgnoreCase(Locale.KOREA.getCountry()) && (!isMatchLanguage || languageOther.equalsIgnoreCase(Locale.KOREA.getLanguage()))) {
                return 3;
            }

            if (countryCode.equalsIgnoreCase(Locale.US.getCountry()) && (!isMatchLanguage || languageOther.equalsIgnoreCase(Locale.US.getLanguage()))) {
                return 1;
            }

            if (countryCode.equalsIgnoreCase(Locale.JAPAN.getCountry()) && (!isMatchLanguage || languageOther.equalsIgnoreCase(Locale.JAPAN.getLanguage()))) {
                return 5;
            }
        }


        return 0;
    }

    public final void loadTyphoon(String countryCode, double latitude, double longitude) {
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        setBackgroundColor(Color.WHITE);
        BaseTyphoonView typhoonView = null;
        // A result of 0 leaves typhoonView null, so nothing is added and the progress bar is not
        // shown.
        int countryId = getCountryId(countryCode);
        if (countryId == 1) {//美
            UsTyphoonView amercanView = new UsTyphoonView(getContext());
            amercanView.latitude = latitude;
            amercanView.longitude = longitude;
            typhoonView = amercanView;
        } else if (countryId == 3) {//韩国
            // Korea, Thailand and Vietnam share WebTyphoonView and are told apart by the second
            // argument: 0, 1 or 2.
            typhoonView = new WebTyphoonView(getContext(), 0);
        } else if (countryId == 2) {//泰
            typhoonView =  new WebTyphoonView(getContext(), 1);
        } else if (countryId == 4) {//越
            typhoonView = new WebTyphoonView(getContext(), 2);
        } else if (countryId == 5) {//日
            JapanTyphoonView japanView = new JapanTyphoonView(getContext());
            japanView.latitude = latitude;
            japanView.longitude = longitude;
            typhoonView = japanView;
        }
        if (typhoonView != null) {
            // Earlier views are cleared so the container holds the one typhoon view that
            // onDetachedFromWindow looks for at index 0.
            binding.container.removeAllViews();
            binding.container.addView(typhoonView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            typhoonView.load();
            setListener(typhoonView);

            // The progress bar is tinted with the detail loading colour through MULTIPLY and stays
            // visible until the listener's onSuccess or onFail hides it.
            binding.progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(Colors.base_jp_detail_loading_color), PorterDuff.Mode.MULTIPLY);
            binding.progress.show();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the first child is checked, the one loadTyphoon added, and destroy() is called on
        // it when this view leaves the window.
        if (binding.container.getChildCount() > 0) {
            View view = binding.container.getChildAt(0);
            if (view instanceof BaseTyphoonView) {
                ((BaseTyphoonView) view).destroy();
            }
        }
    }

    private void setListener(BaseTyphoonView typhoonView) {
        typhoonView.setIOnLoadResultListener(new webload.WebLoader.IOnLoadResultListener() {
            @Override
            public void onFail() {
                // On failure the bar is hidden and an indefinite Snackbar is shown. Its retry
                // action is a RetryClickListener given this view and the Snackbar.
                binding.progress.hide();
                //失败
                Snackbar snackbar = Snackbar.make(binding.getRoot(), getResources().getString(app.res.StringResources.fenvaro_fail_to_load), Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(Color.WHITE);
                snackbar.setAction(getResources().getString(app.res.StringResources.co_try_again), new retry.RetryClickListener(OtherCountryTyphoonView.this, snackbar));
                snackbar.show();
            }

            @Override
            public void onSuccess() {
                binding.progress.hide();
            }
        });
    }
}
