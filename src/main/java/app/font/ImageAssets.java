/*
 * Holds the context, the normalised images folder and an id-keyed asset map, and stores decoded
 * bitmaps into entries of that map under one lock shared by every instance.
 */
package app.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.m_2;

import java.util.HashMap;
import java.util.Map;

import util.Logger;

public class ImageAssets {
    public static final Object LOCK = new Object();
    public final Map<String, m_2> assetMap;
    public final Context context;
    public final String folder;
    public com.airbnb.lottie.b_2 delegate;

    public ImageAssets(Drawable.Callback callback, String imagesFolder, com.airbnb.lottie.b_2 delegate,
                Map<String, m_2> assetMap) {
        // A non-empty folder gets a trailing slash, so "images" becomes "images/"; a null or empty
        // folder is kept as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder += '/';
        }
        this.folder = imagesFolder;

        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            // Without a View, the supplied map and delegate are both ignored.
            this.assetMap = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.assetMap = assetMap;
        this.delegate = delegate;
    }

    public final Bitmap putBitmap(String id, Bitmap bitmap) {
        synchronized (LOCK) {
            // The id must already be a key of assetMap, because the looked-up entry is used
            // without a check.
            assetMap.get(id).e = bitmap;
            return bitmap;
        }
    }
}
