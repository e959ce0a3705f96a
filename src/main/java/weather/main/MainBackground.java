/*
 * Drives the main screen's weather backdrop. updateScene maps a weather code and a day flag to a
 * background resource and keyword, switches the picture helper's scene per city and toggles the
 * weather effect overlays. A static alpha path lets page scrolling fade a mask view through one
 * shared listener, which setBinding installs and destroy clears. getBackgroundDrawable loads a
 * background and falls back to a 16-bit RGB_565 decode once memory has run out.
 */
package weather.main;

import util.Logger;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.utils.blur.MyPicBackgroundView;
import com.fenvaro.weather16_new.ui.weather_bg.WeatherEffectView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fenvaro.lib.weather.ui_helper.base_view.background.PicBackgroundView;
import fenvaro.lib.weather.ui_helper.base_view.background.PicGlideHelper;
import fenvaro.lib.weather.ui_helper.base_view.background.PicUpdateHelper;

import app.res.WeatherData;
import app.ui.binding.ActivityMainBinding;
import app.weather.data.CityData;
import weather.background.BackgroundHelper;
import weather.background.BackgroundInfo;

import java.io.InputStream;

public class MainBackground {
    /**
     * baseHeight is the scroll distance over which the mask alpha rises from 0 to 1.
     */
    public static int baseWidth = 1000, baseHeight = 800;
    /**
     * Static, so only the MainBackground bound most recently receives alpha changes.
     */
    public static BgCallback sharedListener;
    public ActivityMainBinding binding;

    /**
     * Values from the previous updateScene call, compared so that unchanged scenes and effects are
     * not rebuilt; -1 means no call yet.
     */
    public int lastCode = -1, lastSceneId = -1;
    /**
     * Static alpha last delivered to the listener, shared across instances.
     */
    public static float lastAlpha;
    public boolean isDay;
    public String lastKeyWord;

    public void updateScene(WeatherData newWeatherDate, int code, boolean isDayTime) {
        BackgroundHelper.animateEnabled = isDayTime;
        BackgroundHelper.styleId = code;

        // From here on, code and isDayTime hold the resolved resource id and day flag, so the
        // keyword switch and the effect toggling both use the resolved values.
        BackgroundInfo info = BackgroundHelper.resolveBackground(code, isDayTime);
        code = info.resId;
        isDayTime = info.dayTime;

        BackgroundHelper.updateBackground(code, isDayTime);
        // Stays -1 when there is no weather data or no city info, so all such calls share one
        // scene slot.
        int cityId = -1;
        CityData cityData;
        if (newWeatherDate != null && (cityData = newWeatherDate.cityInfo) != null) {
            cityId = cityData.cityId;
        }
        Bitmap blurBitmap = MyPicBackgroundView.blurBitmap;
        String keyWord = "sunny_day";
        // For example, code 7 at night gives rainy_night, and a code outside the listed cases,
        // such as 12, falls back to the sunny pair.
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4: {
                keyWord = isDayTime ? "sunny_day" : "sunny_night";
                break;
            }
            case 5:
            case 13: {
                keyWord = isDayTime ? "cloudy_day" : "cloudy_night";
                break;
            }

            case 6:
            case 10:
            case 7: {
                keyWord = isDayTime ? "rainy_day" : "rainy_night";
                break;
            }

            case 8:
            case 9: {
                keyWord = isDayTime ? "snowy_day" : "snowy_night";
                break;
            }

            case 11: {
                keyWord = isDayTime ? "foggy_day" : "foggy_night";
                break;
            }
            case 14: {
                keyWord = isDayTime ? "windy_day" : "windy_night";
                break;
            }
            default: {
                keyWord = isDayTime ? "sunny_day" : "sunny_night";
                break;
            }
        }
        Logger.w("MainBgImpl", "realCode = " + BackgroundHelper.styleId + ", isDayTime = " + isDayTime + ", keyWord = " + keyWord);
        // Same city and keyword as last time: the current scene's own keyword is applied again
        // instead of the scene being rebuilt.
        if (lastSceneId == cityId && keyWord.equals(lastKeyWord)) {
            PicGlideHelper glideHelper = binding.backgroundView.helper;
            int currentScene = glideHelper.currentScene;
            glideHelper.setSceneKeyword(currentScene, glideHelper.keywordOf(currentScene));
        } else {
            PicBackgroundView backgroundView = binding.backgroundView;
            int backgroundRes = BackgroundHelper.backgroundRes;
            PicGlideHelper updateHelper = backgroundView.helper;
            // only reload when the city's background or key word changed
            if (updateHelper.resIds.get(cityId) != backgroundRes
                    || !keyWord.equals((String) updateHelper.keywords.get(cityId))) {
                updateHelper.resIds.put(cityId, backgroundRes);
                updateHelper.setSceneKeyword(cityId, keyWord);
            }
            // The scene switches to this city even when its stored resource and keyword were
            // already current.
            binding.backgroundView.setCurrentScene(cityId);
            lastSceneId = cityId;
            lastKeyWord = keyWord;
        }

