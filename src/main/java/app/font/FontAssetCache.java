/*
 * Keeps the AssetManager of the hosting view's context, along with typeface caches keyed by
 * MapCardBinding or by family name and a font file extension that defaults to ".ttf".
 */
package app.font;

import common.MapCardBinding;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import util.Logger;

public class FontAssetCache {
    public final AssetManager assets;
    public final MapCardBinding defaultKey = new MapCardBinding(2, null);
    public final Map<MapCardBinding, Typeface> typefacesByKey = new HashMap<>();
    public final Map<String, Typeface> typefacesByFamily = new HashMap<>();
    public String fontExtension = ".ttf";

    public FontAssetCache(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            // Without a View there is no context, so assets stays null and callers must allow for
            // that.
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }
}
