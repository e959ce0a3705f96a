/*
 * Shows a weather icon either as a looping Lottie animation loaded from an assets folder or as a
 * static drawable resource. Two static flags are shared by every instance. useJsonAnimation picks
 * the mode, and globalPaused is flipped by attach and detach and then consulted by
 * updateAnimationState. setIcon and setJsonIcon skip reloading when the resource, the assets name
 * and the mode are all unchanged. applyIcon always reloads, using a mode chosen by the caller.
 */
package com.fenvaro.weather16_new.ui.widgets;

import utils.WeatherUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class JsonImageView extends LottieAnimationView {
    /**
     * Animation is on by default only above API 25. Each view copies this flag into usingJson when
     * constructed.
     */
    public static boolean useJsonAnimation = Build.VERSION.SDK_INT > 25;
    public int iconResId;
    public boolean usingJson = true;
    public String jsonAssetsName;
    /**
     * This flag is shared by all instances. Whichever view attached or detached last decides
     * whether each view resumes or pauses on its next updateAnimationState.
     */
    public static boolean globalPaused = false;

    public JsonImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setRepeatCount(LottieDrawable.INFINITE);
        usingJson = useJsonAnimation;
    }

    public static void setGlobalPause(boolean pause) {
        if (pause != globalPaused) {
            globalPaused = pause;
        }
    }

    public static void setUseJson(boolean use) {
        if (use != useJsonAnimation) {
            useJsonAnimation = use;
        }
    }

    /**
     * This does nothing when the static animation flag is off. It checks that static flag, not
     * this view's usingJson.
     */
    public final void updateAnimationState() {
        if (useJsonAnimation) {
            if (!globalPaused) {
                resumeAnimation();
            } else {
                pauseAnimation();
            }
        }
    }

    public void setJsonIcon(int iconResId, String jsonAssetsName) {
        // Skips the reload when nothing changed. TextUtils.equals treats two null names as equal.
        if (this.usingJson == useJsonAnimation
                && this.iconResId == iconResId
                && TextUtils.equals(this.jsonAssetsName, jsonAssetsName)) {
            return;
        }
        this.iconResId = iconResId;
        this.jsonAssetsName = jsonAssetsName;
        this.usingJson = useJsonAnimation;
        // Falls back to the drawable when animation is off or the assets name is null or empty.
        // Otherwise it loads <name>/icon.json with its images from <name>/images/.
        if (!usingJson || TextUtils.isEmpty(this.jsonAssetsName)) {
            super.setImageResource(this.iconResId);
        } else {
            // Any failure while loading or starting is rethrown as an IllegalStateException that
            // names the assets folder.
            try {
                cancelAnimation();
                setImageAssetsFolder(this.jsonAssetsName + "/images/");
                setAnimation(this.jsonAssetsName + "/icon.json");
                playAnimation();
                updateAnimationState();
            } catch (Throwable e) {
                throw new IllegalStateException("mJsonAssetsName=" + this.jsonAssetsName);
            }
        }
    }

    /**
     * Like setIcon, this stores iconResId, jsonAssetsName and usingJson. A later
     * setJsonIcon therefore compares against the values from this call.
     */
    public void applyIcon(int iconResId, boolean usingJsonAnimation) {
        // Both values come from the same weather code. Unlike setJsonIcon there is no unchanged
        // check here, so the icon is always reloaded.
        final int newIconId = WeatherUtils.getIconResId(iconResId);
        final String assetsName = WeatherUtils.getJsonAssetsName(iconResId);
        this.iconResId = newIconId;
        this.jsonAssetsName = assetsName;
        this.usingJson = usingJsonAnimation;
        if (!usingJsonAnimation || TextUtils.isEmpty(assetsName)) {
            super.setImageResource(newIconId);
        } else {
            try {
                cancelAnimation();
                setImageAssetsFolder(assetsName + "/images/");
                setAnimation(assetsName + "/icon.json");
                playAnimation();
                updateAnimationState();
            } catch (Throwable e) {
                throw new IllegalStateException("mJsonAssetsName=" + assetsName);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching any view clears the shared pause and resumes this view's animation.
        setGlobalPause(false);
        updateAnimationState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching any view sets the shared pause, so every view pauses on its next
        // updateAnimationState call.
        setGlobalPause(true);
        updateAnimationState();
    }

    /**
     * Maps a weather code to a drawable and an assets name, then goes through the unchanged check
     * in setJsonIcon.
     */
    public void setIcon(int code) {
        setJsonIcon(WeatherUtils.getIconResId(code), WeatherUtils.getJsonAssetsName(code));
    }
}