        // Effects are recomputed only when the resolved code or day flag changes, and hasEffect
        // ends true if at least one effect is enabled.
        if (lastCode != code || isDayTime != isDay) {
            WeatherEffectView effectView = binding.effectView;
            effectView.hasEffect = false;
            for (WeatherEffectView.Effect effect : effectView.effects) {
                effect.enabled = effect.isEnabled(code, isDayTime);
                effect.update();
                effectView.hasEffect = effectView.hasEffect || effect.enabled;
            }
            effectView.refresh();
        }
        isDay = isDayTime;
        lastCode = code;
    }

    /**
     * Takes the main screen's views; the scroll alpha of the pages then drives its mask.
     */
    public void setBinding(ActivityMainBinding binding) {
        this.binding = binding;
        // callback is set in a field initializer, so it is non-null here; it reads binding, so
        // binding must be set before alpha updates arrive.
        sharedListener = callback;
    }

    /**
     * Drops the shared alpha listener so it no longer holds the destroyed screen.
     */
    public void destroy() {
        // The identity check keeps a newer screen's listener installed when an older instance is
        // destroyed later.
        if (sharedListener == callback) {
            sharedListener = null;
        }
    }

    public interface BgCallback {
        void onAlphaChanged(float v);
    }

    /**
     * Maps a scroll offset to a mask alpha: offsets above baseHeight, or any verticalOffset of 3
     * or more, are clamped to baseHeight. For example, offset 400 with verticalOffset 0 gives
     * 400/800 = 0.5, while verticalOffset 3 gives 1.
     */
    public static void applyAlpha(int verticalOffset, float offset) {
        if (offset > baseHeight || verticalOffset >= 3) {
            offset = baseHeight;
        }
        float alpha = offset / baseHeight;

        // The listener fires only on a change of at least 0.01. lastAlpha holds the last value
        // passed to the listener.
        if (sharedListener != null && alpha != lastAlpha && Math.abs(lastAlpha - alpha) >= 0.01) {
            Logger.w("MainBgImpl", verticalOffset + " lastAlpha = " + lastAlpha + "," + offset + ",alpha = " + alpha);
            // Values under 0.01 snap to 0 so the mask clears fully; offset 5 gives 0.00625 and is
            // sent as 0.
            if (alpha < 0.01) {
                alpha = 0;
            }
            sharedListener.onAlphaChanged(alpha);
            lastAlpha = alpha;
        }
    }

    /**
     * Sets the bound screen's mask view alpha; setBinding installs this as the shared listener.
     */
    public BgCallback callback = new BgCallback() {
        @Override
        public void onAlphaChanged(float v) {
            binding.maskView.setAlpha(v);
        }
    };

    /**
     * While dayMode is false, the drawable is loaded through ContextCompat. An OutOfMemoryError
     * sets dayMode, so this call and later ones decode the raw resource as RGB_565, which uses
     * half the memory per pixel of ARGB_8888.
     */
    public static Drawable getBackgroundDrawable(int backgroundRes) {
        if (!BackgroundHelper.dayMode) {
            try {
                return ContextCompat.getDrawable(Weather16Application.instance2, backgroundRes);
            } catch (OutOfMemoryError e) {
                // Requests a collection to free memory before the smaller decode is tried.
                Runtime.getRuntime().gc();
                BackgroundHelper.dayMode = true;
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        Resources res = Weather16Application.instance2.getResources();
        InputStream is = res.openRawResource(backgroundRes);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapDrawable drawable = null;

        long start = System.nanoTime();
        Bitmap bg = null;
        try {
            // A decode failure is recorded and leaves bg null.
            bg = BitmapFactory.decodeStream(is, null, opts);
            Log.d("a", "getBackgroundBitmap: " + (System.nanoTime() - start) / 1000000f);
        } catch (Throwable th) {
            FirebaseCrashlytics.getInstance().recordException(th);
        } finally {
            // The stream is closed whether or not the decode succeeded.
            try {
                is.close();
            } catch (Throwable ignored) {
            }
        }

        if (bg != null) {
            drawable = new BitmapDrawable(res, bg);
        }
        // If the decode produced no bitmap, the standard ContextCompat load is used after all.
        if (drawable == null) {
            return ContextCompat.getDrawable(Weather16Application.instance2, backgroundRes);
        }
        return drawable;
    }

}
