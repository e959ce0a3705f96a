/*
 * Drives a launch-time location screen that shows a two-button prompt and reacts to the location
 * callbacks it overrides from its base class by switching between the prompt and an animated
 * status area. A failed result rebuilds the prompt so its negative button opens an app-settings
 * dialog instead of retrying. Confirming that dialog sets needsRecheck, and onResume turns the
 * flag into one fresh location request. Success plays a one-shot animation handled by
 * LaunchLocationAnimListener, while a timeout shows a failure message and moves on to MainActivity
 * after a short delay.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.click.DebouncedClickListener;

import com.fenvaro.common.component.widgets.view.LottieAnimationImageView;
import com.fenvaro.weather16_new.ui.MainActivity;

import util.Logger;

import app.ui.binding.DialogActionBinding;

import app.location2.CancelButtonListener;
import app.location2.ConfirmButtonListener;
import app.location2.TipsListener;

import app.ui.callbacks.LaunchLocationAnimListener;
import app.ui.callbacks.LocationPermissionActivity;

import app.launch.IntentGate;

import app.resources.StringRes;

import app.weather.ui.WeatherSettings;

import weather.forecast.radar.channel.R;

public class LaunchLocationActivity extends LocationPermissionActivity {
    public static final int ZERO_FLAGS = 0;
    /**
     * Set when the user is sent to the app settings screen, so the next onResume issues a single
     * new location request.
     */
    public boolean needsRecheck = false;

    @Override
    public void initData() {
        ((DialogActionBinding) binding).animationView.setJsonAnimBean("locating.json");
        setupViews(true);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_launch_location, null, false);
        // id always names the view about to be checked, so when a lookup returns null the nested
        // checks fall through with that id; a layout lacking btn_ok, for example, reaches the
        // throw with id == R.id.btn_ok and the message names that resource.
        int id = R.id.btn_add_city;
        Button btnAddCity = (Button) Logger.findChildViewById(view, R.id.btn_add_city);
        if (btnAddCity != null) {
            id = R.id.btn_ok;
            Button btnOk = (Button) Logger.findChildViewById(view, R.id.btn_ok);
            if (btnOk != null) {
                id = R.id.cb_location_fail;
                ConstraintLayout cbLocationFail = (ConstraintLayout) Logger.findChildViewById(view, R.id.cb_location_fail);
                if (cbLocationFail != null) {
                    id = R.id.iv_location_fail;
                    AppCompatImageView ivLocationFail = (AppCompatImageView) Logger.findChildViewById(view,
                            R.id.iv_location_fail);
                    if (ivLocationFail != null) {
                        id = R.id.iv_location_loading;
                        LottieAnimationImageView ivLocationLoading = (LottieAnimationImageView) Logger.findChildViewById(view,
                                R.id.iv_location_loading);
                        if (ivLocationLoading != null) {
                            id = R.id.tv_location_state;
                            TextView tvLocationState = (TextView) Logger.findChildViewById(view, R.id.tv_location_state);
                            if (tvLocationState != null) {
                                id = R.id.tv_tips;
                                TextView tvTips = (TextView) Logger.findChildViewById(view, R.id.tv_tips);
                                if (tvTips != null) {
                                    return new DialogActionBinding((ConstraintLayout) view, btnAddCity, btnOk,
                                            cbLocationFail, ivLocationFail, ivLocationLoading, tvLocationState, tvTips);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // A layout missing any required view fails here, at creation, rather than later on a null
        // binding field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * showRetryState true makes the negative button retry the location request; false makes it
     * open the settings dialog, which is also shown at once if wasCheckedRecently() is true. The
     * prompt layout is made visible, the animation INVISIBLE so it keeps its space, and the
     * message GONE. Each call replaces both click listeners rather than adding more.
     */
    public final void setupViews(boolean showRetryState) {
        ((DialogActionBinding) binding).iconView.setImageResource(R.mipmap.permission_bg2);
        ((DialogActionBinding) binding).contentLayout.setVisibility(View.VISIBLE);
        ((DialogActionBinding) binding).animationView.setVisibility(View.INVISIBLE);
        ((DialogActionBinding) binding).messageText.setVisibility(View.GONE);

        ((DialogActionBinding) binding).negativeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (showRetryState) {
                    requestLocation();
                } else {
                    showOpenSettingsDialog();
                }
            }
        });
        ((DialogActionBinding) binding).positiveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // finish() removes this screen so Back does not return to it.
                IntentGate.startClassDirect(LaunchLocationActivity.this, MainActivity.class);
                finish();
            }
        });
        if (!showRetryState) {
            if (wasCheckedRecently()) {
                showOpenSettingsDialog();
            }
        }
    }

    /**
     * Builds a new dialog on each call; the confirm path opens app settings, and cancel does
     * nothing.
     */
    public final void showOpenSettingsDialog() {
        TipsListener tipsListener = new TipsListener() {
            @Override
            public void onConfirm() {
                startActivity(createAppSettingsIntent());
                needsRecheck = true;
            }

            @Override
            public void cancel() {

            }
        };
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(StringRes.co_tips)
                .setMessage(StringRes.co_open_app_settings)
                .setPositiveButton(StringRes.co_ok, new ConfirmButtonListener(tipsListener))
                .setNegativeButton(StringRes.co_cancel, new CancelButtonListener(tipsListener))
                .create();
        dialog.show();
    }

    @Override
    public void onConfirm() {
        WeatherSettings.setHasSavedCities(true);
        ((DialogActionBinding) binding).animationView.cancelAnimation();
        ((DialogActionBinding) binding).animationView.setJsonAnimBean("locating_success.json");
        ((DialogActionBinding) binding).animationView.setRepeatCount(0);
        ((DialogActionBinding) binding).animationView.addAnimatorListener(new LaunchLocationAnimListener(this));
        ((DialogActionBinding) binding).animationView.playAnimation();
        ((DialogActionBinding) binding).messageText.setText(R.string.co_locating_success);
    }

    /**
     * Hides the prompt with GONE so the status text and animation take over the screen.
     */
    @Override
    public void onShowWaiting() {
        ((DialogActionBinding) binding).messageText.setText(R.string.co_locating);
        ((DialogActionBinding) binding).animationView.playAnimation();
        ((DialogActionBinding) binding).messageText.setVisibility(View.VISIBLE);
        ((DialogActionBinding) binding).animationView.setVisibility(View.VISIBLE);
        ((DialogActionBinding) binding).contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onResult(boolean success) {
        // success true keeps the retry behaviour; false switches the negative button to the
        // settings dialog.
        setupViews(success);
    }

    @Override
    public void onTimeout() {
        // The timeout can arrive after the activity is gone; returning early keeps the binding of
        // a destroyed screen untouched.
        if (isDestroyed()) {
            return;
        }
        ((DialogActionBinding) binding).messageText.setText(R.string.co_locating_failure);
        // The no-argument Handler posts to the calling thread's looper; the 200 ms delay leaves
        // the failure text visible briefly before MainActivity starts.
        new Handler().postDelayed(() -> {
            IntentGate.startClassDirect(LaunchLocationActivity.this, MainActivity.class);
            finish();
        }, 200L);
    }


    @Override
    public void onDestroy() {
        // Removing all animator listeners drops the LaunchLocationAnimListener added in onConfirm,
        // which was built with a reference to this activity.
        super.onDestroy();
        ((DialogActionBinding) binding).animationView.removeAllAnimatorListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the request, so one trip to settings triggers exactly
        // one request.
        if (needsRecheck) {
            requestLocation();
            needsRecheck = false;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public mvp.BasePresenter createPresenter() {
        return null;
    }
}
