/*
 * Splash screen that either shows a terms page with Start and Exit buttons or runs a short
 * countdown before opening the main screen. On the countdown path, the first window focus starts
 * ad loading, and SplashTimer polls shouldShowAd and hands off to showAdThenOpen, which picks an
 * app-open ad, an interstitial or none by getAdMode. onPause and onResume cancel the timer and
 * restart it with the shorter resume duration. On the terms path, pressing Start initializes the
 * ad sources and opens the main screen directly. Subclasses supply the main activity class and the
 * permission lines listed under the privacy link.
 */
package app.reinstall;

import databinding.IncludeToolbarBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ad.Ad;
import ad.AppOpenAd;
import ad.InterstitialAd;

import app.callback.ConfigSource;

import compat.ColorCompat;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import helper.TermsHelper;

import java.util.List;
import java.util.Objects;

import res.Anims;
import res.Colors;
import res.Ids;
import res.Strings;
import res.ThemeInfo;

import adsource.AdSource;

import util.PrefsUtils;

public abstract class SplashActivity extends AppCompatActivity
        implements View.OnClickListener {
    public static final int ADS_MODE_NONE = 0;

    public RelativeLayout container;
    public ScrollView termsScroll;
    public TextView termsText;
    public Button startButton;
    public Button exitButton;

    /**
     * Current countdown. onPause sets it to null and onResume rebuilds it, and SplashTimer cancels
     * it through this field once it shows an ad.
     */
    public CountDownTimer timer;
    /**
     * Set only on the countdown path, so the pause and resume handling never starts a timer while
     * terms are shown.
     */
    public boolean timerActive = false;
    /**
     * Makes onWindowFocusChanged start ad loading only on the first focus gain.
     */
    public boolean adShown = false;
    /**
     * First countdown length in ms. SplashTimer shows an ad only once at most splashDuration -
     * resumeDuration ms remain: with 800 and 200 that is 600, so at least 200 ms pass first.
     */
    public long splashDuration = 800L;
    /**
     * Length of the countdown that onResume restarts after a pause.
     */
    public long resumeDuration = 200L;

    public boolean showTerms = false;

    // Ad shown before the main screen: 1 app-open ad, 2 interstitial, any other value none.
    public int getAdMode() {
        return 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 4369 with RESULT_OK leads on to the main screen. Any other result leaves
        // the splash open.
        if (requestCode == 4369 && resultCode == RESULT_OK) {
            openMain();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.start_button) {
            // Disabling the button stops a second tap from running the init and launch twice.
            v.setClickable(false);
            SharedPreferences.Editor editor = getSharedPreferences("music_share_date", MODE_PRIVATE).edit();
            // Clears is_splash_show_again, the key onCreate checks before it shows the terms
            // again.
            editor.putBoolean("is_splash_show_again", false);
            editor.apply();
            // Ad sources are set up only when the application implements ConfigSource. Otherwise
            // the main screen still opens, with no ad setup.
            if (getApplication() instanceof ConfigSource) {
                // Instantiated before the ad sources are initialized; the instance is not kept.
                new WebView(this);
                for (AdSource item : ((ConfigSource) getApplication()).getItems()) {
                    item.init(this);
                }

                // Runs after every source's init. The ads are only requested here; this path shows
                // none.
                preloadAd();
                AdsHelper.getInstance(getApplication()).loadAds();
            }

            openMain();
            finish();
        } else if (v.getId() == Ids.exit_button) {
            // The activity finishes first, and then the shared AdsHelper is released.
            finish();
            AdsHelper.getInstance(getApplication()).release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int sdkInt = Build.VERSION.SDK_INT;

        // A launcher intent that only brings an existing task to the front finishes this extra
        // splash instead of running it again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            String action = getIntent().getAction();
            if (Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        Window window = this.getWindow();
        // Lays content behind a transparent navigation bar. onWindowFocusChanged later switches to
        // full immersive mode.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Cutout mode exists from API 28. SHORT_EDGES lets the layout extend into a notch on the
        // short screen edges.
        if (sdkInt >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Defaults to true, so a first launch shows the terms whenever TermsHelper also asks for
        // them.
        boolean isNeedShowAgain = (boolean) PrefsUtils.get(this, "is_splash_show_again", true);

        showTerms = TermsHelper.shouldShowTerms(this) && isNeedShowAgain;

        if (showTerms) {
            setContentView(ThemeInfo.activity_launcher);
            container = findViewById(Ids.container_layout);
            termsScroll = findViewById(Ids.term_of_service_scroll_view);
            termsText = findViewById(Ids.term_of_service_content_text_view);
            startButton = findViewById(Ids.start_button);
            exitButton = findViewById(Ids.exit_button);
            SpannableStringBuilder style = new SpannableStringBuilder();
            String privacyPolicyStr = getString(Strings.fenvaro_setting_privacypolicy_title);
            String policyStr = String.format(getString(Strings.promotion_term_of_service_privacy_policy), privacyPolicyStr);
            // Finds the privacy title inside the formatted sentence so that only that substring
            // gets the link, colour and underline. For example, a title of length 14 found at
            // index 10 gives the span 10..24. If the sentence lacks the title, indexOf returns -1.
            int policyStartIndex = policyStr.indexOf(privacyPolicyStr);
            int policyEndIndex = privacyPolicyStr.length() + policyStartIndex;
            style.append(policyStr);
            // EXCLUSIVE_EXCLUSIVE keeps the spans from growing over text appended later, such as
            // the permission section.
            style.setSpan(new PrivacySpan(this), policyStartIndex, policyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this, Colors.splashPrivacyTextColor)), policyStartIndex, policyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new UnderlineSpan(), policyStartIndex, policyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            List<CharSequence> list = getPermissionList();
            // The permission section appears only when the subclass returns items. The heading
            // alone is bolded, from styleStartIndex to the end of the heading.
            if (!list.isEmpty()) {
                style.append("\n\n");
                int styleStartIndex = style.length();
                style.append(getString(Strings.promotion_term_of_service_permission));
                style.setSpan(new StyleSpan(Typeface.BOLD), styleStartIndex, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.append("\n\n");
                for (int i = 0; i < list.size(); i++) {
                    // Numbering appears only with two or more items, for example three items give
                    // the prefixes "1. ", "2. " and "3. ". A single item appears with no number.
                    if (list.size() > 1) {
                        style.append(String.valueOf(i + 1)).append(". ");
                    }
                    style.append(list.get(i));
                    // A blank line separates items, with none after the last.
                    if (i != list.size() - 1) {
                        style.append("\n\n");
                    }
                }
            }

            termsText.setText(style);
            // Without LinkMovementMethod the TextView would not route taps to the PrivacySpan.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            termsScroll.post(new IncludeToolbarBinding(this, 5));

            startButton.setOnClickListener(this);
            exitButton.setOnClickListener(this);

            // If the container is already visible, the slide-in animation is skipped.
            if (container.getVisibility() == View.VISIBLE) {
                return;
            }
            container.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, Anims.anim_translate);
            container.startAnimation(anim);
        } else {
            // Countdown path. The timer ticks every 50 ms over splashDuration, and timerActive
            // hands its lifecycle to onPause and onResume.
            timer = new SplashTimer(this, splashDuration, 50L);
            timer.start();
            timerActive = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting the timer to null is how onResume detects the pause and knows to build a new
        // one.
        if (timerActive && timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onCreate the timer already exists, so the first onResume starts nothing. A
        // restarted 200 ms timer always reports at most 200 ms left, which is at most 600, so its
        // first tick shows a ready ad at once.
        if (timerActive && timer == null) {
            timer = new SplashTimer(this, resumeDuration, 50L);
            timer.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        // Only on the countdown path and only once: this starts the loading that SplashTimer later
        // polls through shouldShowAd.
        if (!showTerms && !adShown) {
            preloadAd();
            AdsHelper.getInstance(getApplication()).loadAds();
            adShown = true;
        }
    }

    /**
     * Requests an app-open ad only when AdsHelper reports none loaded and no source's getAd(1)
     * yields an AppOpenAd that isLoaded(100) accepts. The scan stops at the first match.
     */
    public final void preloadAd() {
        if (!AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded()) {
            boolean hasLoadedAd = false;
            for (AdSource item : AdsHelper.getInstance(getApplication()).adSources) {
                Ad sourceAd = item.getAd(1);
                if (sourceAd instanceof AppOpenAd && ((AppOpenAd) sourceAd).isLoaded(100)) {
                    hasLoadedAd = true;
                    break;
                }
            }

            if (!hasLoadedAd) {
                AdsHelper helper = AdsHelper.getInstance(getApplication());
                Objects.requireNonNull(helper);
                AdsHelper.loadAppOpenAd(helper, this, null, 2);
            }
        }
    }

    /**
     * Mode 1 asks AdsHelper whether its app-open ad is loaded. Mode 2 scans the sources and is
     * true at the first getAd(4) InterstitialAd that isLoaded(activity, 500) accepts. Any other
     * mode gives false. getAdMode returns 2 here, so only a subclass override reaches mode 1.
     */
    public static boolean shouldShowAd(SplashActivity activity) {
        boolean showAd = false;
        if (activity.getAdMode() == 1 || activity.getAdMode() == 2) {
            if (activity.getAdMode() == 1) {
                showAd = AdsHelper.getInstance(activity.getApplication()).isAppOpenAdLoaded();
            } else if (activity.getAdMode() == 2) {

                AdsHelper helper = AdsHelper.getInstance(activity.getApplication());
                Objects.requireNonNull(helper);
                boolean interstitialReady = false;
                for (AdSource item : helper.adSources) {
                    Ad sourceAd = item.getAd(4);
                    if (sourceAd instanceof InterstitialAd) {
                        InterstitialAd interstitialAd = (InterstitialAd) sourceAd;
                        if (interstitialAd.isLoaded(activity, 500)) {
                            interstitialReady = true;
                            break;
                        }
                    }
                }
                showAd = interstitialReady;
            }
        }
        return showAd;
    }

    /**
     * Mode 1 opens main and finishes before showing the app-open ad. Mode 2 leaves navigation to
     * AdCloseListener, which opens main when the interstitial reports a message or a close. Any
     * other mode just opens main.
     */
    public static void showAdThenOpen(SplashActivity activity) {
        if (activity.getAdMode() == 1) {
            activity.openMain();
            activity.finish();
            AdsHelper helper = AdsHelper.getInstance(activity.getApplication());
            Objects.requireNonNull(helper);
            helper.showAppOpenAd(activity, "", null);
        } else if (activity.getAdMode() == 2) {

            AdsHelper helper = AdsHelper.getInstance(activity.getApplication());
            helper.showInterstitialAd(activity, new AdCloseListener(activity));
        } else {
            activity.openMain();
            activity.finish();
        }
    }

    /**
     * Does not finish the splash; every caller pairs it with finish().
     */
    public void openMain() {
        Intent intent = new Intent(this, getMainActivityClass());
        startActivity(intent);
        // no transition for launch
        overridePendingTransition(0, 0);
    }

    public abstract Class<? extends Activity> getMainActivityClass();

    /**
     * Items listed under the permission heading, numbered when there are two or more. An empty
     * list leaves the whole section out.
     */
    public abstract List<CharSequence> getPermissionList();
}
