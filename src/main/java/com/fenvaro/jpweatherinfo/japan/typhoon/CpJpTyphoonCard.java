/*
 * Inflates the typhoon card layout into this view and checks that it contains the iv_typhoon
 * image; if the lookup returns null, construction fails with a NullPointerException naming that
 * view's resource. No reference to the inflated views is kept.
 */
package com.fenvaro.jpweatherinfo.japan.typhoon;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

public class CpJpTyphoonCard extends LinearLayout {

    public CpJpTyphoonCard(Context context, AttributeSet aSet) {
        super(context, aSet);

        // The inflated root is later cast to ConstraintLayout, so the layout's root must be one.
        View tmpCpView = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_typhoon_card, this, false);
        addView(tmpCpView);

        int typhoonImageId = IdRes.iv_typhoon;
        if ((ImageView) Logger.findChildViewById(tmpCpView, typhoonImageId) == null) {
            String resourceName = tmpCpView.getResources().getResourceName(typhoonImageId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout rootLayout = (ConstraintLayout) tmpCpView;
    }
}
